/*
 * Shows a site in an X5 WebView started with the url and title extras from start; links stay in
 * the same view, and each finished page's title replaces the bar title. Play and collect both read
 * the page now shown through currentUrl and currentTitle, which fall back to the start values, and
 * save it with type "0" before acting. Back walks the page history before closing, and the WebView
 * is destroyed with the activity.
 */
package com.velvario.wherecollect.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.util.CollectBeanUtil;
import com.velvario.wherecollect.util.LookRecordUtil;
import com.velvario.wherecollect.util.ToastUtil;

/**
 * Browses a video site in an X5 web view. Play hands the page now shown to PlayActivity; collect
 * keeps it in the collection. Back steps back in the page history first.
 */
public class WebActivity extends BaseViewActivity implements View.OnClickListener {
    /**
     * Set in initWebView from onCreate; onClick, onBackPressed and onDestroy all read it, so they
     * rely on onCreate having run.
     */
    private WebView webView;
    /**
     * Start address from the intent: loaded once, then kept only as the fallback of currentUrl.
     */
    private String url;
    /**
     * Intent title: shown until a page title replaces it, and the fallback of currentTitle.
     */
    private String title;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        // The extra keys "url" and "title" must match what onCreate reads back.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        titleLayout.setBack(true, null);
        titleLayout.setTitle(title);
        findViewById(R.id.play_btn).setOnClickListener(this);
        findViewById(R.id.collect_btn).setOnClickListener(this);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this view, not in another app.
                view.loadUrl(url);
                // Returning true tells the view this load is handled here, after loadUrl has taken
                // it over.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page with an empty title keeps the title already shown, such as the intent
                // title.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    titleLayout.setTitle(view.getTitle());
                }
            }
        });
        webView.loadUrl(url);
    }

    /**
     * The address of the page now shown, the start address until one has loaded.
     */
    private String currentUrl() {
        String current = webView.getUrl();
        return TextUtils.isEmpty(current) ? url : current;
    }

    private String currentTitle() {
        String current = webView.getTitle();
        // Same fallback as currentUrl, to the intent title while the page has none.
        return TextUtils.isEmpty(current) ? title : current;
    }

    @Override
    public void onClick(View v) {
        String pageUrl = currentUrl();
        String pageTitle = currentTitle();
        if (v.getId() == R.id.play_btn) {
            // Type "0" marks a web page record, and the record is saved before PlayActivity
            // starts, so it exists even if playing fails.
            LookRecordUtil.saveRecord(pageUrl, pageTitle, "0");
            PlayActivity.start(this, pageUrl, "", pageTitle);
        } else if (v.getId() == R.id.collect_btn) {
            // Saved with type "0" like the record; the toast follows the save.
            CollectBeanUtil.saveCollect(pageUrl, pageTitle, "0");
            ToastUtil.showCenter(this, "收藏成功");
        }
    }

    @Override
    public void onBackPressed() {
        // Only when the page history is empty does back close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing else releases the view, so it is destroyed here along with the activity.
        webView.destroy();
    }
}
