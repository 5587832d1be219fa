/*
 * Maps any request failure onto one KidException type with a user-facing message and a failure
 * kind. The messages are the texts shown to the user for a failed connection, a timeout, a server
 * error and unreadable data. ErrorResumeFunction plugs the mapping into an Rx chain's
 * onErrorResumeNext, so downstream code only ever receives a KidException.
 */
package com.quarinex.basic.network.transformer;

import com.google.gson.JsonParseException;
import com.quarinex.component.function.net.KidException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import retrofit2.HttpException;

/** What the request chains put between Retrofit and the screens. */
public final class ResultTransformers {

    public static final String MSG_NET = "网络连接失败，请检查网络后重试";
    public static final String MSG_TIMEOUT = "网络连接超时，请稍后重试";
    public static final String MSG_SERVER = "服务器开小差了，请稍后重试";
    public static final String MSG_DATA = "数据解析错误";

    private ResultTransformers() {
    }

    /**
     * Turns every failure of a request into a KidException the screens can show: the app's own
     * exceptions (KResultException, KLoginExpiresException...) pass as they are; no network,
     * timeouts and HTTP errors become {@link KidException#TYPE_NET}; unreadable answers
     * {@link KidException#TYPE_DATA}.
     */
    public static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(Throwable throwable) {
            // The mapped exception is re-emitted as an error, so the chain still fails, now with
            // the mapped type.
            return Observable.error(toKidException(throwable));
        }
    }

    public static KidException toKidException(Throwable throwable) {
        // The app's own exceptions come first so their codes and messages survive unchanged.
        if (throwable instanceof KidException) {
            return (KidException) throwable;
        }
        // Must come before the IOException check, because SocketTimeoutException is an IOException
        // and would otherwise get the generic network message.
        if (throwable instanceof SocketTimeoutException) {
            return new KidException(MSG_TIMEOUT, KidException.TYPE_NET, throwable);
        }
        // Retrofit's HttpException, a non-2xx response, is not an IOException, so it needs its own
        // branch and is reported as a server failure.
        if (throwable instanceof HttpException) {
            return new KidException(MSG_SERVER, KidException.TYPE_NET, throwable);
        }
        // UnknownHostException and ConnectException are IOExceptions, so any other I/O failure
        // lands here as well.
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException
                || throwable instanceof IOException) {
            return new KidException(MSG_NET, KidException.TYPE_NET, throwable);
        }
        // Covers the Gson, org.json and fastjson parse failures alike.
        if (throwable instanceof JsonParseException || throwable instanceof JSONException
                || throwable instanceof com.alibaba.fastjson.JSONException) {
            return new KidException(MSG_DATA, KidException.TYPE_DATA, throwable);
        }
        // Anything else keeps the throwable's own message, which may be null.
        return new KidException(throwable.getMessage(), KidException.TYPE_UNKNOWN, throwable);
    }
}
