/*
 * Stand-in for the Umeng analytics agent (com.umeng.analytics.MobclickAgent): there is no
 * analytics service here, so page start/stop reports go nowhere.
 * Own code, written from the callers in this project.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * Umeng's agent records session time from these calls.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
