/*
 * Checks the MouseView pointer that the play screens show in TV mode. D-pad keys move it, and
 * center or enter becomes a DOWN/UP touch pair on the page view under it. The helpers switch the
 * shadow UiModeManager to TV, find the pointer in the decor view, send whole key presses, and give
 * the page view a size and a touch recorder. Each test calls tv() before building its activity,
 * and setUp loads the served config first so the play screens have a host to load from.
 */
package com.allavan.mouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.activity.PlayActivity;
import com.velvario.wherecollect.activity.PlayActivityTest;
import com.velvario.wherecollect.activity.PlayTvActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MouseControllerTest {
    private String host;

    @Before
    public void setUp() throws Exception {
        host = AppTestSupport.loadConfig().baseUrl();
    }

    private static void tv() {
        // Robolectric reports a normal mode type by default, so isTv stays false until this shadow
        // call sets television.
        UiModeManager ui = (UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE);
        shadowOf(ui).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }

    private static MouseView pointer(Activity a) {
        return AppTestSupport.find(a.getWindow().getDecorView(), MouseView.class);
    }

    /**
     * Both halves of the press are always dispatched. The result is true only if the down and the
     * up were each handled.
     */
    private static boolean key(Activity a, int code) {
        boolean down = a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        return a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code)) && down;
    }

    /** Touches reaching the page, as {action, x, y} in its own coordinates. */
    private static List<float[]> touches(Activity a) {
        List<float[]> seen = new ArrayList<>();
        // The layout's webView is the X5 view frame, and getView returns the inner view that
        // actually receives touches.
        View frame = a.findViewById(R.id.webView);
        View page = ((WebView) frame).getView();
        // The renderer's part: without a WebView provider the page has no size (it fills its frame)
        // and takes no touches (a page takes them).
        page.setRight(frame.getWidth());
        page.setBottom(frame.getHeight());
        // The action is stored as a float next to the coordinates, and the assertions cast it back
        // to int.
        page.setOnTouchListener((v, e) -> seen.add(new float[]{e.getAction(), e.getX(), e.getY()}));
        return seen;
    }

    @Test
    public void tvPointerMovesByDpadAndClicksThePageUnderIt() throws Exception {
        tv();
        String url = host + "site/video1.html";
        // The same key sequence runs on both play screens, so the pointer behaves the same in
        // either.
        for (Activity a : new Activity[]{PlayActivityTest.play(url), PlayTvActivityTest.live(url)}) {
            MouseView mouse = pointer(a);
            assertNotNull(a.getClass().getName(), mouse);
            assertEquals(View.VISIBLE, mouse.getVisibility());
            List<float[]> seen = touches(a);
            assertTrue(key(a, KeyEvent.KEYCODE_DPAD_UP)); // off PlayTvActivity's collect button
            assertTrue(key(a, KeyEvent.KEYCODE_DPAD_CENTER));
            // One DPAD_CENTER press must produce exactly one touch pair.
            assertEquals(2, seen.size());
            assertEquals(MotionEvent.ACTION_DOWN, (int) seen.get(0)[0]);
            assertEquals(MotionEvent.ACTION_UP, (int) seen.get(1)[0]);
            assertTrue(key(a, KeyEvent.KEYCODE_DPAD_LEFT));
            assertTrue(key(a, KeyEvent.KEYCODE_DPAD_UP));
            assertTrue(key(a, KeyEvent.KEYCODE_ENTER));
            assertEquals(4, seen.size());
            // Left then up moves the pointer one MOUSE_MOVE_STEP on each axis, so the second
            // click's DOWN (index 2) lands that far left of and above the first, in page
            // coordinates.
            assertEquals(seen.get(0)[1] - MouseController.MOUSE_MOVE_STEP, seen.get(2)[1], 0.01);
            assertEquals(seen.get(0)[2] - MouseController.MOUSE_MOVE_STEP, seen.get(2)[2], 0.01);
        }
    }

    @Test
    public void noPointerOffTv() throws Exception {
        PlayActivity a = PlayActivityTest.play(host + "site/video1.html");
        assertNull(pointer(a));
        List<float[]> seen = touches(a);
        // Off TV only the page is checked: the key may or may not be handled, but no touch may
        // reach it.
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(seen.isEmpty());
    }

    @Test
    public void pointerStopsAtTheScreenEdge() throws Exception {
        tv();
        PlayActivity a = PlayActivityTest.play(host + "site/video1.html");
        // The pointer view's height minus one is the lowest row the pointer can reach.
        int bottom = pointer(a).getHeight() - 1;
        List<float[]> seen = touches(a);
        key(a, KeyEvent.KEYCODE_ENTER);
        // Five DPAD_DOWN presses are meant to run past the bottom, where the pointer is held at
        // the edge.
        for (int i = 0; i < 5; i++) key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        key(a, KeyEvent.KEYCODE_ENTER);
        // Index 2 is the second click's DOWN. Its y is the first click's y plus the distance from
        // MOUSE_STARY to the bottom row; for example, with height 800 and a start of 100 it lies
        // 699 lower.
        assertEquals(seen.get(0)[2] + bottom - MouseController.MOUSE_STARY, seen.get(2)[2], 0.01);
    }
}
