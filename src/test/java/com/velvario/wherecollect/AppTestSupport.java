/*
 * Gives the tests their shared fixtures. These are one StandInServer per JVM with the app's static
 * URLs pointed at it, a bounded main-looper wait, and helpers to fetch served text, build a
 * config, read toasts, replay a page, find views and click. Order matters: server() clears
 * MyApplication.object and ApiClient.url, so loadConfig or config(...) must follow before code
 * that needs them. Every helper that waits uses waitFor, which fails the test after 15 seconds.
 */
package com.velvario.wherecollect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.network.ApiClient;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvario.wherecollect.entity.MyObject;
import com.velvario.wherecollect.util.JsonUtils;

import com.velvario.wherecollect.application.MyApplication;
import com.velvario.wherecollect.util.WebSocketManager;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.net.URL;
import java.util.Scanner;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowToast;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

/** Shared test setup: the stand-in server on 127.0.0.1 and a wait on the main looper. */
public final class AppTestSupport {
    /**
     * Static, so one server serves every test in the JVM; nothing here ever stops it.
     */
    private static StandInServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in server once, points the app's settings at it and clears the loaded config. */
    public static StandInServer server() throws IOException {
        if (server == null) {
            server = StandInServer.start();
        }
        // These statics are reassigned on every call, not just the first, since a test may have
        // changed them.
        MyApplication.CONFIG_URL = server.baseUrl() + "json/data.json";
        WebSocketManager.url = server.wsUrl();
        // Clearing the loaded config makes the next config load come from the server.
        MyApplication.object = null;
        ApiClient.url = "";
        return server;
    }

    /** Runs the main looper in short steps until the condition holds (at most 15 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long start = System.currentTimeMillis();
        while (!condition.call()) {
            // The condition is checked before each step, so one that already holds returns without
            // moving the clock. Each step advances the looper clock by 20 ms, so a task delayed by
            // 1 s needs about 50 steps.
            assertTrue("timed out", System.currentTimeMillis() - start < 15000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent found, because getNextStartedActivity
        // removes it from the shadow's queue.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of a URL fetched over HTTP. */
    public static String fetch(String url) throws IOException {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter makes the whole stream a single token. An empty body makes next()
            // throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Sets MyApplication.object from the server's config parsed by the app, fields replaced by (name, value) pairs. */
    public static MyObject config(Object... changes) throws IOException {
        JsonObject json = JsonParser.parseString(fetch(MyApplication.CONFIG_URL)).getAsJsonObject();
        // changes is read as name, value pairs. For example config("a", 1, "b", true) replaces a
        // and b, and an odd length throws on the last name.
        for (int i = 0; i < changes.length; i += 2) {
            // Converting through Gson lets a value of any type, such as a string, number or list,
            // replace the field.
            json.add((String) changes[i], new Gson().toJsonTree(changes[i + 1]));
        }
        return MyApplication.object = JsonUtils.objectFromJson(json.toString(), MyObject.class);
    }

    /** Text of the latest toast: ToastUtil's own view or a plain Toast.makeText. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        View text = view == null ? null : view.findViewById(R.id.top_show_msg_tv);
        // If the toast has a view holding top_show_msg_tv, that text is returned; otherwise the
        // text of a plain makeText toast.
        return text != null ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Loads the served config through the app (StartActivity), which sets ApiClient.urls/adUrls/url. */
    public static StandInServer loadConfig() throws Exception {
        StandInServer s = server();
        // setup runs StartActivity through resume. Waiting for the activity it starts means the
        // config has been loaded and applied.
        nextStarted(Robolectric.buildActivity(com.velvario.wherecollect.activity.StartActivity.class).setup().get());
        return s;
    }

    /**
     * Plays the page renderer's part for the page last loaded into the X5 view: fetches it from the
     * stand-in server and reports to the view's client what the page causes (start, each src="..."
     * resource it requests, finish).
     */
    public static void render(com.tencent.smtt.sdk.WebView web) throws Exception {
        android.webkit.WebView inner = (android.webkit.WebView) web.getView();
        ShadowWebView sw = shadowOf(inner);
        String url = sw.getLastLoadedUrl();
        String html = fetch(url);
        android.webkit.WebViewClient client = sw.getWebViewClient();
        client.onPageStarted(inner, url, null);
        // Only double-quoted src attributes are found, and they are reported in document order.
        Matcher m = Pattern.compile("src=\"([^\"]+)\"").matcher(html);
        while (m.find()) {
            client.shouldInterceptRequest(inner, m.group(1));
            client.onLoadResource(inner, m.group(1));
        }
        client.onPageFinished(inner, url);
    }

    /** The first view of the type in the tree under v (v itself included), or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        // Depth-first with v checked before its children, so the first match in child order wins.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * A tap on the view, then the main looper runs. ButterKnife's click debounce is a static flag that
     * a post turns back on; a test that ended right after a tap leaves it off, so it is set on first.
     */
    public static void click(View view) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
