/*
 * Fills the picture grid holder's single image field from a cell view, failing with the field's
 * name when the id is missing; unbind sets that field back to null.
 */
package com.velvario.wherecollect.res;

import android.view.View;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class UploadRecPicListAdapter$ViewHolder$$ViewBinder<T extends UploadRecPicListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upload_res_pic_image, "field 'upload_res_pic_image'");
    target.upload_res_pic_image = finder.castView(view, R.id.upload_res_pic_image, "field 'upload_res_pic_image'");
  }

  @Override public void unbind(T target) {
    target.upload_res_pic_image = null;
  }
}
