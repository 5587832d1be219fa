/*
 * A single GET: pageIndex is an int and is always sent, while a null keyWords or storeCode is left
 * out of the query.
 */
package service;

import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.material.model.MaterialProductModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The store product search (constants.ApiUrls.PRODUCT_SEARCH). */
public interface ProductSearchService {

    @GET
    Observable<BaseDataEntity4<MaterialProductModel>> search(@Url String url, @Query("pageIndex") int pageIndex,
                                                             @Query("keyWords") String keyWords, @Query("storeCode") String storeCode);
}
