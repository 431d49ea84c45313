/*
 * Shares app or video links through the social share SDK, falling back to the system text-share
 * chooser. Every SDK path first checks that the application's shared `object` exists and has a
 * non-empty wx key, and calls shareFromSys otherwise. Link URLs come from that same object: the
 * base URL for the app link, and the juhe share URL plus a caller-supplied suffix for videos. A
 * final helper opens a group-join URI and reports whether an activity could be started.
 */
package com.velvario.wherecollect.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.application.MyApplication;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    public static void shareFromSys(Context context) {
        // A missing application object yields an empty base URL, so the text still ends with
        // "/download".
        String baseUrl = MyApplication.object != null ? MyApplication.object.getBaseUrl() : "";
        String shareText = "免费观看爱奇艺腾讯视频VIP电影,再也不用购买VIP了！下载地址" + baseUrl + "/download";
        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        textIntent.setType("text/plain");
        // The chooser lets the user pick any app that accepts plain text.
        context.startActivity(Intent.createChooser(textIntent, "分享给亲友"));
    }

    public static void share(Context context) {
        // Without a wx key the SDK panel is skipped and the plain system share is used.
        if (MyApplication.object!=null&& !TextUtils.isEmpty(MyApplication.object.getWxkey())) {
            UMImage image = new
                    UMImage(context, R.drawable.icon_lancher);
            UMWeb web = new UMWeb(MyApplication.object.getBaseUrl());
            web.setTitle("腾讯爱奇艺vip视频解析");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("腾讯爱奇艺优酷vip会员永久免费，千万别错过");//描述

            // The context is cast to Activity, so a non-Activity context throws ClassCastException
            // here.
            new ShareAction((Activity) context).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .open();

        }else{
            shareFromSys(context);
        }

    }
    /**
     * Shows the same four-platform panel as share(), but with a video link, a thumbnail loaded
     * from imgUrl, and the title reused as description.
     */
    public static void shareVideo(Context context,String title,String url,String imgUrl) {
        if (MyApplication.object!=null&& !TextUtils.isEmpty(MyApplication.object.getWxkey())) {
            UMImage image = new
                    UMImage(context, imgUrl);
            // The link is a plain concatenation: share URL "P" and url "x" give "Px", with no
            // separator added.
            UMWeb web = new UMWeb(MyApplication.object.getJuheShareUrl()+url);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(title);//描述

            new ShareAction((Activity) context).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .open();

        }else{
            shareFromSys(context);
        }
    }

    /**
     * Skips the panel and calls share() straight to the given platform.
     */
    public static void shareVideo(Context context,String title,String url,String imgUrl,SHARE_MEDIA platform) {
        if (MyApplication.object!=null&& !TextUtils.isEmpty(MyApplication.object.getWxkey())) {
            UMImage image = new
                    UMImage(context, imgUrl);
            UMWeb web = new UMWeb(MyApplication.object.getJuheShareUrl()+url);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(title);//描述

            ShareAction action=new ShareAction((Activity) context);
            action.setPlatform(platform).withMedia(web).share();

        }else{
            shareFromSys(context);
        }
    }

    /**
     * Same as the panel variant above, but the thumbnail comes from a drawable resource id.
     */
    public static void shareVideo(Context context, String title, String url, int perviewId) {
        if (MyApplication.object!=null&& !TextUtils.isEmpty(MyApplication.object.getWxkey())) {
            UMImage image = new
                    UMImage(context, perviewId);
            UMWeb web = new UMWeb(MyApplication.object.getJuheShareUrl()+url);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(title);//描述

            new ShareAction((Activity) context).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .open();

        }else{
            shareFromSys(context);
        }
    }

    public static boolean joinQQGroup(Activity context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DQQ_GROUP_KEY_PLACEHOLDER"));
        try {
            // An intent with no matching app makes startActivity throw, which is caught below.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }
}
