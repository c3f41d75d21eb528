// Stand-in for EasyHttp's HttpHeaders (com.hjq.http.model): the headers a request is sent with.
package com.hjq.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpHeaders {

    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    /** A null key or value is left out. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            mHeaders.put(key, value);
        }
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
