/*
 * Builds one OkHttp request per call, queues it, and turns the outcome into one Callback call
 * posted to the main looper. get and delete go through withQuery, post and put through form, and
 * postJson through Gson; all of them use builder for headers and enqueue to run. Each request
 * carries the caller's tag, so cancel can find that tag's calls in the client's dispatcher. A
 * callback may be null, in which case the answer is still read and then dropped.
 */
package com.quarinex.component.function.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.quarinex.basic.network.transformer.ResultTransformers;

import java.io.IOException;
import java.util.Map;

import network.ServiceFactory;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's plain HTTP client (for the modules that take the answer as text): GET and DELETE send
 * the parameters in the query, POST and PUT as a form, postJson as a JSON object. It goes through
 * the services' OkHttp client (same signing), answers on the main thread and cancels by tag.
 */
public class NetApiClient {

    /** The answer's body text, or the failure as a KidException. */
    public interface Callback {
        void onSuccess(String response);

        void onFail(KidException e);
    }

    /**
     * The UTF-8 JSON content type used by both postJson methods.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;
    /**
     * Every callback is posted through this handler, because OkHttp reports on its own threads;
     * this lets callers update views in onSuccess and onFail.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetApiClient() {
        // Uses ServiceFactory's client, and with it the dispatcher that cancel searches.
        this(ServiceFactory.client());
    }

    public NetApiClient(OkHttpClient client) {
        this.client = client;
    }

    public void get(Object tag, String url, Map<String, String> params, NetRequestOptions options, Callback callback) {
        // Parameters go into the query string; for example {k=v, n=1} appends "?k=v&n=1" to the
        // url, encoded by HttpUrl.
        enqueue(withQuery(url, params, options).tag(tag).get(), callback);
    }

    public void delete(Object tag, String url, Map<String, String> params, NetRequestOptions options, Callback callback) {
        enqueue(withQuery(url, params, options).tag(tag).delete(), callback);
    }

    public void post(Object tag, String url, Map<String, String> params, NetRequestOptions options, Callback callback) {
        // The parameters are sent as a form body, where form turns a null value into an empty
        // string.
        enqueue(builder(url, options).tag(tag).post(form(params)), callback);
    }

    public void put(Object tag, String url, Map<String, String> params, NetRequestOptions options, Callback callback) {
        enqueue(builder(url, options).tag(tag).put(form(params)), callback);
    }

    public void postJson(Object tag, String url, Map<String, String> params, NetRequestOptions options, Callback callback) {
        // A new Gson serializes the map. A null map gives the text "null", and Gson leaves out
        // null values by default.
        String json = new Gson().toJson(params);
        enqueue(builder(url, options).tag(tag).post(RequestBody.create(JSON, json)), callback);
    }

    /** Sends the JSON and does not wait for the answer. */
    public void postJson(String url, String json) {
        // There is no tag, no options and no callback: the call still runs and its answer is read
        // and closed, but no one is told. A null json is sent as the empty object "{}".
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json == null ? "{}" : json)), null);
    }

    /** Cancels the requests made with this tag. */
    public void cancel(Object tag) {
        // Both lists are searched, because a call is either still waiting for a dispatcher slot or
        // already running. A null tag cancels nothing. A cancelled call ends in onFailure, so its
        // callback still gets onFail.
        for (Call call : client.dispatcher().queuedCalls()) {
            // Matching uses equals, so any tag object equal to the one given at request time
            // matches, not only the same instance.
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Copies each header from the options onto the request; a later value replaces an earlier one
     * of the same name, and null options add no headers.
     */
    private static Request.Builder builder(String url, NetRequestOptions options) {
        Request.Builder builder = new Request.Builder().url(url);
        if (options != null) {
            for (Map.Entry<String, String> h : options.getHeaders().entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
        }
        return builder;
    }

    private static Request.Builder withQuery(String url, Map<String, String> params, NetRequestOptions options) {
        // HttpUrl.get throws IllegalArgumentException for a url it cannot parse, and that reaches
        // the caller before anything is queued. New parameters are appended to any query the url
        // already has.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                httpUrl.addQueryParameter(p.getKey(), p.getValue());
            }
        }
        return builder(httpUrl.build().toString(), options);
    }

    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                // A null value is sent as an empty field; for example {a=null} becomes "a=".
                form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
        }
        return form.build();
    }

    private void enqueue(Request.Builder request, final Callback callback) {
        // Runs on OkHttp's dispatcher threads; every outcome reaches at most one callback method,
        // posted to the main thread.
        client.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures, timeouts and cancellations arrive here, and
                // ResultTransformers turns the IOException into a KidException.
                fail(callback, ResultTransformers.toKidException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any status outside 200-299 fails with the MSG_SERVER text and TYPE_NET, and
                    // the body is not read.
                    if (!response.isSuccessful()) {
                        fail(callback, new KidException(ResultTransformers.MSG_SERVER, KidException.TYPE_NET));
                        return;
                    }
                    // The body is read on the OkHttp thread because string() blocks, so only the
                    // finished text crosses to the main thread. A missing body counts as success
                    // with an empty text.
                    final String body = response.body() == null ? "" : response.body().string();
                    if (callback != null) {
                        mainHandler.post(() -> callback.onSuccess(body));
                    }
                } catch (IOException e) {
                    // A read that breaks off partway is reported in the same way as a connection
                    // failure.
                    fail(callback, ResultTransformers.toKidException(e));
                } finally {
                    // Closing in finally frees the connection on every path, including the early
                    // return for a failed status.
                    response.close();
                }
            }
        });
    }

    /**
     * With a null callback the failure is dropped without notice.
     */
    private void fail(final Callback callback, final KidException e) {
        if (callback != null) {
            mainHandler.post(() -> callback.onFail(e));
        }
    }
}
