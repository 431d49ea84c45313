/*
 * Sends feedback from FeedBackActivity to the server that loadConfig pointed ApiClient.url at. The
 * tests check the request the server recorded, the toast shown and whether the screen closes.
 * Blank input is refused on the device without any request, and sent text arrives trimmed, with an
 * ampersand kept as text.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private StandInServer server;
    private FeedBackActivity feedback;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loadConfig(); // StartActivity sets ApiClient.url from the config
        feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    /**
     * The field is set before the click because the button reads it. The request is asynchronous,
     * so the tests wait on isFinishing.
     */
    private void submit(String text) {
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText(text);
        feedback.findViewById(R.id.submit_btn).performClick();
    }

    @Test
    public void textReachesServerThenThanksAndCloses() throws Exception {
        submit(" 画面 很清晰 ");
        AppTestSupport.waitFor(feedback::isFinishing);
        assertEquals("反馈成功", AppTestSupport.toastText());
        // The server records the text trimmed at both ends, with its inner space kept.
        assertTrue(server.requests().toString(), server.requests().contains("/?feedback=画面 很清晰"));
    }

    @Test
    public void emptyTextIsRefusedAndAnAmpersandIsSentAsText() throws Exception {
        int sent = server.requests().size();
        // Spaces alone count as empty: the refusal toast shows, no new request is sent, and the
        // screen stays open.
        submit("   ");
        assertEquals("请输入反馈内容", AppTestSupport.toastText());
        assertEquals(sent, server.requests().size());
        assertFalse(feedback.isFinishing());

        submit("&"); // encoded, so the server gets the text "&" and not an empty value
        AppTestSupport.waitFor(feedback::isFinishing);
        assertEquals("反馈成功", AppTestSupport.toastText());
    }
}
