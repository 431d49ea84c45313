/*
 * Binds the three title-bar views onto a TitleLayout and clears them again. bind must run after
 * the layout has been inflated into the source, and unbind only releases the field references.
 */
package com.velvario.wherecollect.view;

import android.view.View;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class TitleLayout$$ViewBinder<T extends com.velvario.wherecollect.view.TitleLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view that cannot be found fails binding, with the field name used in the error.
    view = finder.findRequiredView(source, R.id.textBtn, "field 'textBtn'");
    target.textBtn = finder.castView(view, R.id.textBtn, "field 'textBtn'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be freed, but any call that uses them afterwards will hit
    // null.
    target.textBtn = null;
    target.backBtn = null;
    target.titleTv = null;
  }
}
