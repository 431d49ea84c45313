/*
 * Opens the document named by the "path" extra in an X5 TbsReaderView placed in the layout's
 * frame, with the file name as the title. The file's extension decides whether the reader can
 * handle it, and a tip is shown when it can't. The reader is stopped when the activity is
 * destroyed.
 */
package com.velvario.wherecollect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;
import com.velvario.wherecollect.R;

import java.io.File;

/**
 * Shows the document at the "path" extra with the X5 reader; says so when the reader can't open it.
 */
public class TestActivity extends BaseViewActivity implements TbsReaderView.ReaderCallback {
    private TbsReaderView readerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        String path = getIntent().getStringExtra("path");
        File file = new File(path);
        titleLayout.setBack(true, null);
        titleLayout.setTitle(file.getName());

        readerView = new TbsReaderView(this, this);
        ((FrameLayout) findViewById(R.id.reader_layout)).addView(readerView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The extension is taken after the last dot and lowercased, so "Report.PDF" gives "pdf"; a
        // name with no dot keeps an empty suffix.
        String suffix = "";
        int dot = file.getName().lastIndexOf('.');
        if (dot >= 0) {
            suffix = file.getName().substring(dot + 1).toLowerCase();
        }
        // The reader needs the X5 core; without it preOpen is false.
        if (readerView.preOpen(suffix, false)) {
            // The reader works in a folder under the app cache; mkdirs leaves a folder that
            // already exists as it is.
            File temp = new File(getCacheDir(), "TbsReaderTemp");
            temp.mkdirs();
            Bundle bundle = new Bundle();
            bundle.putString(TbsReaderView.KEY_FILE_PATH, path);
            bundle.putString(TbsReaderView.KEY_TEMP_PATH, temp.getPath());
            readerView.openFile(bundle);
        } else {
            TextView tips = (TextView) findViewById(R.id.tips_tv);
            tips.setText("无法打开该文件");
            tips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reader callbacks are received but not acted on.
     */
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader is stopped when the screen goes away, after the superclass's teardown.
        readerView.onStop();
    }
}
