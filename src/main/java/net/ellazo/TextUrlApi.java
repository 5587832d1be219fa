/*
 * Retrofit GET calls to a full URL chosen by the caller, emitting the response body as an RxJava
 * Observable of plain text, ResponseModel or Gson JsonObject.
 */
package net.ellazo;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

import s6.ResponseModel;

public interface TextUrlApi {

    @GET
    Observable<String> getText(@Url String url);

    @GET
    Observable<ResponseModel> getModel(@Url String url);

    @GET
    Observable<JsonObject> getJson(@Url String url);
}
