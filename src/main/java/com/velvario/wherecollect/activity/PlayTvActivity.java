/*
 * Shows a page in a Tencent X5 WebView on TV-style screens and runs two ADutil scripts on each
 * finished page. The collect button loads an ADutil script that looks for iframe or video
 * elements. PlayTvJsBridge.getVideo, reachable from the page as AndroidWebView, saves the current
 * page to the collection when it is told a match was found. Back steps through page history, a
 * quick double back press closes the screen, and on TV devices a MouseController takes D-pad keys
 * first.
 */
package com.velvario.wherecollect.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allavan.mouse.MouseController;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.application.MyApplication;
import com.velvario.wherecollect.util.ADutil;
import com.velvario.wherecollect.util.CollectBeanUtil;
import com.velvario.wherecollect.util.LogUtil;
import com.velvario.wherecollect.util.StringUtils;
import com.velvario.wherecollect.util.ToastUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public class PlayTvActivity extends ActionBarActivity {

    /**
     * Read by PlayTvJsBridge through its cast context to get the current page's address and title.
     */
    public WebView webView;
    /**
     * The address from the intent, loaded as is. onClick checks this address, not the page now
     * shown, to choose which tag to look for.
     */
    private String url;
    @Bind(R.id.collect_btn)
    FloatingActionButton collectBtn;

    @Bind(R.id.play_content)
    RelativeLayout contentView;

    @Bind(R.id.adContent)
    RelativeLayout adContent;

    /**
     * onCreate reads only the url extra; the html extra is never read back.
     */
    public static void start(Context context, String url, String html) {
        Intent intent = new Intent(context, PlayTvActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("html", html);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playtv);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        url = getIntent().getStringExtra("url");
        LogUtil.e(url);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setPluginsEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(MyApplication.CACHEPATH);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Registered before the first load so the page can call getVideo.
        webView.addJavascriptInterface(new PlayTvJsBridge(this), "AndroidWebView");
        webView.loadUrl(this.url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only links starting with http load, in this activity's WebView. Other links are
                // logged with the current address and not loaded, yet are still reported as
                // handled.
                if (!url.startsWith("http")) {
                    LogUtil.e(PlayTvActivity.this.webView.getUrl());
                } else {
                    PlayTvActivity.this.webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Both ADutil scripts are loaded into every page once it finishes, in this order,
                // so they act on the finished content.
                super.onPageFinished(view, url);
                view.loadUrl(ADutil.getClearAdDivJsBYId(PlayTvActivity.this));
                view.loadUrl(ADutil.getClearAdDivJsBYClass(PlayTvActivity.this));
            }
        });
    }

    private long lastBackTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBackPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A second press within 300 ms finishes the screen, for example presses at 1000 ms and 1200
     * ms. In either case, when history exists goBack is called twice and the key counts as
     * handled; otherwise onKeyDown passes the key to the platform.
     */
    private boolean handleBackPress() {
        if (System.currentTimeMillis() - lastBackTime < 300) {
            finish();
        } else {
            lastBackTime = System.currentTimeMillis();
        }
        boolean result = false;
        if (webView.canGoBack()) {
            webView.goBack();
            webView.goBack();
            result = true;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failure while destroying the WebView is printed instead of thrown.
        try {
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking pairs this call with the one in onPause.
        MobclickAgent.onResume(this);
        if (StringUtils.isTv(this)) {
            initMouse();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public static class PlayTvJsBridge {
        private Context activity;

        public PlayTvJsBridge(Context activity) {
            this.activity = activity;
        }


        /**
         * activity must be a PlayTvActivity, because it is cast to one to read the WebView. A page
         * is saved with tag "1" only when a match was reported. The page calls this on the bridge's
         * thread, so the WebView and the toast are used on the UI thread.
         */
        @JavascriptInterface
        public void getVideo(final boolean isfind) {
            ((PlayTvActivity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebView webView = ((PlayTvActivity) activity).webView;
                    if (isfind && webView != null) {
                        ToastUtil.showTopMsg(activity, "收藏成功");
                        CollectBeanUtil.saveCollect(webView.getUrl(), webView.getTitle(), "1");
                    } else {
                        ToastUtil.showTopMsg(activity, "未找到主播");
                    }
                }
            });
        }
    }

    /**
     * Created by initMouse on the first resume on a TV device; until then dispatchKeyEvent skips
     * it.
     */
    MouseController mouseHelper;

    public void initMouse() {
        if (mouseHelper == null) {
            mouseHelper = MouseController.getInstence(this);
            mouseHelper.setTarget(getWindow().getDecorView(), webView);
            mouseHelper.setShowMouse(true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On TV, keys go to the mouse controller first, and only keys it does not consume reach
        // normal dispatch and onKeyDown.
        if (StringUtils.isTv(this) && mouseHelper != null) {
            if (mouseHelper.onDpadClicked(event)) {
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


    @OnClick(R.id.collect_btn)
    public void onClick() {
        if (url.contains("baidu.com")) {
            webView.loadUrl(ADutil.getHasTag("iframe"));
        } else {
            webView.loadUrl(ADutil.getHasTag("video"));
        }

    }
}
