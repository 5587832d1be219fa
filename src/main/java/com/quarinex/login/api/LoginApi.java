/*
 * Declares the Retrofit calls of the login service. Each call takes a full address built by
 * Urls.of from one of the path constants and a map of form fields, and returns an Observable of
 * the wrapped answer. The presenters create it through ServiceFactory and call these methods.
 */
package com.quarinex.login.api;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.login.model.LSLoginResult;
import com.quarinex.component.function.net.host.ServerHostUtils;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The login service's calls (backend host, project "login"): log in, and for a forgotten password
 * send a check code and set a new password. Answers {code, msg, success, content:{result}}.
 */
public interface LoginApi {

    /**
     * Relative paths; they become full addresses only through Urls.of.
     */
    String LOGIN = "user/login";
    String SEND_CHECK_CODE = "user/sendCheckCode";
    String RESET_PASSWORD = "user/resetPassword";

    /** fields username, password[, platformNum] */
    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<LSLoginResult>> login(@Url String url, @FieldMap Map<String, String> fields);

    /** field mobile */
    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<Object>> sendCheckCode(@Url String url, @FieldMap Map<String, String> fields);

    /** fields mobile, checkCode, password, confirmPassword */
    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<Object>> resetPassword(@Url String url, @FieldMap Map<String, String> fields);

    /**
     * A static helper holder; the private constructor keeps it from being instantiated.
     */
    final class Urls {
        private Urls() {
        }

        public static String of(String path) {
            // Plain concatenation with no separator added, so the host path must already end the
            // way these relative paths expect; the host is looked up at every call.
            return ServerHostUtils.getBackendHostPath("login") + path;
        }
    }
}
