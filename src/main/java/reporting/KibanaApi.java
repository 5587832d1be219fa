/*
 * Each call posts the given body to the full URL passed in, which Retrofit uses in place of its
 * base URL; the three calls differ only in the URL and body the caller gives.
 */
package reporting;

import com.quarinex.kibana.KibanaRespModel;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** Uploads of the log reporter (a JSON record each): logs and exceptions, performance, request times. */
public interface KibanaApi {

    @POST
    Observable<KibanaRespModel> upload(@Url String url, @Body RequestBody body);

    @POST
    Observable<KibanaRespModel> uploadPerformance(@Url String url, @Body RequestBody body);

    @POST
    Observable<KibanaRespModel> uploadRequestTime(@Url String url, @Body RequestBody body);
}
