package com.velvario.wherecollect.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvario.wherecollect.R;

/**
 * Binds the ad container, collect button and content view. A missing id makes findRequiredView
 * throw.
 */
public class PlayTvActivity$$ViewBinder<T extends PlayTvActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.adContent = finder.castView(finder.findRequiredView(source, R.id.adContent, "field 'adContent'"), R.id.adContent, "field 'adContent'");
    View view;
    view = finder.findRequiredView(source, R.id.collect_btn, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = finder.castView(view, R.id.collect_btn, "field 'collectBtn'");
    // The debouncing listener drops rapid repeat taps on the collect button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.play_content, "field 'contentView'"), R.id.play_content, "field 'contentView'");
  }

  /**
   * Only the view fields are cleared here.
   */
  @Override public void unbind(T target) {
    target.adContent = null;
    target.collectBtn = null;
    target.contentView = null;
  }
}
