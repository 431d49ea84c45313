/*
 * Sets up process-wide state when the app starts: the cache path, the LitePal database,
 * FileDownloader and Bugly, then a lifecycle callback that counts started activities. The rest of
 * the app reads these public static fields directly, with no locking, and object can be null, so
 * every reader has to check it.
 */
package com.velvario.wherecollect.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.Bugly;
import com.velvario.wherecollect.entity.MyObject;

import org.litepal.LitePal;

import java.io.File;

public class MyApplication extends Application {
    /**
     * Placeholder Bugly app id.
     */
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * Where the config is loaded from (a setting: tests point it at the stand-in server).
     */
    public static String CONFIG_URL = "https://www.app.example/json/data.json";

    /**
     * The loaded config, null until it is loaded.
     */
    public static MyObject object;
    public static int jiliDay;
    public static int hudongCount;
    /**
     * The app's cache folder (external when there is one, so a downloaded apk can be installed).
     */
    public static String CACHEPATH;
    /**
     * Activities started and not stopped: 0 means the app is in the background.
     */
    public static int mFinalCount;

    @Override
    public void onCreate() {
        super.onCreate();
        File cacheDir = getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not mounted, so the internal
        // cache is used instead.
        if (cacheDir == null) {
            cacheDir = getCacheDir();
        }
        // Set in Application.onCreate, which runs before any activity is created, so activities
        // can read it without a null check.
        CACHEPATH = cacheDir.getAbsolutePath();
        // Must run before any DataSupport bean such as CollectBean, RecordBean or SearchHisBean is
        // saved or queried.
        LitePal.initialize(this);
        FileDownloader.setup(this);
        // The last argument false turns off Bugly's debug mode.
        Bugly.init(this, BUGLY_APP_ID, false);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counted on start and stop: when one activity opens another, the new one starts
                // before the old one stops, so the count never drops to 0 in between.
                mFinalCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mFinalCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
