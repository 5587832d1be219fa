package api;

import com.quarinex.component.function.net.KWKeepRespModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The B2B home's endpoints; both answers are read raw (the page parses them).
 */
public interface HomeApi {

    /** The title bar's configuration ({data: LSB2BHomeTitleModel}). */
    @GET
    Observable<KWKeepRespModel> getTitle(@Url String url);

    /** The home's CMS page (site/page, e.g. "998/b2bHome"), with the envelope's privilege and address list. */
    @GET
    Observable<KWKeepRespModel> getHomeCms(@Url String url, @Query("page") String page);
}
