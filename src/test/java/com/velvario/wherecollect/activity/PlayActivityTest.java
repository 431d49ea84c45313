/*
 * Tests PlayActivity. It loads a video page behind a numbered parsing line and switches between
 * lines. It blocks configured ad scripts. Through "more", it parses the page in a hidden view held
 * by ParseWebUrlHelper to find a playable address it can hand to another player or share. started
 * launches the screen through PlayActivity.start, page reads the shadow of the inner platform
 * WebView, parser reaches the hidden view by reflection, and more runs a full parse and returns
 * the popup. showcases counts the one-time tip overlay.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.network.ApiClient;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norveza.myviews.LoadingWhite;
import com.tencent.smtt.sdk.WebView;
import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.util.ParseWebUrlHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Base64;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    private String host;

    @Before
    public void setUp() throws Exception {
        // Loads the default configuration and keeps the server base URL, which is the prefix of
        // every line, ad and media address below.
        host = AppTestSupport.loadConfig().baseUrl();
    }

    /** PlayActivity as WebActivity's play control starts it. */
    public static ActivityController<PlayActivity> started(String url) {
        // A plain activity serves as the context for PlayActivity.start; the intent it starts is
        // then replayed to build the real screen with the same extras.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PlayActivity.start(from, url, "", "剧名");
        return Robolectric.buildActivity(PlayActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    public static PlayActivity play(String url) {
        return started(url).get();
    }

    static ShadowWebView page(Activity a) {
        // The layout holds the SDK WebView, whose getView returns the platform WebView that
        // Robolectric shadows.
        return shadowOf((android.webkit.WebView) ((WebView) a.findViewById(R.id.webView)).getView());
    }

    /** The hidden view ParseWebUrlHelper parses the page in. */
    static WebView parser() throws Exception {
        // ParseWebUrlHelper keeps the view in a private field named webView on its singleton, so
        // renaming that field breaks this lookup.
        Field f = ParseWebUrlHelper.class.getDeclaredField("webView");
        f.setAccessible(true);
        return (WebView) f.get(ParseWebUrlHelper.getInstance());
    }

    /** Taps "more", plays the renderer's part for the parsed page, and returns the popup once shown. */
    public static PopupWindow more(PlayActivity a) throws Exception {
        AppTestSupport.click(a.findViewById(R.id.more_img));
        // The loading dialog must already show before the parse is rendered, and the wait below
        // detects that it closes once parsing yields an address.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingWhite && loading.isShowing());
        assertEquals("解析中。。。", ((TextView) loading.findViewById(com.example.zj_library.R.id.id_tv_loadingmsg)).getText().toString());
        // render plays the page load for the hidden parser view so that its page callbacks fire.
        AppTestSupport.render(parser());
        AppTestSupport.waitFor(() -> !loading.isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static int showcases(Activity a) {
        // Counts the showcase overlays attached directly to the decor view; the tip is shown once,
        // so a later PlayActivity should attach none.
        int n = 0;
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) n++;
        }
        return n;
    }

    @Test
    public void loadsLinesBlocksAdsAndShowsTipOnce() throws Exception {
        PlayActivity a = play("https://v.qq.com/x/cover/abc.html?cid=mzc002&vid=v9");
        ShadowWebView sw = page(a);
        String page = "https://v.qq.com/cover/5/mzc002.html";
        assertEquals(host + "line0/?url=" + page, sw.getLastLoadedUrl());
        int[] lines = {R.id.line1, R.id.line2, R.id.line3};
        for (int i = 0; i < 3; i++) {
            AppTestSupport.click(a.findViewById(lines[i]));
            assertEquals(host + "line" + (i + 1) + "/?url=" + page, sw.getLastLoadedUrl());
        }
        android.webkit.WebView inner = (android.webkit.WebView) ((WebView) a.findViewById(R.id.webView)).getView();
        // A configured ad URL gets a response with null data, which blocks it; a media URL gets
        // null, so the request goes ahead.
        android.webkit.WebResourceResponse ad = sw.getWebViewClient().shouldInterceptRequest(inner, host + "ad/2.js");
        assertNotNull(ad);
        assertNull(ad.getData());
        assertNull(sw.getWebViewClient().shouldInterceptRequest(inner, host + "media/line3-1.mp4"));

        // The tip appears on the first play screen; the second screen idles a full second and must
        // still show none.
        AppTestSupport.waitFor(() -> showcases(a) == 1);
        PlayActivity again = play(host + "site/video1.html");
        shadowOf(again.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, showcases(again));
    }

    @Test
    public void otherUrlsAreKept() {
        assertEquals(ApiClient.urls[0] + "https://v.qq.com/x/cover/abc.html", page(play("https://v.qq.com/x/cover/abc.html")).getLastLoadedUrl());
        assertEquals(ApiClient.urls[0] + host + "site/video1.html?cid=1", page(play(host + "site/video1.html?cid=1")).getLastLoadedUrl());
    }

    @Test
    public void moreFindsAddressAndOffersPlayerAndShare() throws Exception {
        AppTestSupport.config("wxkey", "wx-key");
        PlayActivity a = play(host + "site/video1.html");
        PopupWindow popup = more(a);
        assertTrue(popup.isShowing());
        // The parser loads the same line-0 URL as the visible player.
        assertEquals(host + "line0/?url=" + host + "site/video1.html", shadowOf((android.webkit.WebView) parser().getView()).getLastLoadedUrl());
        popup.getContentView().findViewById(R.id.other).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        String address = view.getDataString();
        // The address found is a line-0 media file on the local server with a hexadecimal name,
        // handed out with the type video/mp4.
        assertTrue(address, address.matches(host + "media/line0-[0-9a-f]+\\.mp4"));
        assertFalse(popup.isShowing());

        // A better address the page loads later is the one a second tap offers, without a new parse.
        android.webkit.WebView inner = (android.webkit.WebView) parser().getView();
        // Calling the client's onLoadResource directly acts as the page requesting this m3u8
        // resource, which outranks the mp4 found earlier.
        shadowOf(inner).getWebViewClient().onLoadResource(inner, "http://h.example/6.m3u8");
        AppTestSupport.click(a.findViewById(R.id.more_img));
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the title, a fixed suffix, and a share-page link whose url parameter
        // is the address in standard Base64.
        assertEquals("剧名在线播放" + host + "site/share.html?url="
                + Base64.getEncoder().encodeToString("http://h.example/6.m3u8".getBytes()), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backStepsBackInThePageFirstAndTwoQuickPressesLeave() throws Exception {
        PlayActivity a = play(host + "site/video1.html");
        ShadowWebView sw = page(a);
        sw.pushEntryToHistory(sw.getLastLoadedUrl()); // the renderer's part: a page loaded joins the history
        AppTestSupport.click(a.findViewById(R.id.line1));
        sw.pushEntryToHistory(sw.getLastLoadedUrl());
        // The page has two history entries, so the first back press steps the WebView back once,
        // the screen stays open, and the line-0 URL shows again.
        back(a);
        assertFalse(a.isFinishing());
        assertEquals(1, sw.getGoBackInvocations());
        assertEquals(host + "line0/?url=" + host + "site/video1.html", ((WebView) a.findViewById(R.id.webView)).getUrl());
        // The second press follows at once, which makes it a quick second press, so the screen
        // finishes.
        back(a);
        assertTrue(a.isFinishing());
    }

    static void back(Activity a) {
        // A full press is a down event then an up event; idling afterwards runs anything the
        // handling posted to the main looper.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(a.getMainLooper()).idle();
    }

    @Test
    public void addressesRankM3u8Mp4VideoLecloudAndNoneFails() throws Exception {
        PlayActivity a = play(host + "site/video1.html");
        AppTestSupport.click(a.findViewById(R.id.more_img));
        android.webkit.WebView inner = (android.webkit.WebView) parser().getView();
        android.webkit.WebViewClient page = shadowOf(inner).getWebViewClient();
        // Resources are fed from the lowest-ranked kind up: a plain host, a /video/ path, an .mp4,
        // then two .m3u8 addresses inside query parameters.
        for (String res : new String[]{"http://cdn.lecloud.com/v/1", "http://h.example/video/2", "http://h.example/3.mp4",
                "http://h.example/p?url=http://h.example/4.m3u8", "http://h.example/jx?v=http://h.example/5.m3u8"}) {
            page.onLoadResource(inner, res);
        }
        // onPageFinished ends the parse, and the best address collected is then offered in the
        // popup.
        page.onPageFinished(inner, shadowOf(inner).getLastLoadedUrl());
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.other).performClick();
        // Of the two m3u8 candidates, the later one wins, and it is taken from the v parameter
        // rather than as the whole URL.
        assertEquals("http://h.example/5.m3u8", shadowOf(a).getNextStartedActivity().getDataString());

        PlayActivity none = play(host + "site/video1.html");
        AppTestSupport.click(none.findViewById(R.id.more_img));
        inner = (android.webkit.WebView) parser().getView();
        // With no resources seen, finishing the page fails the parse, and a toast appears instead
        // of the popup.
        shadowOf(inner).getWebViewClient().onPageFinished(inner, shadowOf(inner).getLastLoadedUrl());
        AppTestSupport.waitFor(() -> "获取源失败,请尝试全网搜索影视投屏".equals(AppTestSupport.toastText()));
    }
}
