// Stand-in for the Volley fork's com.android.volley.Response (not served): a parsed result or an
// error, as Request.parseNetworkResponse returns it.
package com.android.volley;

public class Response<T> {
    public final T result;
    public final VolleyError error;

    private Response(T result, VolleyError error) {
        this.result = result;
        this.error = error;
    }

    /** The cache entry is taken as a caller passes it; the stand-in queue caches nothing. */
    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<T>(result, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
