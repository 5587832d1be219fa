/*
 * Declares the poster service's Retrofit calls. Two of them take full URLs, and the other two use
 * paths that Retrofit resolves against the base URL it was built with. The answers come back as
 * different envelopes (DecorationDataEntity, BaseDataEntity4), or as a raw ResponseBody when the
 * call returns image bytes.
 */
package api;

import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.net.host.HostConfig;
import com.quarinex.decoration.poster.model.MerChantInfoResponse;
import com.quarinex.decoration.poster.model.ParamsResponse;
import com.quarinex.decoration.poster.model.TemplateCategoryInfo;
import com.quarinex.decoration.theme.model.DecorationDataEntity;

import java.util.ArrayList;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The poster service (answers in the {code, message, data} envelope). */
public interface PosterApi {
    /**
     * A full URL, made from HostConfig.BASE_URL when this interface is first used, and meant to be
     * passed to getPosterTemplateList.
     */
    String TEMPLATE_LIST = HostConfig.BASE_URL + "decoration/api/poster/templateList.do";

    /** The poster template categories, each with its templates. */
    @GET
    Observable<DecorationDataEntity<ArrayList<TemplateCategoryInfo>>> getPosterTemplateList(@Url String url);

    /** The elements of every poster kind ("type": constants.PosterConstants.COMPONENT_TYPE). */
    @GET("decoration/api/poster/params.do")
    Observable<DecorationDataEntity<ParamsResponse>> getPosterParams(@Query("type") String type);

    /** The merchant's info (its short name), envelope {code, msg, content}. */
    @GET
    Observable<BaseDataEntity4<MerChantInfoResponse>> getMerchantInfo(@Url String url, @Query("_platform_num") String platformNum);

    /** The mini-program code image of a page and scene (JSON body {page, scene}). */
    @POST("bsmApp/api/miniProgram/getMiniCode.do")
    Observable<ResponseBody> getMiniCode(@Body RequestBody body);
}
