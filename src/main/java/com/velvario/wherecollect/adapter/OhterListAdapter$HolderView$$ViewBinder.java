/*
 * Fills an OhterListAdapter.HolderView with the four views of a row (title, url, firstname and
 * imageview), and clears them again. bind fetches each id from source with findRequiredView, which
 * fails with a message naming the field if the id is missing. castView then converts it to the
 * field's declared type. unbind sets all four fields to null.
 */
package com.velvario.wherecollect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class OhterListAdapter$HolderView$$ViewBinder<T extends OhterListAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.url, "field 'url'");
    target.url = finder.castView(view, R.id.url, "field 'url'");
    view = finder.findRequiredView(source, R.id.firstname, "field 'firstname'");
    target.firstname = finder.castView(view, R.id.firstname, "field 'firstname'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.url = null;
    target.firstname = null;
    target.imageview = null;
  }
}
