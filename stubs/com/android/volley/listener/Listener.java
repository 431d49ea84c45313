// Stand-in for the Volley fork's com.android.volley.listener.Listener (not served): the callbacks a
// RequestQueue delivers on the main thread. Written from the app's callers.
package com.android.volley.listener;

import android.util.Log;

import com.android.volley.VolleyError;

public abstract class Listener<T> {

    /** A 2xx response, parsed by the request. */
    public abstract void onSuccess(T response);

    /** A failed request: a non-2xx status, a network failure, a timeout or a parse failure. */
    public void onError(VolleyError error) {
        Log.e("Volley", "request failed: " + error, error);
    }

    /** A request cancelled before delivery. */
    public void onCancel() {
    }

    /** Called last, after onSuccess or onError. */
    public void onFinish() {
    }
}
