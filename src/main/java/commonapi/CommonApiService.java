/*
 * Declares two Retrofit GET calls whose address is passed at call time through @Url. An absolute
 * address there replaces the base URL of the Retrofit instance.
 */
package commonapi;

import com.quarinex.common.model.BApiDataEntity7;
import com.quarinex.common.share.AuthAppListModel;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** Calls of the share poster page: the mini-program code image and the tenant's authorised apps. */
public interface CommonApiService {

    @GET
    Observable<ResponseBody> getMiniCode(@Url String url);

    @GET
    Observable<BApiDataEntity7<AuthAppListModel>> getAuthAppList(@Url String url, @Query("_platform_num") String platformNum,
                                                                 @Query("appType") String appType, @Query("status") String status);
}
