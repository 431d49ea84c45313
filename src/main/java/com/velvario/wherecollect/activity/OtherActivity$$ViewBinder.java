/*
 * Binds the list view with id mListView from the source into OtherActivity.mListView. unbind sets
 * that field back to null.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class OtherActivity$$ViewBinder<T extends OtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
