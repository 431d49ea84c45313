/*
 * Checks that a text sent over the app's WebSocket comes back as a floating TextView in the window
 * manager while MainActivity is started. It also checks that stopping the activity drops the
 * started-activity count to 0 and that the floating views are then removed. The AppTestSupport
 * server and configuration are set up before the activity is built. The private static client must
 * be open before send is called.
 */
package com.velvario.wherecollect.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.activity.MainActivity;
import com.velvario.wherecollect.application.MyApplication;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {

    /** Texts of the views the app added to the window manager. */
    private static List<String> floating() {
        // Robolectric's window-manager shadow lists the views currently added to the window, which
        // is where the floating text is looked for.
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class));
        List<String> texts = new ArrayList<>();
        for (View v : wm.getViews()) {
            // Only TextViews are read; any other overlay view is skipped.
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    @Test
    public void echoIsShownAsFloatingTextWhileOneActivityIsStartedAndDroppedInTheBackground() throws Exception {
        AppTestSupport.server();
        AppTestSupport.config();
        // Reset so that the 1 after setup and the 0 after stop count only this test's activity,
        // whatever earlier tests left in the static field.
        MyApplication.mFinalCount = 0;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, MyApplication.mFinalCount);
        // client is private and static, so it is read by reflection to wait until the socket is
        // open before anything is sent.
        Field client = WebSocketManager.class.getDeclaredField("client");
        client.setAccessible(true);
        AppTestSupport.waitFor(() -> ((WebSocketClient) client.get(null)).isOpen());

        WebSocketManager.getInsetence(controller.get()).send("欢迎光临");
        // One task at a time: the text scrolls for 5 s of looper time, then is removed.
        long start = System.currentTimeMillis();
        while (!floating().contains("欢迎光临")) {
            // Bounds the wait by wall-clock time, since the reply arrives on the socket's own
            // thread.
            assertTrue("timed out", System.currentTimeMillis() - start < 15000);
            // Main-looper tasks run here only as the test runs them, one at a time; while the
            // looper is idle the test sleeps briefly so the socket thread can post the reply.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        controller.pause().stop();
        assertEquals(0, MyApplication.mFinalCount);
        AppTestSupport.waitFor(() -> floating().isEmpty());
    }
}
