/*
 * Posts the tracker's prepared JSON request bodies to URLs the caller gives. Both calls read the
 * answer as a TrackerRespModel.
 */
package api;

import com.quarinex.statistics.bean.TrackerRespModel;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** Uploads of the tracker: batches of points and of exposures (JSON arrays), to the configured URLs. */
public interface TrackerApi {

    /**
     * The caller builds the body, including its content type.
     */
    @POST
    Observable<TrackerRespModel> reportPoints(@Url String url, @Body RequestBody body);

    @POST
    Observable<TrackerRespModel> reportExposures(@Url String url, @Body RequestBody body);
}
