/*
 * Sends messages to Log.e or Log.i; String.valueOf turns a null message into "null", as Log throws
 * on a null message.
 */
package com.velvario.wherecollect.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    private static final String TAG = "wherecollect";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
