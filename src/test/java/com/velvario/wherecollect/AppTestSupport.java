package com.velvario.wherecollect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.network.ApiClient;
import android.os.Looper;

import com.velvario.wherecollect.application.MyApplication;
import com.velvario.wherecollect.util.WebSocketManager;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** Shared test setup: the stand-in server on 127.0.0.1 and a wait on the main looper. */
public final class AppTestSupport {
    private static StandInServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in server once, points the app's settings at it and clears the loaded config. */
    public static StandInServer server() throws IOException {
        if (server == null) {
            server = StandInServer.start();
        }
        MyApplication.CONFIG_URL = server.baseUrl() + "json/data.json";
        WebSocketManager.url = server.wsUrl();
        MyApplication.object = null;
        ApiClient.url = "";
        return server;
    }

    /** Runs the main looper in short steps until the condition holds (at most 15 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long start = System.currentTimeMillis();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() - start < 15000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
