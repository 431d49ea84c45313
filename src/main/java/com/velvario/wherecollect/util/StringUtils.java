/*
 * Reads this app's version name and code from the PackageManager, tells TV ui mode and large
 * screens apart from a Context, and gives null-tolerant List checks. Both version getters go
 * through getPackageInfo. It turns a missing package into null, so callers get "" or 0 and never
 * the exception.
 */
package com.velvario.wherecollect.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import java.util.List;

public class StringUtils {

    /**
     * 当前版本名, "" when the package is not found.
     */
    public static String getCurrentVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 当前版本号 (versionCode), 0 when the package is not found.
     */
    public static int getCurrentVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Looks up this app's own package with flags 0, so no optional sections of PackageInfo are
     * requested. On NameNotFoundException it prints the trace and returns null, which the two
     * getters above map to their defaults.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否电视 (TV ui mode)
     */
    public static boolean isTv(Context context) {
        // A null manager counts as not a TV rather than throwing.
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * 是否平板 (large screen or bigger)
     */
    public static boolean isPad(Context context) {
        // The mask keeps only the size class of screenLayout: small 1, normal 2, large 3, xlarge
        // 4. Comparing with >= large counts both large and xlarge as a pad; a normal phone (2) is
        // not one.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A null list is treated the same as an empty one.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * A null list gives 0, so callers can loop over the size without their own null check.
     */
    public static int getListSize(List list) {
        return list == null ? 0 : list.size();
    }
}
