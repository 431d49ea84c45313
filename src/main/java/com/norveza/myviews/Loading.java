/*
 * A loading dialog with an animated image and a message line. show builds a new dialog or reuses
 * one passed in, sets its text and shows it, and hands the dialog back so the caller can keep it.
 * The animation starts once the window has focus.
 */
package com.norveza.myviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.example.zj_library.R;

/**
 * 加载对话框
 */
public class Loading extends Dialog {

    private Loading(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A null context gives null and shows nothing; a dialog passed in is reused.
     */
    public static Loading show(Loading loading, Context context, String message) {
        if (context == null) {
            return null;
        }
        if (loading == null) {
            loading = createDialog(context);
        }
        // The message is set after the content view exists, so the text view can be found whether
        // the dialog is new or reused.
        loading.setMessage(message);
        loading.setCancelable(true);
        loading.setCanceledOnTouchOutside(false);
        // Showing can throw, for example when the activity's window is already gone; the error is
        // printed and the dialog is still returned.
        try {
            loading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loading;
    }

    private static Loading createDialog(Context context) {
        Loading loading = new Loading(context, R.style.CustomDialog1);
        loading.setContentView(R.layout.customprogressdialog);
        // The dialog's window is centered on the screen.
        loading.getWindow().getAttributes().gravity = Gravity.CENTER;
        return loading;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The frame animation starts once the window has focus.
        ((AnimationDrawable) findViewById(R.id.loadingImageView).getBackground()).start();
    }

    public Loading setMessage(String strMessage) {
        TextView tvMsg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
        // If the layout has no message view, the text is left as it is and the call does nothing.
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return this;
    }
}
