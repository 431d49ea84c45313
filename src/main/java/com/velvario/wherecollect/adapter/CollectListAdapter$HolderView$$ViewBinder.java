/*
 * Fills a CollectListAdapter.HolderView with a row's title and url TextViews, and clears them
 * again. bind finds each id in source and casts it into the matching field; unbind sets both
 * fields back to null.
 */
package com.velvario.wherecollect.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class CollectListAdapter$HolderView$$ViewBinder<T extends CollectListAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the row layout lacks this id.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.url, "field 'url'");
    target.url = finder.castView(view, R.id.url, "field 'url'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.url = null;
  }
}
