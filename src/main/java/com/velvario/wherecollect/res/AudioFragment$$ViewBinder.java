/*
 * Copies the two views of an AudioFragment's layout into its fields and clears them again. bind
 * looks up each id in source, failing if the view is missing, and casts it to the field's type.
 * unbind sets both fields back to null.
 */
package com.velvario.wherecollect.res;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class AudioFragment$$ViewBinder<T extends AudioFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_res_upload_audio_list, "field 'select_res_upload_audio_list'");
    target.select_res_upload_audio_list = finder.castView(view, R.id.select_res_upload_audio_list, "field 'select_res_upload_audio_list'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Called when the fragment's view is torn down, so the fragment stops holding the old views.
   */
  @Override
  public void unbind(T target) {
    target.select_res_upload_audio_list = null;
    target.empty = null;
  }
}
