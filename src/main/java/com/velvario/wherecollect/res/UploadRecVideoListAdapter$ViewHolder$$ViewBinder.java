/*
 * Fills the video row holder's thumbnail image and its size, date and name texts from a row view,
 * and clears them again. bind looks each id up through the finder, which raises an error naming
 * the field when the view is absent, and casts the view to the field's type. unbind nulls all four
 * fields so the holder drops its references.
 */
package com.velvario.wherecollect.res;

import android.view.View;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class UploadRecVideoListAdapter$ViewHolder$$ViewBinder<T extends UploadRecVideoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upload_res_video_image, "field 'upload_res_video_image'");
    target.upload_res_video_image = finder.castView(view, R.id.upload_res_video_image, "field 'upload_res_video_image'");
    view = finder.findRequiredView(source, R.id.upload_res_video_size_tv, "field 'upload_res_video_size_tv'");
    target.upload_res_video_size_tv = finder.castView(view, R.id.upload_res_video_size_tv, "field 'upload_res_video_size_tv'");
    view = finder.findRequiredView(source, R.id.upload_res_video_date_tv, "field 'upload_res_video_date_tv'");
    target.upload_res_video_date_tv = finder.castView(view, R.id.upload_res_video_date_tv, "field 'upload_res_video_date_tv'");
    view = finder.findRequiredView(source, R.id.upload_res_video_name_tv, "field 'upload_res_video_name_tv'");
    target.upload_res_video_name_tv = finder.castView(view, R.id.upload_res_video_name_tv, "field 'upload_res_video_name_tv'");
  }

  /**
   * Afterwards the holder must be bound again before getView can write into it.
   */
  @Override public void unbind(T target) {
    target.upload_res_video_image = null;
    target.upload_res_video_size_tv = null;
    target.upload_res_video_date_tv = null;
    target.upload_res_video_name_tv = null;
  }
}
