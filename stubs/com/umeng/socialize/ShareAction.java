/*
 * Stand-in for the Umeng share action (com.umeng.socialize.ShareAction): there is no share
 * service here, so open() (the platform panel) and share() (one platform) hand the link and its
 * title to the system chooser (ACTION_SEND, text/plain, text = title + link); the chooser stands
 * for the platform list and the platform alike.
 * Own code, written from the callers in this project.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    /**
     * The platform is ignored here, as is setDisplayList's list; Umeng shares to the set platform
     * and shows only the listed ones.
     */
    public ShareAction setPlatform(SHARE_MEDIA platform) {
        return this;
    }

    /** Opens the share panel (here: the system chooser). */
    public void open() {
        sendToChooser();
    }

    /** Shares to the set platform (here: through the system chooser). */
    public void share() {
        sendToChooser();
    }

    private void sendToChooser() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, web.getTitle() + web.getUrl());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
