/*
 * Builds, shows and returns a non-cancellable AlertDialog with a title, a message and one or two
 * buttons. In portrait it narrows the dialog to six sevenths of the screen width. The three
 * overloads differ only in the buttons and listeners they take.
 */
package com.velvario.wherecollect.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.velvario.wherecollect.activity.BaseViewActivity;

public class DialogUtil {

    public static AlertDialog show(String title, String content, String ok, final Activity activity) {
        AlertDialog dialog=  new AlertDialog.Builder(activity).setTitle(title).setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The single button only closes the dialog.
                dialog.dismiss();
            }
        }).setMessage(content).create();
        // Back presses and outside touches cannot close it, so a button is the only way out.
        dialog.setCancelable(false);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
          // Applies only when width is below height; for example, a 1080 pixel wide portrait
          // screen gives 1080 * 6 / 7 = 925.7, cut to 925.
          if (BaseViewActivity.getScreenWidth(activity) < BaseViewActivity.getScreenHeigth(activity)) {
            params.width = (int) (BaseViewActivity.getScreenWidth(activity) * 6f / 7f);
        }
        dialog.getWindow().setAttributes(params);

        return dialog;
    }

    public static AlertDialog show(String title, String content, String ok,String cancel, final Activity activity, DialogInterface.OnClickListener onPositiveClick, DialogInterface.OnClickListener onNegativeClick) {
        // Button clicks still close the dialog after calling the given listener, which may be
        // null.
        AlertDialog dialog=  new AlertDialog.Builder(activity).setTitle(title).setPositiveButton(ok, onPositiveClick).setNegativeButton(cancel, onNegativeClick).setMessage(content).create();
        dialog.setCancelable(false);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
          if (BaseViewActivity.getScreenWidth(activity) < BaseViewActivity.getScreenHeigth(activity)) {
            params.width = (int) (BaseViewActivity.getScreenWidth(activity) * 6f / 7f);
        }
        dialog.getWindow().setAttributes(params);

        return dialog;
    }

    public static AlertDialog show(String title, String content, String ok, final Activity activity, DialogInterface.OnClickListener onPositiveClick, DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog dialog=  new AlertDialog.Builder(activity).setTitle(title).setPositiveButton(ok, onPositiveClick).setMessage(content).create();
        dialog.setCancelable(false);
        dialog.show();
        // The dismiss listener runs whenever the dialog closes, including after the positive
        // button.
        dialog.setOnDismissListener(onDismissListener);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
          if (BaseViewActivity.getScreenWidth(activity) < BaseViewActivity.getScreenHeigth(activity)) {
            params.width = (int) (BaseViewActivity.getScreenWidth(activity) * 6f / 7f);
        }
        dialog.getWindow().setAttributes(params);
        return dialog;
    }
}
