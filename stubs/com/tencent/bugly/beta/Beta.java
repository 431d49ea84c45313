/*
 * Stand-in for Bugly's upgrade service (com.tencent.bugly.beta.Beta): it knows of no newer
 * version, so a check finds none; the app's only check is silent, so nothing is shown.
 * Own code, written from the callers in this project.
 */
package com.tencent.bugly.beta;

public class Beta {

    /**
     * Bugly's own check asks its server for a newer version.
     */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
