/*
 * Fills the four view fields of the audio list's row holder from a row view and clears them again.
 * bind asks the finder for each id, which raises an error naming the field when the view is
 * absent, then casts the view to the field's type. unbind nulls every field so the holder no
 * longer references the row's views.
 */
package com.velvario.wherecollect.res;

import android.view.View;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class UploadRecAudioListAdapter$ChildViewHolder$$ViewBinder<T extends UploadRecAudioListAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upload_res_doc_child_image, "field 'upload_res_doc_child_image'");
    target.upload_res_doc_child_image = finder.castView(view, R.id.upload_res_doc_child_image, "field 'upload_res_doc_child_image'");
    view = finder.findRequiredView(source, R.id.upload_res_doc_child_name_tv, "field 'upload_res_doc_child_name_tv'");
    target.upload_res_doc_child_name_tv = finder.castView(view, R.id.upload_res_doc_child_name_tv, "field 'upload_res_doc_child_name_tv'");
    view = finder.findRequiredView(source, R.id.upload_res_doc_child_size_tv, "field 'upload_res_doc_child_size_tv'");
    target.upload_res_doc_child_size_tv = finder.castView(view, R.id.upload_res_doc_child_size_tv, "field 'upload_res_doc_child_size_tv'");
    view = finder.findRequiredView(source, R.id.upload_res_doc_child_time_tv, "field 'upload_res_doc_child_time_tv'");
    target.upload_res_doc_child_time_tv = finder.castView(view, R.id.upload_res_doc_child_time_tv, "field 'upload_res_doc_child_time_tv'");
  }

  /**
   * After this runs the holder's fields are null, so a row must be bound again before its texts or
   * icon can be set.
   */
  @Override public void unbind(T target) {
    target.upload_res_doc_child_image = null;
    target.upload_res_doc_child_name_tv = null;
    target.upload_res_doc_child_size_tv = null;
    target.upload_res_doc_child_time_tv = null;
  }
}
