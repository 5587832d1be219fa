/*
 * Declares the Retrofit endpoints for the colleague directory and the message box. Every call is a
 * form-encoded POST to a full address passed by the caller. The parameters are sent as form
 * fields, and each reply arrives wrapped in BaseDataEntity3. Calls return RxJava Observables, so
 * no request is sent until one is subscribed.
 */
package com.quarinex.im.api;

import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.im.model.LSMemberDetialsMode;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.model.LSMessage;
import com.quarinex.im.model.LSOrganizationModel;
import com.quarinex.im.model.NoticeSessionMsg;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The colleague directory and message box calls (paths in app.urls.DeptUrls). */
public interface ImApi {

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<List<LSMemberModel>>> getMemberList(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<LSMemberDetialsMode>> getMemberDetail(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<List<LSOrganizationModel>>> getOrganizations(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<List<LSMessage>>> getMsgBoxList(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<List<NoticeSessionMsg>>> getMsgsByType(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The payload type is Object, so callers use only the wrapper of the reply.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<Object>> updateMsgRead(@Url String url, @FieldMap Map<String, String> params);
}
