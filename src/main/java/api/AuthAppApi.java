/*
 * Fetches the authorised apps from the URL given, adding every entry of the map as a query
 * parameter.
 */
package api;

import com.quarinex.common.authapp.AuthAppModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The mini programs (authorised apps) of the tenant named by "_platform_num". */
public interface AuthAppApi {

    @GET
    Observable<AuthAppModel> getAuthApps(@Url String url, @QueryMap Map<String, String> params);
}
