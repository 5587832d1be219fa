/*
 * Fetches CMS page data from full URLs into KWKeepRespModel without typing it. The second call
 * adds the tenant's _platform_num to the query.
 */
package api;

import com.quarinex.component.function.net.KWKeepRespModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The published CMS pages' data, read as it comes (the pages parse it themselves). */
public interface CmsApi {

    @GET
    Observable<KWKeepRespModel> getCmsContent(@Url String url);

    /** The page as the tenant (platform number) sees it. */
    @GET
    Observable<KWKeepRespModel> getCmsData(@Url String url, @Query("_platform_num") String platformNum);
}
