/*
 * Helpers for ad filtering in web pages. They match a URL against the ad list in ApiClient and
 * build javascript: URLs that remove ad elements by id or class. Another builds a script that
 * tells the app whether a tag occurs in the page.
 */
package com.velvario.wherecollect.util;

import android.network.ApiClient;
import android.content.Context;

import com.velvario.wherecollect.R;

public class ADutil {
    /**
     * True when url contains any entry of ApiClient.adUrls as a substring. False when that array is null.
     */
    public static boolean isAdUrl(String url)
    {
        // url must not be null, as contains is called on it; the first entry found inside url
        // decides.
        if(ApiClient.adUrls==null)
            return false;
        for (int i = 0; i < ApiClient.adUrls.length; i++) {
            String adUrl = ApiClient.adUrls[i];
            if (url .contains(adUrl)) {
                LogUtil.e("广告"+ApiClient.adUrls[i]);
                return true;
            }
        }
        return false;
    }


    public static String  getClearAdDivJsBYId(Context context)
    {
        String js="javascript:";
         String[] ids;
        ids = context.getResources().getStringArray(R.array.adBlockDivId);
        for (int i=0;i<ids.length;i++) {
            // Each id gets its own variable, adDiv0, adDiv1 and so on, so one script handles the
            // whole array, and an empty array yields just the prefix. An id must not contain a
            // single quote, since it is placed inside quotes as is.
            js=js+ "var adDiv"+i+"= document.getElementById('" + ids[i] + "');"+
                    "if(adDiv" + i + " != null)adDiv"+i+".parentNode.removeChild(adDiv"+i+");";
            }
             return js;
    }
    public static String  getClearAdDivJsBYClass(Context context)
    {
        String js="javascript:";
        String[] ids;
        ids = context.getResources().getStringArray(R.array.adBlockDivClass);
        for (int i=0;i<ids.length;i++) {
            // Only the first element with each class is removed.
            js=js+ "var adDiv"+i+"= document.getElementsByClassName('" + ids[i] + "');" +
                    "if(adDiv" + i + " != null&&adDiv"+i+".length>0)adDiv"+i+"[0].parentNode.removeChild(adDiv"+i+"[0]);";
        }
        return js;
    }
    public static String  getClearAdDivJsBYClass(Context context,String s)
    {
        String js="javascript:";
        String[] ids;
        // Both branches give the one-element array holding s.
        ids = context.getResources()==null?new String[]{s}:new String[]{s};
        for (int i=0;i<ids.length;i++) {
            js=js+ "var adDiv"+i+"= document.getElementsByClassName('" + ids[i] + "');" +
                    "if(adDiv" + i + " != null&&adDiv"+i+".length>0)adDiv"+i+"[0].parentNode.removeChild(adDiv"+i+"[0]);";
        }
        return js;
    }
    public static String  getHasTag(String tagName)
    {
        // The script expects the WebView to expose an object named AndroidWebView with a
        // getVideo(boolean) method, and passes true when at least one element with tagName exists.
        return  "javascript:var videos=document.getElementsByTagName(\""+tagName+"\");\n" +
                "        if(videos==null||videos.length==0){\n" +
                "            AndroidWebView.getVideo(false);\n" +
                "        }else{\n" +
                "            AndroidWebView.getVideo(true);\n" +
                "        }" ;
    }
}
