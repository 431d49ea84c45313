// Stand-in for the Volley fork's com.android.volley.NetworkError (not served): a network failure.
package com.android.volley;

public class NetworkError extends VolleyError {
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
