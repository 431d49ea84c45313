/*
 * Binds the activity's two views by resource id when bound and sets both fields back to null on
 * unbind; either id missing from the layout fails the bind.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class LookRecordActivity$$ViewBinder<T extends LookRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Clears the same two fields that bind assigns, so any field added to bind also needs clearing
   * here.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.empty = null;
  }
}
