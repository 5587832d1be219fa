/*
 * Retrofit GET to a URL chosen by the caller, adding the _platform_num, type and withpublic query
 * parameters and emitting the SPHMiniModel result as an Observable.
 */
package share.api;

import com.quarinex.kwmoduleshare.model.SPHMiniModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SphMiniApi {

    @GET()
    Observable<SPHMiniModel> fetchMiniModel(@Url String url, @Query("_platform_num") String platformNum, @Query("type") String type, @Query("withpublic") String withPublic);
}
