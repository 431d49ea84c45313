/*
 * Walks WebActivity through one session against pages on the local server: open a platform page,
 * follow a link inside the view, record a play, collect the page and step back. RecordBean and
 * CollectBean rows are read back from the LitePal database after the play and collect taps, and
 * the started PlayActivity intent is checked against them. The Tencent WebView wraps a platform
 * WebView, whose Robolectric shadow supplies the loaded url, the client and the back-navigation
 * counts.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.entity.CollectBean;
import com.velvario.wherecollect.entity.RecordBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private String host;

    @Before
    public void setUp() throws Exception {
        host = AppTestSupport.server().baseUrl();
    }

    @Test
    public void browsesPlaysCollectsAndStepsBack() throws Exception {
        // A bare activity to start from, so the intent WebActivity.start builds can be captured
        // and replayed.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(from, host + "site/video1.html", "视频一站");
        WebActivity a = Robolectric.buildActivity(WebActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = (WebView) a.findViewById(R.id.webView);
        ShadowWebView sw = shadowOf((android.webkit.WebView) web.getView());
        // The page url and title passed to start are what the screen loads and shows.
        assertEquals(host + "site/video1.html", sw.getLastLoadedUrl());
        assertEquals("视频一站", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        // Lets the page load complete so the view's url and title are set before anything reads
        // them.
        AppTestSupport.render(web);
        // A link on the page opens in this view; play and collect then take the page now shown.
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading((android.webkit.WebView) web.getView(), host + "site/video2.html"));
        assertEquals(host + "site/video2.html", sw.getLastLoadedUrl());
        AppTestSupport.render(web);

        a.findViewById(R.id.play_btn).performClick();
        // Ordered by id so the first record is the earliest; exactly one row means a play writes
        // one record.
        List<RecordBean> records = DataSupport.order("id").find(RecordBean.class);
        assertEquals(1, records.size());
        assertEquals(host + "site/video2.html", records.get(0).getUrl());
        // Type "0" is what both a record and a collection made from this screen carry.
        assertEquals("0", records.get(0).getType());
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(host + "site/video2.html", play.getStringExtra("url"));
        // The shadow WebView reports a loaded page's url as its title.
        assertEquals(host + "site/video2.html", records.get(0).getTitle());
        assertEquals(records.get(0).getTitle(), play.getStringExtra("title"));

        a.findViewById(R.id.collect_btn).performClick();
        List<CollectBean> collects = DataSupport.order("id").find(CollectBean.class);
        assertEquals(1, collects.size());
        assertEquals(host + "site/video2.html", collects.get(0).getUrl());
        assertEquals("0", collects.get(0).getType());
        // A single collection row and this toast confirm the tap.
        assertEquals("收藏成功", AppTestSupport.toastText());

        // When the page can go back, back steps within the view and the screen stays.
        sw.setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, sw.getGoBackInvocations());
        assertFalse(a.isFinishing());
        sw.setCanGoBack(false);
        a.onBackPressed();
        // With no page history, back no longer calls goBack, the count stays 1, and the screen
        // finishes.
        assertEquals(1, sw.getGoBackInvocations());
        assertTrue(a.isFinishing());
    }
}
