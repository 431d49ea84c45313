/*
 * Full-screen page that shows an HTML string from its starting intent in a Tencent X5 WebView.
 * onCreate sets the layout and binds the view, then turns on script, zoom, storage, cache and
 * plugin settings. It then loads the markup directly, without a base URL.
 */
package com.velvario.wherecollect.res;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.activity.BaseViewActivity;
import com.velvario.wherecollect.application.MyApplication;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class VideoActivity extends BaseViewActivity {

    @Bind(R.id.webView)
    WebView webView;
    String html ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleLayout.setVisibility(View.GONE);
        setContentView(R.layout.activity_video);
        // Must follow setContentView, because binding looks up webView in the layout just set.
        ButterKnife.bind(this);

        // Null when the intent carries no html extra.
        html=getIntent().getStringExtra("html");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置为true才能支持JS ，默认是false
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true); //支持缩放，默认为true。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。
        // 若上面是false，则该WebView不可缩放，这个不管设置什么都不能缩放。
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webSettings.setSupportMultipleWindows(false);
        //在WebView加载HTML时设置自适应屏幕。这个属性应该在你的WebView加载大量内容时使用，例如加载一个HTML文件有一个viewport meta标签。
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAppCacheEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);


        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginsEnabled(true);

        // -------------- Cache（缓存数据与缓存页面）start -----
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);//这个用于设置应用缓存内容的最大值
        // Cache files go to the shared path defined by MyApplication.
        webSettings.setAppCachePath(MyApplication.CACHEPATH);    //这个用于设置应用缓存的路径

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);



        // The markup is loaded as text/html in UTF-8, and the null base URL and null history URL
        // leave the page without an address of its own.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);


    }
}
