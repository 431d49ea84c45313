/*
 * Fills a ReyingAdapter.CustomViewHolder with an item's imageview and textView, looking each id up
 * in source and casting it to the field's type; unbind resets both fields to null.
 * findRequiredView raises an error naming the field when the layout lacks an id.
 */
package com.velvario.wherecollect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class ReyingAdapter$CustomViewHolder$$ViewBinder<T extends ReyingAdapter.CustomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.imageview = null;
    target.textView = null;
  }
}
