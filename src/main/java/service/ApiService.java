/*
 * Retrofit interface: each method takes the full address through @Url, adds its parameters to the
 * query string and returns one Observable of the wrapped answer.
 */
package service;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity9;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.main.main.model.LSUserRoleDeptModel;
import com.quarinex.main.main.model.MainPopTaskList;
import com.quarinex.main.main.model.MainTabModel;
import com.quarinex.main.main.model.SyParamsResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The main screen's and the home page's services: tabs, pop-up tasks, system params, role and dept, CMS page data. */
public interface ApiService {

    /** The tabs configured for a login source (key "loginSourceCode", value e.g. "retailapp"). */
    @GET
    Observable<BaseDataEntity9<MainTabModel>> getTabConfig(@Url String url, @Query("key") String key,
                                                          @Query("value") String value);

    /**
     * Sends no parameters besides the address.
     */
    @GET
    Observable<BaseDataEntity3<MainPopTaskList>> getPopTaskList(@Url String url);

    /**
     * Each map entry becomes a query parameter; Retrofit fails the call if a key or value is null.
     */
    @GET
    Observable<BaseAppEntity<SyParamsResponse>> getSyParams(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Follows the same map rules, with the answer wrapped in BaseContentEntity.
     */
    @GET
    Observable<BaseContentEntity<LSUserRoleDeptModel>> getUserRoleDept(@Url String url, @QueryMap Map<String, String> params);

    /** A CMS page's data as it comes. */
    @GET
    Observable<KWKeepRespModel> fetchCmsData(@Url String url);
}
