/*
 * Retrofit GET to a URL chosen by the caller, with each map entry sent as a query parameter,
 * emitting an AppGenericBean that wraps a list of WeWorkConfigModel.
 */
package share.api;

import com.quarinex.kwmoduleshare.model.WeWorkConfigModel;
import com.daldenia.component.network.bean.AppGenericBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface WeWorkConfigApi {

    @GET
    Observable<AppGenericBean<List<WeWorkConfigModel>>> fetchWeWorkConfig(@Url String url, @QueryMap Map<String, Object> params);

}
