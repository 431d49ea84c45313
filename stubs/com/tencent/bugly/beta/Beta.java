/*
 * Stand-in for Bugly's upgrade service (com.tencent.bugly.beta.Beta): it knows of no newer
 * version, so a check finds none; when not silent it says so with a Toast.
 * Own code, written from the callers in this project.
 */
package com.tencent.bugly.beta;

import android.widget.Toast;

import com.tencent.bugly.Bugly;

public class Beta {

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (!isSilence && Bugly.applicationContext != null) {
            Toast.makeText(Bugly.applicationContext, "已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
