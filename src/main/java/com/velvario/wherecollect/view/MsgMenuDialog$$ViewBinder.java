/*
 * ButterKnife binder for MsgMenuDialog: bind looks up makeTop and delete in source, stores them in
 * the target's fields, and sends clicks on both to the target's onClick through a debouncing
 * listener; unbind clears the two fields.
 */
package com.velvario.wherecollect.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvario.wherecollect.R;

public class MsgMenuDialog$$ViewBinder<T extends MsgMenuDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.makeTop, "field 'makeTop' and method 'onClick'");
    target.makeTop = finder.castView(view, R.id.makeTop, "field 'makeTop'");
    // Both views share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.makeTop = null;
    target.delete = null;
  }
}
