/*
 * Copies the ListView and empty TextView out of the inflated layout into the activity's mListView
 * and empty fields by id, using ButterKnife's required lookup and cast; unbind sets both fields
 * back to null so the views are released.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class CollectZhiboActivity$$ViewBinder<T extends CollectZhiboActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.mListView, "field 'mListView'"), R.id.mListView, "field 'mListView'");
    target.empty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.empty = null;
  }
}
