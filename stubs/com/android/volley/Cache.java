// Stand-in for the Volley fork's com.android.volley.Cache (not served): only its Entry, the cache
// metadata a parsed Response carries.
package com.android.volley;

import java.util.Map;

public interface Cache {

    class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        /** Time (ms since epoch) until which the entry is fresh. */
        public long ttl;
        public long softTtl;
        public Map<String, String> responseHeaders;
    }
}
