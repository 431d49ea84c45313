/*
 * Binds PlayActivity's views once its layout is set. Each required view is looked up by id and
 * cast into its field. The three line buttons and the more image share one kind of click listener,
 * which forwards the clicked view to target.onClick. unbind clears the same six fields so the
 * activity stops holding the views.
 */
package com.velvario.wherecollect.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvario.wherecollect.R;

public class PlayActivity$$ViewBinder<T extends PlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field and method involved. The found view is kept in view so the listener can be attached
    // after the cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1' and method 'onClick'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    // DebouncingOnClickListener hands the click to doClick, which passes the clicked view on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.line2, "field 'line2' and method 'onClick'");
    target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.line3, "field 'line3' and method 'onClick'");
    target.line3 = finder.castView(view, R.id.line3, "field 'line3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.memoLayout = finder.castView(finder.findRequiredView(source, R.id.memo_layout, "field 'memoLayout'"), R.id.memo_layout, "field 'memoLayout'");
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.play_content, "field 'contentView'"), R.id.play_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.more_img, "field 'moreImg' and method 'onClick'");
    target.moreImg = finder.castView(view, R.id.more_img, "field 'moreImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are reset; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.memoLayout = null;
    target.contentView = null;
    target.moreImg = null;
  }
}
