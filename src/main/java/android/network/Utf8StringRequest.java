/*
 * A StringRequest that decodes the response body as UTF-8 whatever charset the headers give. It
 * falls back to the platform default charset, and caching follows the response headers.
 */
package android.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.listener.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 * 方法说明：utf-8格式解析
 */
public class Utf8StringRequest extends StringRequest {

    public Utf8StringRequest(int method, String url, Listener<String> listener) {
        super(method, url, listener);
    }


    public Utf8StringRequest(String url, Listener<String> listener) {
        super(url, listener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so this fallback is not expected to run.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

}
