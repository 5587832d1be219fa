/*
 * Declares the request methods of a module's HTTP client. The overloads differ only in what they
 * leave out: params, options, a tag or, for postJson(url, params), the callback. Each request's
 * answer or failure reaches the NetApiClient.Callback passed with it.
 */
package com.quarinex.component.internal;

import com.quarinex.component.function.net.NetApiClient;
import com.quarinex.component.function.net.NetRequestOptions;

import java.util.Map;

/**
 * The plain HTTP requests of a module (answers as text to a NetApiClient.Callback): GET, POST,
 * PUT and DELETE with or without parameters, options and a tag to cancel by.
 */
public interface NetClient {
    /**
     * Pairs with the overloads that take a tag.
     */
    void cancel(Object tag);

    void cancel();

    void delete(String url, Map<String, String> params, NetRequestOptions options, NetApiClient.Callback callback);

    void get(String url, Map<String, String> params, NetRequestOptions options, NetApiClient.Callback callback);

    void post(String url, Map<String, String> params, NetRequestOptions options, NetApiClient.Callback callback);

    void put(String url, Map<String, String> params, NetRequestOptions options, NetApiClient.Callback callback);

    void delete(String url, Map<String, String> params, NetApiClient.Callback callback);

    void get(String url, Map<String, String> params, NetApiClient.Callback callback);

    void post(String url, Map<String, String> params, NetApiClient.Callback callback);

    void put(String url, Map<String, String> params, NetApiClient.Callback callback);

    /**
     * The shortest forms, with no parameters or options.
     */
    void get(String url, NetApiClient.Callback callback);

    void delete(String url, NetApiClient.Callback callback);

    void post(String url, NetApiClient.Callback callback);

    void put(String url, NetApiClient.Callback callback);

    void post(Object tag, String url, Map<String, String> params, NetRequestOptions options, NetApiClient.Callback callback);

    void get(Object tag, String url, Map<String, String> params, NetRequestOptions options, NetApiClient.Callback callback);

    void delete(Object tag, String url, Map<String, String> params, NetRequestOptions options, NetApiClient.Callback callback);

    void put(Object tag, String url, Map<String, String> params, NetRequestOptions options, NetApiClient.Callback callback);

    void postJson(Object tag, String url, Map<String, String> params, NetRequestOptions options, NetApiClient.Callback callback);

    /**
     * Has no callback, so the caller learns nothing of this request's answer or failure; params is
     * one string rather than a map.
     */
    void postJson(String url, String params);
}
