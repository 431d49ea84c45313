/*
 * ButterKnife binder for DialogDownloadAPP: bind looks up the tv_desc and progressbar views in
 * source, fails through findRequiredView if either is missing, and casts and stores them in the
 * target's fields; unbind sets both fields back to null.
 */
package com.velvario.wherecollect.view;

import android.view.View;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class DialogDownloadAPP$$ViewBinder<T extends com.velvario.wherecollect.view.DialogDownloadAPP> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
  }

  @Override
  public void unbind(T target) {
    target.tvDesc = null;
    target.progressbar = null;
  }
}
