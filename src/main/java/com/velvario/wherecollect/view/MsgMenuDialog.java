/*
 * Two-entry menu shown in an AlertDialog for one CollectBean. The constructor inflates
 * dialog_menu, binds its views to makeTop and delete and builds the dialog; show displays it at
 * six sevenths of the screen width. A click closes the dialog first, then calls reName for makeTop
 * or delete for delete. Both do nothing here and can be overridden by subclasses to act on
 * collect.
 */
package com.velvario.wherecollect.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.activity.MainActivity;
import com.velvario.wherecollect.entity.CollectBean;

public class MsgMenuDialog {

    @Bind(R.id.makeTop)
    TextView makeTop;
    @Bind(R.id.delete)
    TextView delete;
    private AlertDialog dialog;
    private View contentView;
    private Context context;
    CollectBean collect;

    public MsgMenuDialog(Context context, CollectBean collect) {
        this.context = context;
        this.collect = collect;
        contentView = View.inflate(context, R.layout.dialog_menu, null);
        ButterKnife.bind(this, contentView);
        dialog = new AlertDialog.Builder(context)
                .setView(contentView)
                .create();
    }

    public void delete() {

    }

    public void reName() {

    }

    @OnClick({R.id.makeTop, R.id.delete})
    public void onClick(View view) {
        dialog.dismiss();
        switch (view.getId()) {
            case R.id.makeTop:
                reName();
                break;
            case R.id.delete:
                delete();
                break;
        }
    }



    public void show() {
        dialog.setCancelable(true);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Applied after show(), once the window exists. A 1080-pixel screen gives 1080 * 6 / 7 =
        // 925.7, truncated to 925. The cast requires context to be an Activity.
        params.width = (int) (MainActivity.getScreenWidth((Activity) context) * 6f / 7f);
        dialog.getWindow().setAttributes(params);
    }
}
