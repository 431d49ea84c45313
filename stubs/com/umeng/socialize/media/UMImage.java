/*
 * Stand-in for the Umeng share image (com.umeng.socialize.media.UMImage): a drawable resource or
 * an image URL used as a share thumbnail. The stand-in share (ShareAction) sends text only, so
 * the image is not kept. Own code, written from the callers in this project.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
