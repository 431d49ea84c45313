/*
 * One shared instance drives a hidden WebView, and calls must come in order: init makes a new view
 * for a page and clears the listener, setOnParseListener sets the receiver, and startParse resets
 * the sets and loads the page. Addresses seen by onLoadResource and by both forms of
 * shouldInterceptRequest all pass through foundUrls, so an address that several hooks see reaches
 * onFindUrl only once per parse. Errors are deduplicated the same way in errorUrls, and finished
 * guards onfinished.
 */
package com.velvario.wherecollect.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashSet;
import java.util.Set;

/**
 * 解析网页: a hidden X5 WebView loads the page; every resource address it loads is reported
 * (once each) through onFindUrl, a load error through onError, and the end of the page once
 * through onfinished. All callbacks come on the main thread.
 */
public class ParseWebUrlHelper {
    /**
     * Created lazily by getInstance and then kept for the whole process.
     */
    private static ParseWebUrlHelper instance;

    /**
     * Bound to the main looper, so posted finds run on the same thread as onLoadResource and the
     * listener.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;
    private WebView webView;
    private OnParseWebUrlListener onParseListener;
    /**
     * Both sets are used only on the main thread: findUrl is reached from onLoadResource or
     * through handler, and error from onReceivedError.
     */
    private final Set<String> foundUrls = new HashSet<>();
    private final Set<String> errorUrls = new HashSet<>();
    /**
     * Reset by startParse, then set by the first onPageFinished of that parse.
     */
    private boolean finished;

    private ParseWebUrlHelper() {
    }

    public static ParseWebUrlHelper getInstance() {
        if (instance == null) {
            instance = new ParseWebUrlHelper();
        }
        return instance;
    }

    /**
     * A new hidden WebView for this activity and page; the one of an earlier parse is destroyed.
     */
    public ParseWebUrlHelper init(Activity activity, String url) {
        // The old view is stopped and destroyed before it is replaced, so only one hidden view
        // exists at a time.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        this.url = url;
        // Cleared here, so setOnParseListener must be called after init and before startParse, or
        // early finds go unreported.
        this.onParseListener = null;
        webView = new WebView(activity);
        // The view is not added to any layout here; GONE keeps it from showing.
        webView.setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                findUrl(url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
                postFindUrl(url);
                // super returns null, so the view fetches the resource as usual; this hook only
                // watches.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // A null request or URL is skipped rather than posted.
                if (request != null && request.getUrl() != null) {
                    postFindUrl(request.getUrl().toString());
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // failingUrl may be null; error still reports it.
                error(failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                error(request == null || request.getUrl() == null ? null : request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page that finishes more than once, e.g. after a redirect, reports only the
                // first finish.
                if (!finished) {
                    finished = true;
                    if (onParseListener != null) {
                        onParseListener.onfinished();
                    }
                }
            }
        });
        return this;
    }

    public void setOnParseListener(OnParseWebUrlListener onParseListener) {
        this.onParseListener = onParseListener;
    }

    public void startParse() {
        // Clearing before loadUrl lets a second parse of the same page report every address again.
        foundUrls.clear();
        errorUrls.clear();
        finished = false;
        // Calling startParse before init throws, as webView is still null.
        webView.loadUrl(url);
    }

    /**
     * shouldInterceptRequest runs off the main thread.
     */
    private void postFindUrl(final String url) {
        // shouldInterceptRequest can run off the main thread, so the find is handed to the main
        // thread, where the non-thread-safe foundUrls is used.
        handler.post(new Runnable() {
            @Override
            public void run() {
                findUrl(url);
            }
        });
    }

    private void findUrl(String url) {
        // Set.add returns false for an address already seen, so repeats are dropped; an address
        // seen while no listener is set is still recorded and is not reported later.
        if (url != null && foundUrls.add(url) && onParseListener != null) {
            onParseListener.onFindUrl(url);
        }
    }

    private void error(String url) {
        // String.valueOf maps a null url to "null", so all errors without an address count as one;
        // the listener still receives the null.
        if (errorUrls.add(String.valueOf(url)) && onParseListener != null) {
            onParseListener.onError(url);
        }
    }

    public interface OnParseWebUrlListener {
        void onFindUrl(String url);

        void onError(String url);

        void onfinished();
    }
}
