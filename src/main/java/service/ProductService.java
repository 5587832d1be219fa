package service;

import com.quarinex.common.model.BaseDataEntity3;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The product services of the material screens. */
public interface ProductService {

    /** The detail of the product a material is about (constants.ApiPaths.PRODUCT_DETAIL). */
    @GET
    Observable<BaseDataEntity3> requestProduct(@Url String url, @Query("productId") String productId,
                                               @Query("_platform_num") String platformNum);
}
