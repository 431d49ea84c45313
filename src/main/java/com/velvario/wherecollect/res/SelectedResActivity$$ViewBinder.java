/*
 * Copies the tab strip and the view pager of a SelectedResActivity's layout into its fields. Note
 * that the id select_res_viewpage fills the field select_res_viewpager. bind fails if either view
 * is missing from source, and unbind sets both fields back to null.
 */
package com.velvario.wherecollect.res;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.velvario.wherecollect.R;

public class SelectedResActivity$$ViewBinder<T extends SelectedResActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_res_tab, "field 'select_res_tab'");
    target.select_res_tab = finder.castView(view, R.id.select_res_tab, "field 'select_res_tab'");
    view = finder.findRequiredView(source, R.id.select_res_viewpage, "field 'select_res_viewpager'");
    target.select_res_viewpager = finder.castView(view, R.id.select_res_viewpage, "field 'select_res_viewpager'");
  }

  /**
   * Clears the references so the activity no longer holds the views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.select_res_tab = null;
    target.select_res_viewpager = null;
  }
}
