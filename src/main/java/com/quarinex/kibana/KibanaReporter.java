/*
 * Builds JSON log records describing app events and sends them asynchronously to one of two report
 * endpoints. Every record starts from buildBaseJson, which collects device, app, account, network
 * and current-page fields, then the optional JsonDecorator; each report method then adds its own
 * keys and may overwrite any of them. Network-call and crash reports are posted to primaryUrl,
 * while timing reports go to secondaryUrl. Each chain is assembled from single-item Observables
 * that are zipped, sent on KibanaSchedulers.WORKER, and ends with an empty KibanaRespModel on any
 * error, so callers return at once and never see a failure. The requestCounter field is shared by
 * the three reports that prefix their info text with a sequence number.
 */
package com.quarinex.kibana;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.component.function.kibana.KibanaLogger;
import network.ServiceFactory;
import com.quarinex.component.internal.AuthAccount;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.ToastUtil;

import com.android.volley.toolbox.HttpHeaderParser;

import reporting.HttpStatusDescriber;
import reporting.KibanaApi;
import reporting.KibanaLevel;
import reporting.KibanaSchedulers;
import reporting.KibanaUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function5;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Implements KibanaLogger. Every public report method is fire-and-forget: it subscribes
 * immediately and returns void, so failures are only absorbed inside the chain.
 */
public class KibanaReporter implements KibanaLogger {

    private final String appName;
    private final String primaryUrl;
    private final String secondaryUrl;
    private final String deviceId;
    /**
     * Selects the "env" value in every record: "test" when true, "pro" otherwise.
     */
    private final boolean testMode;
    private final Context context;
    /**
     * May be null. When set, it is applied after all base fields, so it can add or replace any of
     * them, but report-specific keys are put later and win over it.
     */
    private final JsonDecorator decorator;
    /**
     * Pretty-printing and disabled HTML escaping mean serialized maps span several lines and keep
     * characters such as angle brackets unescaped in the info text.
     */
    private final Gson gson;

    /**
     * Shared sequence number that links the "N@" prefixes of the info dumps across reportResponse,
     * reportResponseException and reportException.
     */
    private int requestCounter = 0;

    /**
     * Passes a null decorator, so buildBaseJson adds only its own fields.
     */
    public KibanaReporter(Context context, boolean isTestMode, String appName, String deviceId,
                          String primaryUrl, String secondaryUrl) {
        this(context, isTestMode, appName, deviceId, primaryUrl, secondaryUrl, null);
    }

    /**
     * Only stores the arguments; nothing is validated, and both URLs are parsed later when a
     * report is built.
     */
    public KibanaReporter(Context context, boolean isTestMode, String appName, String deviceId, String primaryUrl, String secondaryUrl, JsonDecorator decorator) {
        this.context = context;
        this.testMode = isTestMode;
        this.appName = appName;
        this.deviceId = deviceId;
        this.primaryUrl = primaryUrl;
        this.secondaryUrl = secondaryUrl;
        this.decorator = decorator;

        this.gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create();
    }

    /**
     * Returns 1, 2, 3 and so on. Once the counter has reached Integer.MAX_VALUE it is set back to
     * 0 and then incremented, so the value after MAX_VALUE is 1 and the increment never overflows
     * to a negative number.
     */
    private int nextSequence() {
        if (requestCounter >= Integer.MAX_VALUE) {
            requestCounter = 0;
        }

        return ++requestCounter;
    }

    // Requests to a report endpoint's path are not logged again
    private boolean isIgnoredPath(@NonNull Uri url){
        // Only the path is compared, not the scheme, host or query. A request to any host whose
        // path equals the path of either report URL is treated as a report upload itself, which
        // keeps reportRequestTime from timing its own uploads.
        return url.getPath().equals(Uri.parse(primaryUrl).getPath()) || url.getPath().equals(Uri.parse(secondaryUrl).getPath());
    }

    /**
     * Deferred, so the text is built when the zip subscribes on the worker thread rather than when
     * the report method is called.
     */
    private Observable<String> requestDump(
            final String url, final Map<String, String> params, final Map<String, String> headers) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                StringBuffer dump = new StringBuffer();
                dump.append("##").append("requestUrl:").append(url);
                // A null params map gives an empty value after "params:".
                dump.append("\n##").append("params:")
                        .append(params == null ? "" : gson.toJson(params));
                // Headers are serialized by Gson even when null; Gson writes that as the text
                // null.
                dump.append("\n##").append("headers:").append(gson.toJson(headers));
                return Observable.just(dump.toString());
            }
        });
    }

    /**
     * Resolves the URL's host to an IP address by a blocking DNS lookup, which is why it runs
     * deferred on the worker scheduler.
     */
    private Observable<String> resolveHostIp(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() throws Exception {
                String hostname = Uri.parse(url).getHost();
                InetAddress address = InetAddress.getByName(hostname);
                return Observable.just(address.getHostAddress());
            }
        }).onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) {
                return ToastUtil.safeText(throwable.getMessage());
            }
        });
    }

    /**
     * Fields are read inside map, so they reflect the moment of subscription; for example
     * "timestamp" is the time the worker builds the record, not the time of the call. Each
     * subscription creates a new JSONObject, so callers can mutate it freely.
     */
    private Observable<JSONObject> buildBaseJson() {
        return Observable.just(context).map(new Function<Context, JSONObject>() {
            @Override
            public JSONObject apply(Context context) throws Exception {
                JSONObject json = new JSONObject();
                json.put("device", "android");
                // Brand and model are joined with no separator.
                json.put("devicetype", Build.BRAND + Build.MODEL);
                json.put("os", Build.VERSION.RELEASE);
                json.put("env", testMode ? "test" : "pro");
                json.put("applicationid", context.getPackageName());
                if (!TextUtils.isEmpty(appName)) {
                    json.put("app", appName);
                }

                String versionName = KibanaUtils.getVersionName(context);
                if (!TextUtils.isEmpty(versionName)) {
                    json.put("version", versionName);
                }

                // Account fields are added only when an account is present and the value is
                // non-empty; an absent uid or phone leaves the key out rather than writing an
                // empty string.
                AuthAccount authAccount = KWInternal.getInstance().getAuthAccount();
                if (authAccount != null) {
                    String uid = authAccount.getUid();
                    if (!TextUtils.isEmpty(uid)) {
                        json.put("uid", uid);
                    }

                    String phone = authAccount.getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        json.put("phone", phone);
                    }
                }

                if (!TextUtils.isEmpty(deviceId)) {
                    json.put("deviceid", deviceId);
                }

                String networkType = KibanaUtils.getNetworkType(context);
                if (!TextUtils.isEmpty(networkType)) {
                    json.put("nettype", networkType);
                }

                String operator = KibanaUtils.getCarrier(context);
                if (!TextUtils.isEmpty(operator)) {
                    json.put("carrier", operator);
                }

                json.put("timestamp", System.currentTimeMillis());
                // "pageStack" is written only when the top activity is a KidBaseActivity. It holds
                // "cmd=" followed by the page router command, or the activity's simple class name
                // when that command is empty.
                Activity activity = UVBaseApplication.Companion.getInstance().getTopActivity();
                if (activity instanceof KidBaseActivity) {
                    KidBaseActivity baseActivity = (KidBaseActivity) activity;
                    String cmd = baseActivity.getPageRouterCmd();
                    if (TextUtils.isEmpty(cmd)) {
                        cmd = activity.getClass().getSimpleName();
                    }
                    cmd = "cmd=" + cmd;
                    json.put("pageStack", cmd);
                }

                // Runs last among the base fields, so a decorator can overwrite any key set above.
                if (decorator != null) {
                    decorator.decorate(json);
                }

                return json;
            }
        });
    }

    /**
     * Emits the URL with its whole query removed, so a URL ending in "/list?page=2&id=9" is logged
     * as ending in "/list". This keeps the "url" field the same for calls to the same path.
     */
    private Observable<String> stripQuery(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                return Observable.just(Uri.parse(url).buildUpon().clearQuery().toString());
            }
        });
    }

    /**
     * Emits the class name of the top activity of the first task that
     * ActivityManager.getRunningTasks(1) returns, passed through KibanaUtils.orEmpty when no task
     * is listed.
     */
    private Observable<String> topActivityName() {
        return Observable.just(context).map(new Function<Context, String>() {
            @Override
            public String apply(Context context) {
                String activityName = null;
                ActivityManager activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
                if (taskInfo != null && !taskInfo.isEmpty()) {
                    ComponentName cn = taskInfo.get(0).topActivity;
                    activityName = cn.getClassName();
                }

                return KibanaUtils.orEmpty(activityName);
            }
        });
    }

    /**
     * Renders the throwable's full printed stack trace, including causes, into one string.
     */
    private Observable<String> stackTraceOf(Throwable e) {
        return Observable.just(e).map(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) {
                StringWriter stringWriter = new StringWriter();
                e.printStackTrace(new PrintWriter(stringWriter));
                String stackTrace = stringWriter.toString();
                // Very large traces are cut so that the result stays within the size limit
                if (stackTrace.length() > 2 * 64 * 1024 - 1) {
                    // Cut threshold is 2 * 64 * 1024 - 1 = 131071 characters. A longer trace keeps
                    // its first 131047 characters, and the 24-character marker " [stack trace too
                    // large]" brings the total to exactly 131071.
                    stackTrace = stackTrace.substring(0, 2 * 64 * 1024 - 1 - 24) + " [stack trace too large]";
                }
                return KibanaUtils.orEmpty(stackTrace);
            }
        });
    }

    /**
     * Sends a timing record to secondaryUrl through uploadPerformance. The zip pairs one base JSON
     * with the single data map, and the map's entries are put over the base fields, so a map key
     * like "level" replaces any base value.
     */
    private Observable<KibanaRespModel> postLog(Observable<Map<String, Object>> dataObservable) {
        return Observable.zip(buildBaseJson(), dataObservable, new BiFunction<JSONObject, Map<String, Object>, String>() {
            @Override
            public String apply(JSONObject json, Map<String, Object> bodyParams) throws Exception {
                // Entries are copied in the map's iteration order; a key that is also a base key
                // overwrites the base value.
                for (Map.Entry<String, Object> en : bodyParams.entrySet()) {
                    json.put(en.getKey(), en.getValue());
                }
                return json.toString();
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String requestBody) {
                // The joined JSON string becomes a UTF-8 JSON request body.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
                return ServiceFactory.
                        create(KibanaApi.class).
                        uploadPerformance(secondaryUrl, body);
            }
        });
    }

    /**
     * Same as postLog except that it calls uploadRequestTime; used only by reportRequestTime.
     */
    private Observable<KibanaRespModel> sendLog(Observable<Map<String, Object>> dataObservable) {
        return Observable.zip(buildBaseJson(), dataObservable, new BiFunction<JSONObject, Map<String, Object>, String>() {
            @Override
            public String apply(JSONObject json, Map<String, Object> bodyParams) throws Exception {
                for (Map.Entry<String, Object> en : bodyParams.entrySet()) {
                    json.put(en.getKey(), en.getValue());
                }
                return json.toString();
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String requestBody) {
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
                return ServiceFactory.
                        create(KibanaApi.class).
                        uploadRequestTime(secondaryUrl, body);
            }
        });
    }

    /**
     * Every network-call, crash and exception report ends here, so all of them go to primaryUrl
     * through KibanaApi.upload.
     */
    private Observable<KibanaRespModel> postToPrimary(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return ServiceFactory.create(KibanaApi.class).upload(primaryUrl, body);
    }

    /**
     * Logs one network call, whatever its outcome, with caller-chosen logtype and level.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportRequest(final String method, final String url, final Map<String, String> params,
                  final Map<String, String> headers, final Object response, @NotNull final String logType, @NotNull final String level) {
        // Five single-item sources are zipped, so the combiner runs once when all of them have
        // emitted. Its parameters follow the order of the sources: dump, host, IP, query-free URL,
        // base JSON.
        Observable.zip(requestDump(url, params, headers)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String dump) {

                        // A VolleyError is expanded into status, headers and body when a server
                        // response exists, or into its class name and message when the request
                        // failed before any response arrived. Any other response object is
                        // appended through toString, with the text null for a null object.
                        if (response instanceof VolleyError) {
                            StringBuilder sb = new StringBuilder(dump);
                            VolleyError volleyError = (VolleyError) response;
                            NetworkResponse networkResponse = volleyError.networkResponse;
                            if (networkResponse != null) {
                                String response;
                                try {
                                    // The body bytes are decoded with the charset named in the
                                    // response headers, as parsed by Volley's HttpHeaderParser.
                                    response = new String(
                                            volleyError.networkResponse.data,
                                            HttpHeaderParser.parseCharset(volleyError.networkResponse.headers));
                                } catch (UnsupportedEncodingException e) {
                                    // An unsupported charset name falls back to the platform
                                    // default charset rather than dropping the body.
                                    response = new String(volleyError.networkResponse.data);
                                }

                                sb.append("\n##").append("statusCode:")
                                        .append(volleyError.networkResponse.statusCode);
                                // No newline is added here, so responseHeaders follows statusCode
                                // on the same line, for example
                                // "##statusCode:500##responseHeaders:{...}".
                                sb.append("##").append("responseHeaders:")
                                        .append(gson.toJson(volleyError.networkResponse.headers));
                                sb.append("\n##").append("response:").append(response);
                            } else {
                                sb.append("\n##").append("volleyError:")
                                        .append(volleyError.getClass().getName());
                                sb.append("\n##").append("cause:").append(volleyError.getMessage());
                            }
                            dump = sb.toString();
                        } else {
                            dump = dump.concat("\n##").concat("response:")
                                    .concat(response != null ? response.toString() : "null");
                        }
                        return dump;
                    }
                }), resolveHost(url), resolveHostIp(url), stripQuery(url), buildBaseJson(),
                new Function5<String, String, String, String, JSONObject, String>() {
                    @Override
                    public String apply(String dump, String domain, String ip, String rl, JSONObject json) throws Exception {
                        // These keys are put after the base and decorator fields and replace them
                        // if the names clash.
                        json.put("domain", domain);
                        json.put("remoteip", ip);
                        json.put("url", rl);
                        json.put("info", dump);
                        json.put("logtype", logType);
                        json.put("method", method);
                        json.put("level",level);
                        return json.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String requestBody) {
                return postToPrimary(requestBody);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                // Any failure, whether DNS, JSON, body building or upload, becomes an empty model,
                // so the subscribe() call below, which has no error handler, never receives an
                // error.
                return new KibanaRespModel();
            }
        }).subscribeOn(KibanaSchedulers.WORKER)
                .observeOn(KibanaSchedulers.WORKER).subscribe();
    }

    /**
     * Logs a web page load failure with fixed logtype "webcrashexception" and a level looked up
     * for that type.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportWebCrash(int statusCode, String url, CharSequence res) {
        buildBaseJson().map(new Function<JSONObject, String>() {
            @Override
            public String apply(JSONObject json) throws Exception {
                json.put("logtype", "webcrashexception");
                json.put("level", KibanaLevel.levelOf("webcrashexception"));
                json.put("url", KibanaUtils.orEmpty(url));
                json.put("logvalue", KibanaUtils.orEmpty(res));
                json.put("statusCode", statusCode);
                // A human-readable text for the status code is added beside the numeric code, with
                // null mapped through KibanaUtils.orEmpty.
                json.put("explain4statusCode", KibanaUtils.orEmpty(HttpStatusDescriber.describe(statusCode)));
                return json.toString();
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String requestBody) {
                return postToPrimary(requestBody);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(KibanaSchedulers.WORKER)
                .observeOn(KibanaSchedulers.WORKER).subscribe();
    }

    /**
     * Logs an OkHttp response with caller-chosen logtype and level; res is the already-read body
     * text, passed separately.
     */
    @Override
    public void reportResponse(@NotNull final Response response, final String res, @NotNull final String logType, @NotNull final String level) {
        // Deferring the wrapped response means all the work below, including reading the request
        // body, starts on the worker scheduler.
        Observable.defer(new Callable<ObservableSource<Response>>() {
            @Override
            public ObservableSource<Response> call() {
                return Observable.just(response);
            }
        }).flatMap(new Function<Response, Observable<String>>() {
            @Override
            public Observable<String> apply(Response httpResponse) {

                // The request is taken from the response, so the logged URL, body, headers and
                // method are those of the call that produced it.
                final Request request = httpResponse.request();

                // The info dump takes the form "N@##requestUrl:...". N comes from nextSequence and
                // is drawn only when this deferred source is subscribed.
                final Observable<String> decorateRequest = Observable.defer(new Callable<ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> call() {
                        StringBuilder dump = new StringBuilder();
                        dump.append(nextSequence()).append("@");
                        dump.append("##").append("requestUrl:").append(request.url().toString());
                        // Form bodies are written field by field, each followed by a comma. For
                        // example, fields a=1 and b=2 give "params:a=1,b=2,".
                        if (request.body() instanceof FormBody) {
                            dump.append("\n##").append("params:");
                            FormBody params = (FormBody) request.body();
                            // A null check is kept here even though instanceof already excludes
                            // null.
                            int count = params == null ? 0 : params.size();
                            for (int i = 0; i < count; i++) {
                                dump.append(params.name(i));
                                dump.append("=");
                                dump.append(params.value(i));
                                dump.append(",");
                            }
                        } else {
                            // Other bodies go through KibanaUtils.bodyToString, and the params
                            // section is left out entirely when that text is empty.
                            String body = KibanaUtils.bodyToString(request.body());
                            if (!TextUtils.isEmpty(body)) {
                                dump.append("\n##").append("params:").append(body);
                            }
                        }
                        // The request headers come after a blank line, then status code and
                        // response headers share the last line.
                        dump.append("\n##").append("response:").append(res);
                        dump.append("\n\n##").append("headers:").append(request.headers().toString());
                        dump.append("\n##").append("statusCode:").append(httpResponse.code());
                        dump.append("##").append("responseHeaders:")
                                .append(httpResponse.headers().toString());
                        return Observable.just(dump.toString());
                    }
                });

                String url = request.url().toString();

                // The zip order here differs from reportRequest: host, IP, URL, dump, base JSON.
                // The combiner's parameter order must match it.
                return Observable.zip(resolveHost(url), resolveHostIp(url), stripQuery(url),
                        decorateRequest, buildBaseJson(),
                        new Function5<String, String, String, String, JSONObject, String>() {
                            @Override
                            public String apply(String domain, String ip, String rl, String dump, JSONObject json) throws Exception {
                                json.put("domain", domain);
                                json.put("remoteip", ip);
                                json.put("url", rl);
                                json.put("info", dump);
                                json.put("method", httpResponse.request().method());

                                json.put("logtype", logType);
                                json.put("level", level);

                                return json.toString();
                            }
                        });
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String requestBody) {
                return postToPrimary(requestBody);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(KibanaSchedulers.WORKER)
                .observeOn(KibanaSchedulers.WORKER).subscribe();
    }

    /**
     * Sends the first-screen time in milliseconds as "logvalueint" to secondaryUrl through
     * postLog.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportFirstScreenTime(long timeMs) {
        // Holds only three entries; the initial capacity of 16 leaves room without resizing.
        Map<String, Object> data = new HashMap<>(16);
        data.put("logtype", "firstscreentime");
        data.put("logvalueint", timeMs);
        data.put("level",KibanaLevel.levelOf("firstscreentime"));
        postLog(Observable.just(data)).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(KibanaSchedulers.WORKER)
                .observeOn(KibanaSchedulers.WORKER).subscribe();
    }

    /**
     * Sends a request duration to secondaryUrl through sendLog. Calls with an empty url or host
     * are dropped, and so are calls to a report endpoint's own path.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportRequestTime(final long timeMs, final String url, final String host, final Map<String, String> info, final int statusCode) {
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        // Short-circuit order matters: isIgnoredPath is reached only when url is non-empty, so uri
        // is never null there.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(host) || isIgnoredPath(uri)) {
            return;
        }

        final Map<String, Object> data = new HashMap<>(4);
        // The status code is stored as a string, while the duration stays numeric.
        data.put("httpcode",String.valueOf(statusCode));
        data.put("logtype", "reqtime");
        data.put("logvalueint", timeMs);
        data.put("level",KibanaLevel.levelOf("reqtime"));
        // The query is stripped synchronously here, while other reports do it through stripQuery.
        data.put("url", uri.buildUpon().clearQuery().toString());
        data.put("host", host);
        // The IP lookup runs first. The map is completed inside flatMap so that "remoteip" and
        // "info" are present before sendLog merges it into the base JSON.
        resolveHostIp(url).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String ip) {
                data.put("remoteip", ip);
                if (info != null) {
                    // The extra info map is stored as one pretty-printed JSON string, not as a
                    // nested object.
                    data.put("info", gson.toJson(info));
                }
                return sendLog(Observable.just(data));
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(KibanaSchedulers.WORKER)
                .observeOn(KibanaSchedulers.WORKER).subscribe();
    }

    /**
     * Sends the launch time in milliseconds to secondaryUrl through postLog; it has the same shape
     * as reportFirstScreenTime with logtype "launchtime".
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportLaunchTime(long timeMs) {
        Map<String, Object> data = new HashMap<>(16);
        data.put("logtype", "launchtime");
        data.put("logvalueint", timeMs);
        data.put("level",KibanaLevel.levelOf("launchtime"));
        postLog(Observable.just(data)).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(KibanaSchedulers.WORKER)
                .observeOn(KibanaSchedulers.WORKER).subscribe();
    }

    /**
     * Builds the same host, IP, URL and info fields as reportResponse, but chooses logtype and
     * level from the HTTP status code.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportResponseException(final Response response, final String res) {
        Observable.defer(new Callable<ObservableSource<Response>>() {
            @Override
            public ObservableSource<Response> call() {
                return Observable.just(response);
            }
        }).flatMap(new Function<Response, Observable<String>>() {
            @Override
            public Observable<String> apply(Response httpResponse) {

                final Request request = httpResponse.request();

                final Observable<String> decorateRequest = Observable.defer(new Callable<ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> call() {
                        StringBuilder dump = new StringBuilder();
                        dump.append(nextSequence()).append("@");
                        dump.append("##").append("requestUrl:").append(request.url().toString());
                        if (request.body() instanceof FormBody) {
                            dump.append("\n##").append("params:");
                            FormBody params = (FormBody) request.body();
                            int count = params == null ? 0 : params.size();
                            for (int i = 0; i < count; i++) {
                                dump.append(params.name(i));
                                dump.append("=");
                                dump.append(params.value(i));
                                dump.append(",");
                            }
                        } else {
                            String body = KibanaUtils.bodyToString(request.body());
                            if (!TextUtils.isEmpty(body)) {
                                dump.append("\n##").append("params:").append(body);
                            }
                        }
                        dump.append("\n##").append("response:").append(res);
                        dump.append("\n\n##").append("headers:").append(request.headers().toString());
                        dump.append("\n##").append("statusCode:").append(httpResponse.code());
                        dump.append("##").append("responseHeaders:")
                                .append(httpResponse.headers().toString());
                        return Observable.just(dump.toString());
                    }
                });

                String url = request.url().toString();

                return Observable.zip(resolveHost(url), resolveHostIp(url), stripQuery(url),
                        decorateRequest, buildBaseJson(),
                        new Function5<String, String, String, String, JSONObject, String>() {
                            @Override
                            public String apply(String domain, String ip, String rl, String dump, JSONObject json) throws Exception {
                                json.put("domain", domain);
                                json.put("remoteip", ip);
                                json.put("url", rl);
                                json.put("info", dump);
                                json.put("method", httpResponse.request().method());
                                int statusCode = httpResponse.code();
                                // Status 400 and above is recorded as "serverexception", and 200
                                // to 299 as "logicexception". Any other code, such as 302 or 101,
                                // adds neither key, so the record carries only base and decorator
                                // values for them.
                                if (statusCode >= 400) {
                                    json.put("logtype", "serverexception");
                                    json.put("level", KibanaLevel.levelOf("serverexception"));
                                } else if (statusCode >= 200 && statusCode < 300) {
                                    json.put("logtype", "logicexception");
                                    json.put("level", KibanaLevel.levelOf("logicexception"));
                                }
                                return json.toString();
                            }
                        });
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String requestBody) {
                return postToPrimary(requestBody);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(KibanaSchedulers.WORKER)
                .observeOn(KibanaSchedulers.WORKER).subscribe();

    }

    /**
     * Logs an uncaught Throwable with its full stack trace and the current top activity.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportNativeCrash(final Throwable e) {
        // The three sources each emit once; the combiner puts the stack trace as "logvalue".
        Observable.zip(buildBaseJson(), stackTraceOf(e), topActivityName(), new Function3<JSONObject, String, String, String>() {
            @Override
            public String apply(JSONObject json, String stackTrace, String activityName) throws Exception {
                json.put("logtype", "nativecrashexception");
                json.put("logvalue", stackTrace);
                json.put("level", KibanaLevel.levelOf("nativecrashexception"));
                // For native crashes "url" holds the top activity's class name rather than a
                // network address.
                json.put("url", activityName);
                return json.toString();
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String requestBody) {
                return postToPrimary(requestBody);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(KibanaSchedulers.WORKER)
                .observeOn(KibanaSchedulers.WORKER).subscribe();
    }

    /**
     * Logs a failed network call from Volley-style callers; the info dump is built just as in
     * reportRequest, with the error in place of the response.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportRequestException(final String method, final String url, final Map<String, String> params,
                  final Map<String, String> headers, final Object error) {

        Observable.zip(requestDump(url, params, headers).map(new Function<String, String>() {
            @Override
            public String apply(String dump) {
                if (error instanceof VolleyError) {
                    StringBuilder sb = new StringBuilder(dump);
                    VolleyError volleyError = (VolleyError) error;
                    NetworkResponse networkResponse = volleyError.networkResponse;
                    if (networkResponse != null) {
                        String response;
                        try {
                            response =
                                    new String(volleyError.networkResponse.data, HttpHeaderParser.parseCharset(
                                            volleyError.networkResponse.headers));
                        } catch (UnsupportedEncodingException e) {
                            response = new String(volleyError.networkResponse.data);
                        }

                        sb.append("\n##").append("statusCode:")
                                .append(volleyError.networkResponse.statusCode);
                        sb.append("##").append("responseHeaders:")
                                .append(gson.toJson(volleyError.networkResponse.headers));
                        sb.append("\n##").append("response:").append(response);
                    } else {
                        sb.append("\n##").append("volleyError:")
                                .append(volleyError.getClass().getName());
                        sb.append("\n##").append("cause:").append(volleyError.getMessage());
                    }
                    dump = sb.toString();
                } else {
                    dump = dump.concat("\n##").concat("response:")
                            .concat(error != null ? error.toString() : "null");
                }
                return dump;
            }
        }), resolveHost(url), resolveHostIp(url), stripQuery(url), buildBaseJson(),
                new Function5<String, String, String, String, JSONObject, String>() {
                    @Override
                    public String apply(String dump, String domain, String ip, String rl, JSONObject json) throws Exception {
                        json.put("domain", domain);
                        json.put("remoteip", ip);
                        json.put("url", rl);
                        json.put("info", dump);
                        // The logtype distinguishes timeouts from all other errors; the level is
                        // looked up the same way in both branches.
                        if (error instanceof TimeoutError) {
                            json.put("logtype", "timeoutxception");
                        } else {
                            json.put("logtype", "logicexception");
                        }
                        json.put("method", method);
                        json.put("level", KibanaLevel.levelOf("logicexception"));
                        return json.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String requestBody) {
                return postToPrimary(requestBody);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(KibanaSchedulers.WORKER)
                .observeOn(KibanaSchedulers.WORKER).subscribe();
    }

    /**
     * Logs an app-defined KWKibanaException, whose data, type, value, level and extra fields are
     * copied into the record.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportException(final KWKibanaException e) {
        // Builds the info text from the exception's data map, for example "3@##code:42##msg:fail".
        // Without a data map it is an empty string and no sequence number is drawn.
        Observable.zip(Observable.defer(new Callable<ObservableSource<String>>() {
            @Override
            public ObservableSource<String> call() {
                StringBuilder builder = new StringBuilder();
                Map<String, String> data = e.getDataJson();
                if (data != null) {
                    builder.append(nextSequence()).append("@");
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Entries with an empty key or value are skipped silently.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            builder.append("##").append(key).append(":").append(value);
                        }
                    }
                }
                return Observable.just(builder.toString());
            }
        }), buildBaseJson(), new BiFunction<String, JSONObject, String>() {
            @Override
            public String apply(String dump, JSONObject json) throws Exception {
                json.put("info", dump);
                json.put("logtype", e.getLogType());
                json.put("logvalue", e.getLogValue());
                // An explicit level from the exception takes precedence; otherwise it is looked up
                // from the log type.
                String level = e.getLogLevel();
                if (TextUtils.isEmpty(level)){
                    level = KibanaLevel.levelOf(e.getLogType());
                }
                json.put("level",level);
                // Extra fields are written last, so a non-empty extra field can overwrite any
                // base, decorator, info, logtype or level value.
                Map<String, String> map = e.getNewField();
                if (map != null && !map.isEmpty()) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            json.put(key, value);
                        }
                    }
                }

                return json.toString();
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String requestBody) {
                return postToPrimary(requestBody);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        }).subscribeOn(KibanaSchedulers.WORKER)
                .observeOn(KibanaSchedulers.WORKER).subscribe();
    }

    /**
     * Emits the host part of the URL, passed through ToastUtil.safeText; it is used for the
     * "domain" field.
     */
    private Observable<String> resolveHost(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                String hostname = Uri.parse(url).getHost();
                hostname = ToastUtil.safeText(hostname);
                return Observable.just(hostname);
            }
        });
    }

    /**
     * Called with each base JSON on the worker thread, after the built-in base fields and before
     * any report-specific fields.
     */
    public interface JsonDecorator {
        void decorate(JSONObject json);
    }

}
