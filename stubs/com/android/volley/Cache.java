// Stand-in for the Volley fork's com.android.volley.Cache (not served): only its Entry, the cache
// metadata a parsed Response is given. The stand-in queue keeps no cache, so the entry holds none.
package com.android.volley;

public interface Cache {

    class Entry {
    }
}
