// Stand-in for the Volley fork's com.android.volley.NoConnectionError (not served): no connection
// could be made (unknown host, refused, ...).
package com.android.volley;

public class NoConnectionError extends NetworkError {
    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
