/*
 * Fills the group-header holder's arrow image and title text from a header view, failing with the
 * field's name if either id is missing. unbind nulls both fields so the holder stops referencing
 * the header's views.
 */
package com.velvario.wherecollect.res;

import android.view.View;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class UploadRecDocListAdapter$GroupViewHolder$$ViewBinder<T extends UploadRecDocListAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upload_res_doc_group_image, "field 'upload_res_doc_group_image'");
    target.upload_res_doc_group_image = finder.castView(view, R.id.upload_res_doc_group_image, "field 'upload_res_doc_group_image'");
    view = finder.findRequiredView(source, R.id.upload_res_doc_group_tv, "field 'upload_res_doc_group_tv'");
    target.upload_res_doc_group_tv = finder.castView(view, R.id.upload_res_doc_group_tv, "field 'upload_res_doc_group_tv'");
  }

  /**
   * Both fields stay null afterwards until bind runs again.
   */
  @Override public void unbind(T target) {
    target.upload_res_doc_group_image = null;
    target.upload_res_doc_group_tv = null;
  }
}
