// Stand-in for the Volley fork's com.android.volley.TimeoutError (not served): the connection or
// the read timed out.
package com.android.volley;

public class TimeoutError extends VolleyError {
    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
