/*
 * Retrofit declarations for the push-speak backend calls. Each method posts a form-encoded field
 * map to a full URL supplied at call time, which replaces the base URL. Each returns an RxJava
 * Observable of the wrapped server response.
 */
package com.quarinex.pushspeak.service;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.pushspeak.model.PushResponse;
import com.quarinex.pushspeak.model.SavePushSpeakResonse;
import com.quarinex.pushspeak.model.SwitchStateModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PushSpeakApi {

    /**
     * 消息接收到时上报接口
     *
     * @param url
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<SavePushSpeakResonse>> saveArriveStatus(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Uses the same form POST pattern as the arrival report. The response is wrapped in
     * BaseDataEntity4, while the two switch calls below use BaseAppEntity.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<PushResponse>> queryRecentMsgList(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Returns the switch state model, while the modify call below returns an untyped Object
     * payload.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<SwitchStateModel>> getSpeakSwtichState(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<Object>> modefySpeakSwtichState(@Url String url, @FieldMap Map<String, String> map);
}
