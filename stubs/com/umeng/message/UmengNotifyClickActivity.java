/*
 * Stand-in for the Umeng push click activity (com.umeng.message.UmengNotifyClickActivity): an
 * Activity that a push service would hand its message to through onMessage. There is no push
 * service here, so no message arrives. Own code, written from the callers in this project.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

/**
 * Umeng's own activity calls onMessage itself when a notification opens it.
 */
public class UmengNotifyClickActivity extends Activity {

    /** Receives a push message (the intent of the clicked notification). */
    public void onMessage(Intent intent) {
    }
}
