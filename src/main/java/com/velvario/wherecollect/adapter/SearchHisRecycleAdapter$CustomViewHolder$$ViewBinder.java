/*
 * Fills a SearchHisRecycleAdapter.CustomViewHolder's single textView from the item's
 * R.id.textView, failing if the id is missing; unbind sets it back to null.
 */
package com.velvario.wherecollect.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class SearchHisRecycleAdapter$CustomViewHolder$$ViewBinder<T extends SearchHisRecycleAdapter.CustomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
