/*
 * Binds the webView field of a VideoActivity to the view with id webView in the given source, and
 * clears that field again on unbind.
 */
package com.velvario.wherecollect.res;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.tencent.smtt.sdk.WebView;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.webView = (WebView) finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
