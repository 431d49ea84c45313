/*
 * Binds SearchListActivity's view fields and click handlers to a layout. bind looks up each
 * required id in source through the Finder, casts the view to the field's type and stores it on
 * the target. It also attaches debounced listeners that forward clicks on the back button, the
 * search image and the clear view to target.onClick. unbind nulls the eight fields that bind set.
 */
package com.velvario.wherecollect.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvario.wherecollect.R;

public class SearchListActivity$$ViewBinder<T extends SearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field or method
    // in that failure message.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.back_btn1, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn1, "field 'backBtn'");
    // The debouncing listener drops clicks that come right after one it has already passed on, so
    // rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'searcHisRecycleView'");
    target.searcHisRecycleView = finder.castView(view, R.id.listView, "field 'searcHisRecycleView'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.hot_recycleview, "field 'hotRecycleview'");
    target.hotRecycleview = finder.castView(view, R.id.hot_recycleview, "field 'hotRecycleview'");
    view = finder.findRequiredView(source, R.id.search_his_layout, "field 'searchHisLayout'");
    target.searchHisLayout = finder.castView(view, R.id.search_his_layout, "field 'searchHisLayout'");
    view = finder.findRequiredView(source, R.id.spinner_type, "field 'spinnerType'");
    target.spinnerType = finder.castView(view, R.id.spinner_type, "field 'spinnerType'");
    view = finder.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onClick'");
    target.searchImg = finder.castView(view, R.id.search_img, "field 'searchImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The clear view has no field, so it is looked up only to attach its click handler.
    view = finder.findRequiredView(source, R.id.clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; the click listeners set in bind stay on their views.
    target.empty = null;
    target.backBtn = null;
    target.searcHisRecycleView = null;
    target.spinner = null;
    target.hotRecycleview = null;
    target.searchHisLayout = null;
    target.spinnerType = null;
    target.searchImg = null;
  }
}
