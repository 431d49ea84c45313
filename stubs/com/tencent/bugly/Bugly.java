/*
 * Stand-in for the Bugly SDK entry point (com.tencent.bugly.Bugly): there is no crash-report or
 * upgrade service here, so init has nothing to set up.
 * Own code, written from the callers in this project.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    /**
     * Bugly itself starts crash reporting and its upgrade service from this call.
     */
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
