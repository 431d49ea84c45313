// Stand-in for the Volley fork's com.android.volley.VolleyError (not served): why a request failed.
package com.android.volley;

public class VolleyError extends Exception {
    /** The response when the server answered (a non-2xx status), else null. */
    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response) {
        // Volley leaves the message null here; this stub gives, for example, "HTTP 404".
        super(response == null ? null : "HTTP " + response.statusCode);
        networkResponse = response;
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
