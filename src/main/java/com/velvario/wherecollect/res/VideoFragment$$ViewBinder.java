/*
 * Binds the video ListView and the empty-state TextView of a VideoFragment from its inflated view,
 * and nulls both fields on unbind so the fragment no longer holds them.
 */
package com.velvario.wherecollect.res;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required, so the layout must contain both ids or binding fails.
    target.select_res_upload_video_list = (ListView) finder.castView(finder.findRequiredView(source, R.id.select_res_upload_video_list, "field 'select_res_upload_video_list'"), R.id.select_res_upload_video_list, "field 'select_res_upload_video_list'");
    target.empty = (TextView) finder.castView(finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.select_res_upload_video_list = null;
    target.empty = null;
  }
}
