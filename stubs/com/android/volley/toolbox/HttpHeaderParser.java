// Stand-in for the Volley fork's com.android.volley.toolbox.HttpHeaderParser (not served): reads
// the charset of an answer; its cache metadata is not read, as the stand-in queue keeps no cache.
package com.android.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import java.util.Map;

public class HttpHeaderParser {
    private static final String DEFAULT_CHARSET = "ISO-8859-1";

    /** The cache entry of the response: empty, nothing is cached. */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        return new Cache.Entry();
    }

    /** The charset of the Content-Type header, ISO-8859-1 when none is named. */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                // Volley matches only a lower-case charset and keeps quotes. Here any case matches
                // and quotes are dropped: charset="UTF-8" gives UTF-8.
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].replace("\"", "");
                }
            }
        }
        return DEFAULT_CHARSET;
    }
}
