/*
 * Plays a video page in a Tencent X5 WebView, loading the page address behind one of the prefixes
 * in ApiClient.urls, and the line buttons switch that prefix. The more image either reuses a
 * stream address found earlier or has ParseWebUrlHelper scan the prefixed page. Found addresses
 * arrive through onFindUrl, and five seconds after onfinished a popup menu offers to cast the
 * address, open it in another app or share it. sourceBaseUrl, pageUrl and the found-address fields
 * are shared by the click handler, the parse listener and the menu. On TV devices a
 * MouseController takes D-pad keys first.
 */
package com.velvario.wherecollect.activity;

import android.network.ApiClient;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allavan.mouse.MouseController;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.application.MyApplication;
import com.velvario.wherecollect.util.ADutil;
import com.velvario.wherecollect.util.Base64Util;
import com.velvario.wherecollect.util.LogUtil;
import com.velvario.wherecollect.util.ParseWebUrlHelper;
import com.velvario.wherecollect.util.StringUtils;
import com.velvario.wherecollect.util.ToastUtil;
import com.velvario.wherecollect.view.ShareUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.cyvatix.androidupnpdemo.ui.SearchDeviceDialog;
import com.norveza.myviews.LoadingWhite;

import java.util.HashMap;
import java.util.Map;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class PlayActivity extends ActionBarActivity {

    private WebView webView;
    /**
     * The page part of every load; it is always appended to a prefix from ApiClient.urls and never
     * loaded on its own.
     */
    private String pageUrl;
    private String title;
    private String html;
    @Bind(R.id.line1)
    Button line1;
    @Bind(R.id.line2)
    Button line2;
    @Bind(R.id.line3)
    Button line3;

    @Bind(R.id.memo_layout)
    LinearLayout memoLayout;
    @Bind(R.id.play_content)
    RelativeLayout contentView;
    @Bind(R.id.more_img)
    ImageView moreImg;


    boolean helperReady = false;

    int tapCount = 0;
    /**
     * Created with the activity, so its posts run on the main thread; it delays the parse result,
     * and onDestroy empties its queue.
     */
    private Handler handler = new Handler();
    /**
     * The prefix of the page now shown: urls[0] after initWebView, then whichever line was picked
     * last. parseVideoUrl scans this prefix plus pageUrl.
     */
    private String sourceBaseUrl = "";
    private MouseController mouseHelper;

    /**
     * onCreate reads back the same three extra keys.
     */
    public static void start(Context context, String url, String html, String title) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // bind must follow setContentView, because the binder looks up its ids in the layout just
        // set.
        ButterKnife.bind(this);
        // Keeps the screen on during playback. The window resizes when the soft keyboard opens,
        // and the keyboard starts hidden.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The url extra must be present, because convertQqUrl calls contains on it.
        pageUrl = getIntent().getStringExtra("url");
        // This must run before initWebView, because every line prefix in ApiClient.urls is joined to the
        // converted pageUrl, not the raw extra.
        pageUrl = convertQqUrl(pageUrl);
        title = getIntent().getStringExtra("title");
        LogUtil.e(pageUrl);


        html = getIntent().getStringExtra("html");
        initWebView();

        showGuideTip();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // Registered before the first load so the page can reach window.AndroidWebView, the name
        // that getHtml's script calls.
        webView.addJavascriptInterface(new PlayJsBridge(this),"AndroidWebView");
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);

        settings.setUseWideViewPort(true);
        //多窗口
        settings.setSupportMultipleWindows(false);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setPluginsEnabled(true);
        settings.setAppCachePath(MyApplication.CACHEPATH);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // For example, with prefix P in urls[0] and page address X, the first load is P
        // immediately followed by X, with nothing inserted between them.
        webView.loadUrl(String.format("%s%s", ApiClient.urls[0], pageUrl));
        sourceBaseUrl = ApiClient.urls[0];
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
                // A request that ADutil flags gets an empty response with no MIME type, encoding
                // or data, which the WebView uses in place of fetching it. Every other request
                // takes the default path.
                if (ADutil.isAdUrl(url)) {
                    LogUtil.e(url);
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

    }

    private long lastBackTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses less than 300 ms apart finish the screen; a single press only records
        // its time. For example, presses at 1000 ms and 1250 ms finish, while presses at 1000 ms
        // and 1400 ms do not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackTime < 300) {
                finish();
            } else {
                lastBackTime = System.currentTimeMillis();
            }
        }
        // The back key reaches super.onKeyDown only when there was no page history to step back in.
        return keyCode == KeyEvent.KEYCODE_BACK && goBackInHistory() || super
                .onKeyDown(keyCode, event);
    }

    /**
     * Steps back up to 5 history entries at once, stopping early when there is nowhere further to
     * go. For example, with 3 entries behind the current one, it goes back 3 times. Returns whether
     * it went back at all.
     */
    private boolean goBackInHistory() {
        int i = 0;
        for (; i < 5; i++) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                break;
            }
        }
        return i > 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delayed parse result and the parse listener must not reach a screen that is gone.
        handler.removeCallbacksAndMessages(null);
        ParseWebUrlHelper.getInstance().setOnParseListener(null);
        // An exception from destroying the WebView or the cast dialog is printed and swallowed. If
        // webView.destroy throws, searchDialog is not destroyed.
        try {
            webView.destroy();
            if (searchDialog != null) {
                searchDialog.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking pairs this call with the one in onPause.
        MobclickAgent.onResume(this);
        // initMouse runs on every resume on a TV device but creates the controller only once.
        if (StringUtils.isTv(this)) {
            initMouse();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.line1, R.id.line2, R.id.line3, R.id.more_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line1:
                // Line buttons map to ApiClient.urls indices 1–3, because index 0 is the default loaded at
                // start.
                webView.loadUrl(String.format("%s%s", ApiClient.urls[1], pageUrl));
                sourceBaseUrl = ApiClient.urls[1];
                break;
            case R.id.line2:
                webView.loadUrl(String.format("%s%s", ApiClient.urls[2], pageUrl));
                sourceBaseUrl = ApiClient.urls[2];
                break;
            case R.id.line3:
                webView.loadUrl(String.format("%s%s", ApiClient.urls[3], pageUrl));
                sourceBaseUrl = ApiClient.urls[3];
                break;
            case R.id.more_img:
                // A found address is reused in the order m3u8, mp4, then generic video, so a later
                // tap opens the menu without parsing again. lecloudUrl is not checked here, so a
                // page that yielded only that address is parsed again on each tap.
                if (m3u8Url != null) {
                    showPopupMenu(m3u8Url);
                    return;
                } else if (mp4Url != null) {
                    showPopupMenu(mp4Url);
                    return;
                } else if (videoUrl != null) {
                    showPopupMenu(videoUrl);
                    return;
                } else {
                    // The dialog is dismissed in the runnable that onfinished posts.
                    loadingDialog = LoadingWhite.show(loadingDialog, this, "解析中。。。");
                    // Scans the page now shown, that is, the last picked prefix plus pageUrl.
                    parseVideoUrl(sourceBaseUrl);

                }
                break;

        }
    }

    /**
     * Points the shared ParseWebUrlHelper instance at the prefixed page, sets this activity's
     * listener on it and starts the scan. onFindUrl fills the address fields, and onfinished reads
     * them after a delay.
     */
    private void parseVideoUrl(String sourceBaseUrl) {
        ParseWebUrlHelper helper = ParseWebUrlHelper.getInstance().init(this, sourceBaseUrl + pageUrl);
        helper.setOnParseListener(new ParseWebUrlHelper.OnParseWebUrlListener() {
            @Override
            public void onfinished() {
                // The fields are read 5000 ms after onfinished, so addresses reported within that
                // window are still used. The order m3u8, mp4, video, lecloud decides which address
                // the menu gets, and a toast is shown when none was found.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (m3u8Url != null) {
                            showPopupMenu(m3u8Url);
                        } else if (mp4Url != null) {
                            showPopupMenu(mp4Url);
                        } else if (videoUrl != null) {
                            showPopupMenu(videoUrl);
                        } else if (lecloudUrl != null) {
                            showPopupMenu(lecloudUrl);
                        } else {
                            ToastUtil.showCenter(PlayActivity.this, "获取源失败,请尝试全网搜索影视投屏");
                        }
                    }
                }, 5000);

            }

            @Override
            public void onError(String url) {

            }

            @Override
            public void onFindUrl(String url) {
                LogUtil.e(url);
                if (!url.contains("url=") && url.contains(".m3u8")) {
                    m3u8Url = url.substring(url.lastIndexOf("http://") != -1 ? url.lastIndexOf("http://") : 0);
                } else if (url.contains(".mp4")) {
                    mp4Url = url.substring(url.lastIndexOf("http://") != -1 ? url.lastIndexOf("http://") : 0);
                } else if (url.contains("video/") && videoUrl == null) {
                    videoUrl = url.substring(url.lastIndexOf("http://") != -1 ? url.lastIndexOf("http://") : 0);
                } else if (url.contains("lecloud.com") && lecloudUrl == null) {
                    lecloudUrl = url;
                }
            }
        });
        helper.startParse();
    }

    LoadingWhite loadingDialog;
    PopupWindow popupWindow;
    /**
     * Nothing ever clears these, so after switching line the addresses found on the previous line
     * are still offered.
     */
    private String m3u8Url, mp4Url, videoUrl;
    private String lecloudUrl;
    SearchDeviceDialog searchDialog;
    private String popupUrl;

    /**
     * The menu is built only on the first call; its handlers act on popupUrl, the address of the
     * latest call. Later calls only show it again below moreImg.
     */
    private void showPopupMenu(String playurl) {
        popupUrl = playurl;
        try {
            if (popupWindow == null) {
                popupWindow = new PopupWindow(this);
                View menuView = View.inflate(this, R.layout.layout_popwindwo, null);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(menuView);
                //取消背景色
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                //设置popuwindow可以获取焦点
                popupWindow.setFocusable(true);
                //点击外部可以关闭popupwindwo
                popupWindow.setOutsideTouchable(true);
                menuView.findViewById(R.id.touping).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (searchDialog == null) {
                            // The cast dialog is created on first use and reused afterwards;
                            // onDestroy destroys it.
                            searchDialog = new SearchDeviceDialog(PlayActivity.this, R.style.dialog1);
                        }
                        searchDialog.setUrl(popupUrl);
                        searchDialog.show();
                        popupWindow.dismiss();
                    }
                });
                menuView.findViewById(R.id.other).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);

                            // The address is offered to other apps as video/mp4 whatever its real
                            // format. If no app accepts it, startActivity throws and a toast is
                            // shown instead.
                            Uri uri = Uri.parse(popupUrl);
                            intent.setDataAndType(uri, "video/mp4");
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showCenter(PlayActivity.this, "调用第三方应用失败");
                        }
                        popupWindow.dismiss();
                    }
                });
                menuView.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The address is shared Base64-encoded from its bytes in the platform
                        // default charset, with the intent's title in the share text.
                        ShareUtils.shareVideo(PlayActivity.this, title + "在线播放", Base64Util.encode(popupUrl.getBytes()), R.drawable.icon_lancher);
                        popupWindow.dismiss();
                    }
                });
            }
            // The menu is shown under moreImg with no offset. Any failure while building or
            // showing it is printed and ignored.
            popupWindow.showAsDropDown(moreImg, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the line switcher area once per app version. singleUse is keyed by a string that
     * contains the current version number, for example playActivi12 for version 12, so an update
     * shows the tip again.
     */
    private void showGuideTip() {
        new MaterialShowcaseView.Builder(this)
                .setTarget(memoLayout)
                .setContentText("如无法播放,请尝试切换解析线路")
                .setContentTextColor(getResources().getColor(R.color.white))
                .setMaskColour(getResources().getColor(R.color.black_87))
                .setDismissOnTouch(true)
                .setDelay(100)
                .singleUse(String.format("playActivi%d", StringUtils.getCurrentVersion(this)))
                .setTargetTouchable(false)
                .withRectangleShape()
                .show();
    }

    /**
     * Both methods are empty, so script calls such as the one getHtml builds reach the bridge but
     * change nothing.
     */
    public static class PlayJsBridge {
        private Context activity;

        public PlayJsBridge(Context activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void showSource(String html) {

        }

        @JavascriptInterface
        public void getVideo(boolean hasVideo) {
        }
    }

    /**
     * Created once per activity and pointed at the window's decor view and the WebView.
     */
    public void initMouse() {
        if (mouseHelper == null) {
            mouseHelper = MouseController.getInstence(this);
            mouseHelper.setTarget(getWindow().getDecorView(), webView);
            mouseHelper.setShowMouse(true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On TV, keys go to the mouse controller first. Only keys it does not consume go on to
        // normal dispatch, which includes onKeyDown.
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


    public void getHtml() {
        // Sends the inner HTML of the page's html element, wrapped in head tags, to
        // PlayJsBridge.showSource.
        webView.loadUrl("javascript:window.AndroidWebView.showSource(" +
                "'<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private String convertQqUrl(String url) {
        if (url.contains("qq.com")) {
            if (url.contains("cid=")) {
                try {
                    String[] split = url.split("\\?");
                    String param = split[1];
                    String[] paramsplit = param.split("&");
                    Map<String, String> paramMap = new HashMap<>();
                    for (String p : paramsplit) {
                        String[] sp = p.split("=");
                        paramMap.put(sp[0], sp.length > 1 ? sp[1] : "");
                    }
                    url = "https://v.qq.com/cover/5/" + paramMap.get("cid") + ".html";
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return url;
    }
}
