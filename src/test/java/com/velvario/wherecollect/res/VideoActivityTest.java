/*
 * Starts VideoActivity through Robolectric with an HTML page in the "html" extra, then checks that
 * the title bar is gone and that the web view's last loadDataWithBaseURL call carried exactly that
 * page as text/html.
 */
package com.velvario.wherecollect.res;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velvario.wherecollect.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void showsTheHtmlExtraFullScreen() {
        String html = "<html><body><video src=\"http://127.0.0.1/v.mp4\"></video>视频</body></html>";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("html", html);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // GONE rather than INVISIBLE, so the title bar takes no layout space at all.
        assertEquals(View.GONE, activity.titleLayout.getVisibility());
        WebView web = (WebView) activity.findViewById(R.id.webView);
        // getView() must be a platform WebView for this cast and for ShadowWebView to record the
        // load; the shadow keeps only the most recent such call.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((android.webkit.WebView) web.getView()).getLastLoadDataWithBaseURL();
        assertEquals(html, loaded.data);
        assertEquals("text/html", loaded.mimeType);
    }
}
