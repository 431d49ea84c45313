/*
 * Copies the grid and the empty view of a PictureFragment's layout into its fields, failing if
 * either id is missing from source. unbind sets both fields back to null once the fragment's view
 * is gone, so the old views are no longer held.
 */
package com.velvario.wherecollect.res;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class PictureFragment$$ViewBinder<T extends PictureFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_res_upload_pic_list, "field 'select_res_upload_pic_list'");
    target.select_res_upload_pic_list = finder.castView(view, R.id.select_res_upload_pic_list, "field 'select_res_upload_pic_list'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Runs when the fragment's view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.select_res_upload_pic_list = null;
    target.empty = null;
  }
}
