/*
 * Runs the app's start flow the way a device would, without the AppTestSupport helpers. It pumps
 * the main looper in 50 ms steps until StartActivity starts another activity, then builds
 * MainActivity from that same Intent. A second pump waits until imagesIn holds, then texts
 * collects the visible text and the decor view is drawn into a bitmap. NATIVE graphics mode makes
 * that drawing produce real pixels, and the server is stopped in finally even when a step fails.
 */
package com.velvario.wherecollect;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvario.wherecollect.activity.MainActivity;
import com.velvario.wherecollect.activity.StartActivity;
import com.velvario.wherecollect.application.MyApplication;
import com.velvario.wherecollect.util.WebSocketManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * The start: does the host's part only. Starts the stand-in server, points the settings at it,
 * launches StartActivity as Android would, follows it to MainActivity, prints the main screen and
 * saves target/main-screen.png. Run with README's start command; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            MyApplication.CONFIG_URL = server.baseUrl() + "json/data.json";
            WebSocketManager.url = server.wsUrl();
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            Intent next = null;
            // Both loops give up after 20 s of wall time. The first then fails, and the second
            // draws whatever has loaded.
            for (long t = System.currentTimeMillis(); next == null && System.currentTimeMillis() - t < 20000; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                next = shadowOf(start).getNextStartedActivity();
            }
            if (next == null) throw new AssertionError("StartActivity opened nothing");
            System.out.println("StartActivity opened " + next.getComponent().getClassName());
            // Building from next means MainActivity receives whatever StartActivity put into that
            // Intent.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            View decor = main.getWindow().getDecorView();
            // Glide fetches the platforms' and hot titles' images from the server; draw once they are in.
            for (long t = System.currentTimeMillis(); !imagesIn(decor) && System.currentTimeMillis() - t < 20000; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            StringBuilder shown = new StringBuilder();
            texts(decor, shown);
            System.out.println("Main screen shows:" + shown);
            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw.
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            File png = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect here.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Whether every image view shown holds an image. */
    private static boolean imagesIn(View v) {
        // A hidden view and everything under it count as loaded, so images that are not shown
        // never hold up the wait.
        if (v.getVisibility() != View.VISIBLE) return true;
        // Only image views with the id imageview are checked; other ImageViews pass whatever they
        // hold.
        if (v instanceof ImageView && v.getId() == R.id.imageview) return ((ImageView) v).getDrawable() != null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (!imagesIn(g.getChildAt(i))) return false;
        }
        return true;
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, and each text goes on its own indented line in tree order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("\n  ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
