// Stand-in for the Volley fork's com.android.volley.Request (not served): a request a RequestQueue
// runs; subclasses turn the raw answer into a result. Written from the app's callers.
package com.android.volley;

import com.android.volley.listener.Listener;

public abstract class Request<T> {

    /** HTTP methods, as the ints the app passes; every caller asks for GET (0). */
    public interface Method {
        int GET = 0;
    }

    private final String url;
    private final Listener<T> listener;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();

    /**
     * The method is dropped; the queue always sends GET, where Volley sends the method given.
     */
    public Request(int method, String url, Listener<T> listener) {
        this.url = url;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public Listener<T> getListener() {
        return listener;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /** Runs on the queue's network thread with a 2xx answer. */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);
}
