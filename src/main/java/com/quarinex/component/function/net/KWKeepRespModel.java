/*
 * Holds an OkHttp ResponseBody unread for the caller; a body can be read only once, and whoever
 * reads it must close it.
 */
package com.quarinex.component.function.net;

import okhttp3.ResponseBody;

/** An answer kept as it came (raw body), for pages and files the app reads itself. */
public class KWKeepRespModel {

    private final ResponseBody body;

    public KWKeepRespModel(ResponseBody body) {
        this.body = body;
    }

    public ResponseBody getBody() {
        return body;
    }
}
