package com.velvario.wherecollect.activity;

import android.network.c;
import android.network.e;
import android.network.f;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.listener.Listener;
import com.velvario.wherecollect.application.MyApplication;
import com.velvario.wherecollect.entity.MyObject;
import com.velvario.wherecollect.util.JsonUtils;
import com.umeng.message.UmengNotifyClickActivity;

/**
 * Opened from a push notification click. If the config has not been loaded, it is fetched first
 * and then StartActivity opens. If it is already loaded, MainActivity opens at once.
 */
public class MipushTestActivity extends UmengNotifyClickActivity {
	private static String TAG = MipushTestActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MyApplication.object==null) {
			Listener<String> jsonInputStreamListener=new Listener<String>() {
				@Override
				public void onSuccess(String o) {
					MyApplication.object= JsonUtils.objectFromJson(o,MyObject.class);
					// If parsing gives null, nothing moves on and this activity stays open.
					if(MyApplication.object!=null){
						MyApplication.jiliDay = MyApplication.object.getJiliTime();
						MyApplication.hudongCount=MyApplication.object.getHudongCount();
						// Both fields are split on commas, so getAdString() and getUrl() must not
						// be null here.
						c.adUrls= MyApplication.object.getAdString().split(",");
						c.urls=MyApplication.object.getUrl().split(",");
						Intent intent = new Intent(MipushTestActivity.this, StartActivity.class);
						startActivity(intent);
						finish();
					}

				}
			};
			// 0 is the GET method
			f request = new f(0, "https://www.app.example/json/data.json", jsonInputStreamListener);
			e.getQueue(this).add(request);
		}else{
			Intent intent=new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
		}

	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
	}
}
