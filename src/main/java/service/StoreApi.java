/*
 * A single GET: each map entry becomes a query parameter, and the answer comes as an
 * AuthStoreModel inside BaseAppEntity.
 */
package service;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.setstore.model.AuthStoreModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The stores the user may work in (store picker). */
public interface StoreApi {

    @GET
    Observable<BaseAppEntity<AuthStoreModel>> getAuthStores(@Url String url, @QueryMap Map<String, String> params);
}
