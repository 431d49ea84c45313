/*
 * Stand-in for the Bugly SDK entry point (com.tencent.bugly.Bugly): there is no crash-report or
 * upgrade service here; init keeps the application context for the upgrade stand-in (Beta).
 * Own code, written from the callers in this project.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    /** The application context given to init (null before init). */
    public static Context applicationContext;

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
    }
}
