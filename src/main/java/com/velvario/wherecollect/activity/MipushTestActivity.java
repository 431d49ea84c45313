/*
 * Handles the opening of a push notification. If MyApplication.object is still null, it fetches
 * the JSON config from CONFIG_URL, fills the application and ApiClient globals from it, and
 * continues to StartActivity. Otherwise it goes straight to MainActivity. In both branches the
 * activity finishes itself after starting the next screen.
 */
package com.velvario.wherecollect.activity;

import android.network.ApiClient;
import android.network.RequestQueuePool;
import android.network.Utf8StringRequest;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.listener.Listener;
import com.velvario.wherecollect.application.MyApplication;
import com.velvario.wherecollect.entity.MyObject;
import com.velvario.wherecollect.util.JsonUtils;
import com.umeng.message.UmengNotifyClickActivity;

public class MipushTestActivity extends UmengNotifyClickActivity {
	private static String TAG = MipushTestActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MyApplication.object==null) {
			// Only a success listener is given. If parsing yields null, nothing is started and
			// this activity stays open.
			Listener<String> jsonInputStreamListener=new Listener<String>() {
				@Override
				public void onSuccess(String json) {
					MyApplication.object= JsonUtils.objectFromJson(json,MyObject.class);
					if(MyApplication.object!=null){
						MyApplication.jiliDay = MyApplication.object.getJiliTime();
						MyApplication.hudongCount=MyApplication.object.getHudongCount();
						// The comma-separated config strings become arrays; for example, "a,b"
						// gives ["a", "b"].
						ApiClient.adUrls= MyApplication.object.getAdString().split(",");
						ApiClient.urls=MyApplication.object.getUrl().split(",");
						Intent intent = new Intent(MipushTestActivity.this, StartActivity.class);
						startActivity(intent);
						finish();
					}

				}
			};
			Utf8StringRequest request = new Utf8StringRequest(Request.Method.GET, MyApplication.CONFIG_URL, jsonInputStreamListener);
			RequestQueuePool.getQueue(this).add(request);
		}else{
			Intent intent=new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
		}

	}

	@Override
	public void onMessage(Intent intent) {
		// Only passes the message on to UmengNotifyClickActivity.
		super.onMessage(intent);
	}
}
