/*
 * Shows short messages as toasts in three ways: a plain system toast with the caller's duration,
 * and two custom toasts. Each custom toast inflates layout_toast_msg, puts the message in its text
 * view, fills the screen width and shows for LENGTH_LONG. One sits below the top by the
 * title_hight dimension and the other is centred vertically.
 */
package com.velvario.wherecollect.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velvario.wherecollect.R;

/**
 * 类型说明 ：吐司弹窗
 */


public class ToastUtil {

    /**
     * 普通吐司弹窗
     * @param message
     * @param duration
     */
    public static void show(Context context, String message, int duration){
        Toast.makeText(context ,message ,duration).show();
    }

    /**
     * 顶部弹窗
     * @param context
     * @param message
     */
    public static void showTopMsg(Context context , String message){
        // Inflated with no parent, so the root element's layout_ attributes are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_msg , null);
        TextView textView = view.findViewById(R.id.top_show_msg_tv);
        textView.setText(message);
        Toast toast = new Toast(context);
        // getDimension returns pixels as a float, cast to int for the offset, so the toast begins
        // just below a bar of that height.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL,0, (int) context.getResources().getDimension(R.dimen.title_hight));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * 中央弹窗
     * @param context
     * @param message
     */
    public static void showCenter(Context context , String message){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_msg , null);
        TextView textView = view.findViewById(R.id.top_show_msg_tv);
        textView.setText(message);
        Toast toast = new Toast(context);
        // Zero offsets keep it centred vertically while FILL_HORIZONTAL stretches it across the
        // width.
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL,0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

}
