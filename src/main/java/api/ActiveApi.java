/*
 * Declares the activity bar's Retrofit calls, each aimed at the full URL passed in @Url. Every
 * answer arrives as a BaseDataEntity3 envelope that the caller unwraps.
 */
package api;

import com.daldenia.app.activitybar.model.ActiveListResponse;
import com.daldenia.app.activitybar.model.ActiveMenuBean;
import com.daldenia.app.activitybar.model.TagResponse;
import com.quarinex.common.model.BaseDataEntity3;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The activity bar's calls (constants.ApiPaths): template list, its filter tags, the create menu, a template's use. */
public interface ActiveApi {

    /**
     * The filters and paging travel as query parameters. An argument passed as null is left out of
     * the query by Retrofit, while page and pageSize, being ints, are always sent.
     */
    @GET
    Observable<BaseDataEntity3<ActiveListResponse>> getActiveList(@Url String url, @Query("type") String type,
            @Query("label") String label, @Query("topic") String topic, @Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * Posts the caller's map as form fields and reads the envelope without a typed payload.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3> submit(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<BaseDataEntity3<TagResponse>> getTagList(@Url String url);

    @GET
    Observable<BaseDataEntity3<ActiveMenuBean>> getMenuList(@Url String url);
}
