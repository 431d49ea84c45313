/*
 * Full-width dialog that downloads an APK from a given URL into MyApplication.CACHEPATH and then
 * starts its installation. The constructor binds the layout's views and fixes the target file.
 * show sizes the window and starts the download, whose listener drives the progress bar. On
 * completion installApk opens the package installer; on an error or warning the dialog opens a
 * fixed download page in the browser instead. Both paths dismiss the dialog and finish the host
 * once their intent is started, so the Context passed in must be an Activity.
 */
package com.velvario.wherecollect.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.application.MyApplication;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * @describe:下载新versionName的app Dialog
 */

public class DialogDownloadAPP extends Dialog {
    private Context context;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    private String url;
    private File apkFile;

    public DialogDownloadAPP(Context context, String url, String fileName) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_download_apps_view);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        this.context = context;
        this.url = url;
        // fileName is resolved against MyApplication.CACHEPATH; the download writes to this file
        // and installApk later reads it.
        apkFile = new File(MyApplication.CACHEPATH, fileName);
    }

    @Override
    public void show() {
        super.show();
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = width;
        this.getWindow().setAttributes(attributes);

        // The back key may close the dialog, but touches outside it do not.
        this.setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Every call to show starts a download of url into apkFile.
        download();
    }

    private void download() {
        // 创建监听器
        FileDownloadListener queueTarget = new FileDownloadListener() {

            @Override
            protected void pending(BaseDownloadTask task,
                                    int soFarBytes, int totalBytes) {
                // totalBytes becomes the bar maximum so progress can use raw byte counts; for
                // example, 4000000 total and 1000000 so far shows a quarter-filled bar.
                progressbar.setMax(totalBytes);
            }

            @Override
            protected void paused(BaseDownloadTask task,
                                    int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task,
                                    int soFarBytes, int totalBytes) {
                progressbar.setMax(totalBytes);
                progressbar.setProgress(soFarBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Forced to 100 of 100 so the bar reads full whatever the last reported byte count
                // was.
                progressbar.setMax(100);
                progressbar.setProgress(100);
                installApk();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                e.printStackTrace();
                // A failed download falls back to showing the download page in a browser, then
                // closes the dialog and the Activity; the cast to Activity throws if context is
                // not one.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.app-download.example/download");
                intent.setData(content_url);
                context.startActivity(intent);
                dismiss();
                ((Activity) context).finish();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.app-download.example/download");
                intent.setData(content_url);
                context.startActivity(intent);
                dismiss();
                ((Activity) context).finish();
            }
        };

        // Progress callbacks come at most every 2000 ms and no more than 100 times in all; the
        // file is written to apkFile's absolute path.
        FileDownloader.getImpl().create(url)
                .setCallbackProgressMinInterval(2000)
                .setCallbackProgressTimes(100)
                .setPath(apkFile.getAbsolutePath())
                .setListener(queueTarget).start();
    }


    /**
     * 安装app
     */
    private void installApk() {
        // If the file is missing, nothing happens and the dialog stays open.
        if (apkFile != null && apkFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
            context.startActivity(intent);
            dismiss();
            ((Activity) context).finish();
        }
    }
}
