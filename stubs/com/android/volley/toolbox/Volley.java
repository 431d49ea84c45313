// Stand-in for the Volley fork's com.android.volley.toolbox.Volley (not served): makes a running
// RequestQueue.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {

    /**
     * The context is ignored; Volley builds its disk cache from it.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
