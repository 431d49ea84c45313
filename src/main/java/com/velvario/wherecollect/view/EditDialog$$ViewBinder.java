/*
 * ButterKnife binder for EditDialog: bind finds the text field and the cancel and commit views in
 * source, stores them in the target's fields, and routes clicks on the two buttons to the target's
 * onClick; unbind clears the three fields.
 */
package com.velvario.wherecollect.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvario.wherecollect.R;

public class EditDialog$$ViewBinder<T extends EditDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_edit_et, "field 'dialogEditEt'");
    target.dialogEditEt = finder.castView(view, R.id.dialog_edit_et, "field 'dialogEditEt'");
    // findRequiredView fails if the view is absent; its message names both the field and the
    // onClick method bound to it.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // DebouncingOnClickListener forwards a click to onClick through doClick and ignores further
    // clicks that follow too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views.
    target.dialogEditEt = null;
    target.cancel = null;
    target.commit = null;
  }
}
