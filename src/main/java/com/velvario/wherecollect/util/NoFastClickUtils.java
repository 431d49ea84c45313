/*
 * Reports whether a call comes within 500 ms of the previous one, using static state shared by
 * every caller.
 */
package com.velvario.wherecollect.util;

/**
 * fast click 帮助类
 *
 */

public class NoFastClickUtils {

    private static long lastClickTime = 0;
    private static int spaceTime = 500;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();// 当前系统时间
        boolean isAllowClick;// 为true表示两次点击间隔过短
        if (currentTime-lastClickTime<= spaceTime) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        // Every call resets the time, so taps 400 ms apart keep counting as fast.
        lastClickTime = currentTime;
        return isAllowClick;
    }



}
