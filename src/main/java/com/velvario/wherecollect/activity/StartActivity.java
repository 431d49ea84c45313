/*
 * A launch screen. When the config is not yet in memory it requests the config over HTTP. A parsed
 * reply is saved and then used; on a network error the saved copy is tried, and if that fails too
 * a toast is shown and the screen closes. Once a config is in place, next sets the API base
 * address and compares versions, and either shows the update dialog or opens MainActivity and
 * finishes.
 */
package com.velvario.wherecollect.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.network.ApiClient;
import android.network.RequestQueuePool;
import android.network.Utf8StringRequest;
import android.network.VolleyErrorHelper;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.listener.Listener;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.application.MyApplication;
import com.velvario.wherecollect.entity.MyObject;
import com.velvario.wherecollect.util.DialogUtil;
import com.velvario.wherecollect.util.JsonUtils;
import com.velvario.wherecollect.util.SaveDate;
import com.velvario.wherecollect.util.StringUtils;
import com.velvario.wherecollect.util.ToastUtil;
import com.velvario.wherecollect.view.DialogDownloadAPP;

/**
 * Launcher. Loads the config when it is not loaded yet (falling back to the last kept copy on a
 * network error), offers an update when the config names a newer version, then opens MainActivity.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The config stays in MyApplication while the process lives, so a later launch in the same
        // process skips the request.
        if (MyApplication.object == null) {
            Listener<String> listener = new Listener<String>() {
                @Override
                public void onSuccess(String json) {
                    // As in MipushTestActivity, a reply that does not parse moves nothing on.
                    if (applyConfig(json)) {
                        // The reply is saved only after it parses, so the kept copy is always a
                        // config that has loaded once.
                        SaveDate.getInstence(StartActivity.this).setObjectString(json);
                        next();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    // Without the network the last config that loaded is used.
                    if (applyConfig(SaveDate.getInstence(StartActivity.this).getObjectString())) {
                        next();
                    } else {
                        // The message comes from VolleyErrorHelper, for example the timeout text
                        // for a TimeoutError.
                        ToastUtil.showCenter(StartActivity.this, VolleyErrorHelper.getMessage(error, StartActivity.this));
                        finish();
                    }
                }
            };
            Utf8StringRequest request = new Utf8StringRequest(Request.Method.GET, MyApplication.CONFIG_URL, listener);
            // The request runs asynchronously on the shared queue, so onCreate returns before
            // either listener method runs.
            RequestQueuePool.getQueue(this).add(request);
        } else {
            next();
        }
    }

    /**
     * Parses the config JSON into MyApplication, as MipushTestActivity does. False when it does not
     * parse (an empty kept copy included).
     */
    private boolean applyConfig(String json) {
        // A null result means the JSON did not parse, and nothing is changed.
        MyObject object = JsonUtils.objectFromJson(json, MyObject.class);
        if (object == null) {
            return false;
        }
        MyApplication.object = object;
        MyApplication.jiliDay = object.getJiliTime();
        MyApplication.hudongCount = object.getHudongCount();
        // Both lists are comma-separated, so "a,b" becomes two entries.
        ApiClient.adUrls = object.getAdString().split(",");
        ApiClient.urls = object.getUrl().split(",");
        return true;
    }

    private void next() {
        final MyObject object = MyApplication.object;
        // getData puts its query straight after this address.
        ApiClient.url = object.getBaseUrl();
        // The dialog appears only when the config names a higher version, for example 12 against
        // an installed 11; an equal or lower version goes straight to the main screen.
        if (object.getVersionCode() > StringUtils.getCurrentVersion(this)) {
            DialogUtil.show("发现新版本", "有新版本可以更新，是否立即更新？", "更新", "取消", this,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The download dialog finishes this activity when it is done.
                            new DialogDownloadAPP(StartActivity.this, object.getApkUrl(), "wherecollect.apk").show();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancelling the update continues to the main screen, just as when no
                            // update is offered.
                            openMain();
                        }
                    });
        } else {
            openMain();
        }
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps the launch screen out of the back stack behind MainActivity.
        finish();
    }
}
