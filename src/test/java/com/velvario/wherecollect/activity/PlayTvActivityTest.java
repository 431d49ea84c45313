/*
 * Tests PlayTvActivity, the live-page screen. It loads the page as given and runs ad-clearing
 * scripts after rendering. On collect, it runs a script that reports through a JavaScript bridge
 * whether the page has a video or an iframe, and saves a type "1" CollectBean when it does. The
 * Page shadow records javascript: URLs in a shared static list instead of navigating, so they can
 * be compared with ADutil's scripts; setUp clears that list before each test.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.entity.CollectBean;
import com.velvario.wherecollect.util.ADutil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayTvActivityTest.Page.class)
public class PlayTvActivityTest {
    /** The renderer's part for javascript: urls: the script runs in the page shown, which stays. */
    @Implements(android.webkit.WebView.class)
    public static class Page extends ShadowWebView {
        /**
         * Static because Robolectric creates the shadow instances itself; the tests read and clear
         * the list directly.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Other URLs still go to the normal shadow, so getLastLoadedUrl and the page URL keep
            // working.
            if (url.startsWith("javascript:")) scripts.add(url);
            else super.loadUrl(url);
        }
    }

    private String host;

    @Before
    public void setUp() throws Exception {
        host = AppTestSupport.server().baseUrl();
        Page.scripts.clear();
    }

    public static PlayTvActivity live(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PlayTvActivity.start(from, url, "");
        return Robolectric.buildActivity(PlayTvActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void loadsClearsAdsAndCollectsPageWithVideo() throws Exception {
        PlayTvActivity a = live(host + "site/live1.html");
        android.webkit.WebView inner = (android.webkit.WebView) a.webView.getView();
        // Live pages are loaded exactly as given, with no line prefix.
        assertEquals(host + "site/live1.html", shadowOf(inner).getLastLoadedUrl());
        AppTestSupport.render(a.webView);
        // After rendering, exactly two scripts run, clearing by id and then by class, in that
        // order.
        assertEquals(Arrays.asList(ADutil.getClearAdDivJsBYId(a), ADutil.getClearAdDivJsBYClass(a)), Page.scripts);
        assertTrue(Page.scripts.get(0).contains("getElementById(") && Page.scripts.get(1).contains("getElementsByClassName("));

        Page.scripts.clear();
        AppTestSupport.click(a.findViewById(R.id.collect_btn));
        // The collect button only asks the page; nothing is saved until the bridge answers.
        assertEquals(Arrays.asList(ADutil.getHasTag("video")), Page.scripts);
        // The script's answer, on the bridge's own thread: the page has a video element.
        Thread bridge = new Thread(() -> ((PlayTvActivity.PlayTvJsBridge) shadowOf(inner).getJavascriptInterface("AndroidWebView")).getVideo(true));
        // The bridge is called from its own thread, as the page would call it; joining it and then
        // idling the main looper runs what it posted back, such as the save and the toast.
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        // Type "1" marks a live collection, and the saved URL and title come from the WebView.
        List<CollectBean> saved = DataSupport.where("type = ?", "1").find(CollectBean.class);
        assertEquals(1, saved.size());
        assertEquals(host + "site/live1.html", saved.get(0).getUrl());
        assertEquals(a.webView.getTitle(), saved.get(0).getTitle());
        assertEquals("收藏成功", AppTestSupport.toastText());
    }

    @Test
    public void baiduChecksIframeNoMatchKeepsNothingAndOnlyHttpLinksLoad() throws Exception {
        // On this host, the collect check looks for an iframe instead of a video element.
        PlayTvActivity a = live("https://tieba.baidu.com/live/1");
        AppTestSupport.click(a.findViewById(R.id.collect_btn));
        assertEquals(Arrays.asList(ADutil.getHasTag("iframe")), Page.scripts);
        ((PlayTvActivity.PlayTvJsBridge) shadowOf((android.webkit.WebView) a.webView.getView())
                .getJavascriptInterface("AndroidWebView")).getVideo(false);
        // A false answer saves nothing and shows a not-found toast.
        assertEquals(0, DataSupport.where("type = ?", "1").find(CollectBean.class).size());
        assertEquals("未找到主播", AppTestSupport.toastText());

        android.webkit.WebView inner = (android.webkit.WebView) a.webView.getView();
        android.webkit.WebViewClient page = shadowOf(inner).getWebViewClient();
        // A non-http scheme is consumed and ignored, leaving the URL unchanged; an http link is
        // consumed too, but loaded in the same WebView.
        assertTrue(page.shouldOverrideUrlLoading(inner, "bdapp://live/1"));
        assertEquals("https://tieba.baidu.com/live/1", a.webView.getUrl());
        assertTrue(page.shouldOverrideUrlLoading(inner, host + "site/live2.html"));
        assertEquals(host + "site/live2.html", a.webView.getUrl());
    }
}
