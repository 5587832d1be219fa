/*
 * Retrofit service interface whose methods each take the complete request address through @Url, so
 * any base URL is replaced on every call. Each method returns an RxJava Observable that sends the
 * request when subscribed and emits the response decoded into the wrapper type named in its
 * signature. Requests come in four shapes: plain GET with query parameters, form-encoded POST
 * built from a field map, multipart upload, and a JSON POST with a string body.
 */
package app.mine;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BasePageEntity;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.mine.model.FunBean;
import com.quarinex.mine.model.LSPicModel;
import com.quarinex.mine.model.LSUserInfoModel;
import com.quarinex.mine.model.LTMineTaskList;
import com.quarinex.mine.model.LTSummary;
import com.quarinex.mine.model.MineEmployeeInfoModel1;
import com.quarinex.mine.model.SdeerStoreDetailResult;
import com.quarinex.mine.model.SdeerVIP;
import com.quarinex.mine.model.StoreDetailNew;
import com.quarinex.mine.model.SyParamsResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface MineApi {

    @GET
    Observable<BaseDataEntity<Object>> getDataObject(@Url String url);

    @GET
    Observable<BaseDataEntity<Object>> getStatusData(@Url String url);

    /**
     * The form POST variants share one signature and differ only in the response wrapper,
     * BaseDataEntity or BaseDataEntity2; each map entry becomes one form field, and Retrofit
     * rejects a null map, key or value.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<String>> postFormStringFifth(@Url String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<String>> postFormString(@Url String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<String>> postFormStringSecond(@Url String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<String>> postFormStringV2(@Url String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<String>> postFormStringThird(@Url String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<String>> postFormStringFourth(@Url String url, @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<LSUserInfoModel>> postUserInfo(@Url String url, @FieldMap Map<String, String> param);

    /**
     * Both query values are appended to the given URL, and Retrofit leaves out any query parameter
     * whose value is null.
     */
    @GET
    Observable<BaseDataEntity3<MineEmployeeInfoModel1>> getEmployeeInfo(@Url String url, @Query("storeId") String storeId,
                                                                        @Query("platformtag") String platformtag);

    @GET
    Observable<BaseDataEntity3<LTMineTaskList>> getTaskList(@Url String url, @Query("_platform_num") String platformNum);

    /**
     * Every map entry is added as a query parameter, so the caller decides the full set of
     * filters.
     */
    @GET
    Observable<BaseContentEntity<StoreDetailNew>> getStoreDetail(@Url String url, @QueryMap Map<String, String> map);

    @GET
    Observable<BaseAppEntity<SyParamsResponse>> getSyParams(@Url String url);

    /**
     * The single part is sent as built, so the caller supplies its form name, file name and media
     * type.
     */
    @Multipart
    @POST
    Observable<BaseDataEntity<LSPicModel>> uploadPicture(@Url String url, @Part MultipartBody.Part file);

    @GET
    Observable<CMSBaseDataEntity<Object>> getCmsData(@Url String url);

    @GET
    Observable<BasePageEntity<SdeerVIP>> getVipPage(@Url String url, @Query("tenancyId") String tenancyId, @Query("data") String data);

    @GET
    Observable<BaseContentEntity<SdeerStoreDetailResult>> getStoreDetailByDept(@Url String url, @Query("deptCode") String deptCode);

    @GET
    Observable<BaseDataEntity3<List<LTSummary>>> getSummaryList(@Url String url, @Query("_platform_num") String platformNum, @Query("param") String param);

    /**
     * The header declares a JSON content type for the string body, which the caller must serialize
     * beforehand.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<String> postJsonString(@Url String url, @Body String body);

    @GET
    Observable<BaseDataEntity2<FunBean>> getFunList(@Url String url);
}
