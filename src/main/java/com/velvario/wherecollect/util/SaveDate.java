/*
 * Stores a handful of app flags, counters and timestamps in one private SharedPreferences file
 * named "saveDate", each behind a getter and setter pair over a fixed key. getInstence must run
 * before any accessor, because it lazily creates both the singleton and the static preferences
 * handle that every accessor reads. Setters write through commit(), which blocks until the value
 * is saved. Getters return a default when the key has never been written.
 */
package com.velvario.wherecollect.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Function : 保存数据到本地
 */
public class SaveDate {
    /**
     * Single shared instance, built on the first getInstence call with whatever context that call
     * passes; contexts passed later are not stored.
     */
    private static SaveDate SAVEDATE;
    private Context context;
    /**
     * Static handle used by every accessor; it stays null until getInstence opens the file, so
     * calling an accessor first throws NullPointerException.
     */
    static SharedPreferences sharedPreferences;

    private SaveDate(Context context) {
        this.context = context;
    }

    /**
     * 取得实例对象
     *
     * @param context
     */
    public static SaveDate getInstence(Context context) {
        if (SAVEDATE == null) {
            SAVEDATE = new SaveDate(context);
        }
        // Checked apart from the instance, so the handle is opened from the context of whichever
        // call first finds it null.
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("saveDate", Context.MODE_PRIVATE);
        }
        return SAVEDATE;
    }


    public long lastShowAdTime() {
        return sharedPreferences.getLong("lastShowAdTime", 0);
    }

    public void setLastShowAdTime(long lastShowAdTime) {

        Editor editor = sharedPreferences.edit();
        editor.putLong("lastShowAdTime", lastShowAdTime);
        // commit() writes synchronously on the calling thread, unlike apply().
        editor.commit();

    }

    public int getClickCount() {
        return sharedPreferences.getInt("clickCount", 0);
    }

    public void setClickCount(int clickCount) {

        Editor editor = sharedPreferences.edit();
        editor.putInt("clickCount", clickCount);
        editor.commit();

    }

    public String getObjectString() {
        return sharedPreferences.getString("object", "");
    }

    public void setObjectString(String objectString) {
        Editor editor = sharedPreferences.edit();
        editor.putString("object", objectString);
        editor.commit();

    }


    public Long getLastVideoTime() {
        // Unset default is Long.MAX_VALUE rather than the 0 used by the other timestamps here.
        return sharedPreferences.getLong("LastVideoTime", Long.MAX_VALUE );
    }

    public void setLastVideoTime(Long lastVideoTime) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The boxed argument is unboxed here, so passing null throws NullPointerException.
        editor.putLong("LastVideoTime", lastVideoTime);
        editor.commit();
    }


    /**
     * 是否显示激励广告提示弹框
     */
    public boolean isShowJiliDialog() {
        return sharedPreferences.getBoolean("isShowJiliDialog", true);
    }

    public void setShowJiliDialog(boolean showJiliDialog) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isShowJiliDialog", showJiliDialog);
        editor.commit();
    }


    /**
     * 是否是首次分享
     */
    public boolean isFirstShare(int pageId) {
        // Key carries the page id, e.g. pageId 3 reads "isFirstShare3", so each page keeps its own
        // flag, true until set.
        return sharedPreferences.getBoolean("isFirstShare"+pageId, true);
    }

    public void setIsFirstShare(boolean isFirstShare, int pageId) {
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstShare" + pageId, isFirstShare);
        editor.commit();

    }


    /**
     * 是否首次进入帮助页面
     */
    public boolean isFirstHelp() {
        return sharedPreferences.getBoolean("isFirstHelp", true);
    }

    public void setIsFirstHelp(boolean isFirstHelp) {
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstHelp", isFirstHelp);
        editor.commit();

    }

    public long getShowShareTime() {
        return sharedPreferences.getLong("showShareTime", 0);
    }

    public void setShowShareTime(long showShareTime) {

        Editor editor = sharedPreferences.edit();
        editor.putLong("showShareTime", showShareTime);
        editor.commit();

    }

    public long getHongbaoTime() {
        return sharedPreferences.getLong("hongbaoTime", 0);
    }

    public void setHongbaoTime(long hongbaoTime) {

        Editor editor = sharedPreferences.edit();
        editor.putLong("hongbaoTime", hongbaoTime);
        editor.commit();

    }

    public void setFirstStart(long firstStart) {
        Editor editor = sharedPreferences.edit();
        editor.putLong("firstStart", firstStart);
        editor.commit();
    }

    public long getFirstStart() {
        return sharedPreferences.getLong("firstStart", 0);
    }

}
