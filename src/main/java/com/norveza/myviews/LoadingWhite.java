/*
 * Builds and shows a centered loading dialog with an animated image and a message line. Callers
 * keep the returned instance and pass it to the next show call, which creates a new dialog through
 * createDialog only when it is given null.
 */
package com.norveza.myviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.example.zj_library.R;

/**
 * 填充界面的对话框
 *
 */

public class LoadingWhite extends Dialog {

    private String msg = "";

    private LoadingWhite(Context context) {
        super(context);
    }

    private LoadingWhite(Context context, int theme) {
        super(context, theme);
    }

    //提供对话框的显示
    public static LoadingWhite show
            (LoadingWhite customProgressDialog1, Context context, String message) {
        // A null context returns null without creating or showing anything; any exception thrown
        // by show is printed and swallowed, and the instance is still returned.
        if (context == null) {
            customProgressDialog1 = null;
        } else {
            if (customProgressDialog1 == null) {
                customProgressDialog1 = createDialog(context);
            }
            customProgressDialog1.setMessage(message);
            customProgressDialog1.setCancelable(true);
            customProgressDialog1.setCanceledOnTouchOutside(false);
            try {
                customProgressDialog1.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customProgressDialog1;
    }

    /**
     * Unlike the other overload, this one has no null-context check, leaves the cancel settings
     * unchanged and always sets the fixed loading text.
     */
    public static LoadingWhite show(LoadingWhite customProgressDialog1, Context context) {
        if (customProgressDialog1 == null) {
            customProgressDialog1 = createDialog(context);
        }
        customProgressDialog1.setMessage("拼命加载中...");
        try {
            customProgressDialog1.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customProgressDialog1;
    }

    // 创建对话框
    private static LoadingWhite createDialog(Context context) {
        LoadingWhite
                customProgressDialog1 = new LoadingWhite(context, R.style.CustomProgressDialog1);
        // The content view is set here so setMessage can find its TextView as soon as the instance
        // is returned.
        customProgressDialog1.setContentView(R.layout.customprogressdialog1);
        customProgressDialog1.getWindow().getAttributes().gravity = Gravity.CENTER;
        return customProgressDialog1;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {//加载显示动画
        // The image's background must be an AnimationDrawable, and start is called on every focus
        // change, whether focus is gained or lost.
        AnimationDrawable animationDrawable = (AnimationDrawable) findViewById(R.id.loadingImageView).getBackground();
        animationDrawable.start();
    }

    //设置加载对话框提示内容
    public LoadingWhite setMessage(String strMessage) {
        TextView tvMsg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
        // The text is stored even when the TextView is missing, so getMsg returns the last message
        // set.
        this.msg = strMessage;
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return this;
    }

    //获得加载对话框的提示内容
    public String getMsg() {
        return msg;
    }
}
