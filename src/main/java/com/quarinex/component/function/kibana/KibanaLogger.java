/*
 * The reporting calls the app's log reporter must provide: one for a prepared log record, and
 * others for requests and their answers, request timing, web and native crashes, and launch and
 * first-screen times. Callers pass only data; how and where it is sent is up to the
 * implementation.
 */
package com.quarinex.component.function.kibana;

import java.util.Map;

import okhttp3.Response;

/**
 * A log reporter of the app (KibanaReporter, KibanaReporter2); KWInternal hands out the one the
 * CCS manager holds.
 */
public interface KibanaLogger {

    /**
     * Takes a record built with KWKibanaException, whose extra fields travel in its map.
     */
    void reportException(KWKibanaException e);

    void reportRequest(String method, String url, Map<String, String> params, Map<String, String> headers,
                       Object response, String logType, String level);

    void reportRequestException(String method, String url, Map<String, String> params,
                                Map<String, String> headers, Object error);

    void reportResponse(Response response, String res, String logType, String level);

    void reportResponseException(Response response, String res);

    void reportRequestTime(long timeMs, String url, String host, Map<String, String> info, int statusCode);

    void reportWebCrash(int statusCode, String url, CharSequence res);

    void reportNativeCrash(Throwable e);

    void reportLaunchTime(long timeMs);

    void reportFirstScreenTime(long timeMs);
}
