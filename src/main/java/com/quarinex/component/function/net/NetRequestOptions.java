/*
 * Collects the headers of one request through chained addHeader calls, which NetApiClient copies
 * onto the request. Adding the same name twice keeps the last value.
 */
package com.quarinex.component.function.net;

import java.util.HashMap;
import java.util.Map;

/** Extra settings of one NetApiClient request: its own headers. */
public class NetRequestOptions {

    private final Map<String, String> headers = new HashMap<>();

    public NetRequestOptions addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
