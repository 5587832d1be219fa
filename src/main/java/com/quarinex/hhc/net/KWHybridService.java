/*
 * Retrofit calls that each take a full request URL: a streamed module zip download returned as an
 * Observable, and a config fetch that sends Last-Modified and ETag headers.
 */
package com.quarinex.hhc.net;

import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.hhc.model.SettingModel;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface KWHybridService {

    @GET
    @Streaming
    Observable<KWKeepRespModel> kwGetHybridSetting(@Url String url);

    @GET
    Call<SettingModel> kwGetHybridConfig2(@Url String realUrl, @Header("Last-Modified") String lastModified, @Header("ETag") String eTag);
}
