/*
 * A feedback screen. It checks that the text is not empty, posts it under the "feedback" key
 * through ApiClient while a loading dialog shows, and on success shows a toast and closes. Empty
 * input never reaches the network.
 */
package com.velvario.wherecollect.activity;

import android.network.ApiClient;
import android.network.ResponseCallback;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norveza.myviews.Loading;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.entity.ResponseResult;
import com.velvario.wherecollect.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the typed feedback to the app API; closes once the server took it.
 */
public class FeedBackActivity extends BaseViewActivity {
    private EditText feedbackEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class's override places this layout under the title bar.
        setContentView(R.layout.activity_feed_back);
        titleLayout.setBack(true, null);
        titleLayout.setTitle("意见反馈");
        feedbackEdit = (EditText) findViewById(R.id.feedback_edit);
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The text is trimmed, so input of only spaces counts as empty and gets the prompt.
        String text = feedbackEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showCenter(this, "请输入反馈内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("feedback", text);
        // A new dialog is created here (null means none is reused) and handed to the response
        // callback.
        Loading loading = Loading.show(null, this, "提交中...");
        ApiClient.getData(this, map, new ResponseCallback(this, loading) {
            @Override
            protected void onSuccess2(ResponseResult responseResult) {
                ToastUtil.showCenter(FeedBackActivity.this, "反馈成功");
                // The screen closes only from onSuccess2; on any other outcome it stays open with
                // the text still typed in.
                finish();
            }
        });
    }
}
