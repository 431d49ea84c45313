package android.network;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.velvario.wherecollect.util.LogUtil;

import java.util.Map;
import java.util.Set;

public class ParamRequest extends StringRequest {

    public ParamRequest(String url, Map<String, String> params, ResponseCallback callback) {
        super(Method.GET, getMethedUrl(url, params), callback.getListener());
        // Each request is tried once: 20 s timeout, zero retries, backoff multiplier 1.0.
        setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0F));
    }

    /**
     * 方法说明：拼接url
     */
    public static String getMethedUrl(String url, Map<String, String> params) {
        // Builds "k1=v1&k2=v2" in the map's iteration order, each value percent-encoded. A null map
        // throws here, and a null value is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            sb.append(key).append("=");
            try {
                sb.append(Uri.encode(params.get(key)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            sb.append("&");// 参数之间的分割
        }
        String paramString = sb.toString();
        //拼接成 xxx?key=value&key=value&
        if (!TextUtils.isEmpty(paramString)) {
            //去掉最后一个＆字符
            sb.delete(sb.length() - 1, sb.length());
        }
        String urls = ApiClient.url + url + "?" + sb.toString();
        LogUtil.e("url", urls);
        return urls;
    }

}
