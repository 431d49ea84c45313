/*
 * Maps a failed Volley request to a short message for the user, choosing by the error's type and,
 * failing that, by whether a server response came back.
 */
package android.network;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 网络错误提示: the message shown to the user for a failed request.
 */
public class VolleyErrorHelper {

    public static String getMessage(VolleyError error, Context context) {
        if (error instanceof TimeoutError) {
            return "网络请求超时，请稍后重试";
        } else if (error instanceof NetworkError) {
            return "网络连接失败，请检查网络设置";
        } else if (error != null && error.networkResponse != null) {
            return "服务器异常(" + error.networkResponse.statusCode + ")，请稍后重试";
        }
        return "请求失败，请稍后重试";
    }
}
