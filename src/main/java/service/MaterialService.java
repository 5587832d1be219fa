/*
 * Retrofit interface for the material library; the caller supplies every address. Most answers
 * come in AppGenericBean, but the related-products and view-count calls use BaseDataEntity3. The
 * save is a form POST that sends each map value in its string form.
 */
package service;

import com.daldenia.component.network.bean.AppGenericBean;
import com.quarinex.material.model.Material;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The material library's services (addresses in constant.MaterialConstants). */
public interface MaterialService {

    /**
     * Returns the poster backgrounds of one posterType as a list; a null posterType leaves the
     * parameter out.
     */
    @GET
    Observable<AppGenericBean<List<Material>>> getPosterBgList(@Url String url, @Query("posterType") String posterType);

    /** A page of a goods' product materials (skuId, bizCode, pageIndex, pageSize). */
    @GET
    Observable<AppGenericBean<ProductMaterials>> getProductMaterials(@Url String url, @QueryMap Map<String, String> params);

    /** The store products a material (productId) is related to. */
    @GET
    Observable<com.quarinex.common.model.BaseDataEntity3<ArrayList<com.quarinex.material.model.Product>>> getRelatedProducts(@Url String url, @Query("productId") String productId);

    /** A product material saved (created or updated); the answer is its id. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST
    Observable<AppGenericBean<String>> saveMaterial(@Url String url, @retrofit2.http.FieldMap Map<String, Object> params);

    /** One material by its id. */
    @GET
    Observable<AppGenericBean<Material>> getMaterialDetail(@Url String url, @Query("productId") String productId, @Query("_platform_num") String platformNum);

    /** A view of a material, counted. */
    @GET
    Observable<com.quarinex.common.model.BaseDataEntity3> reportView(@Url String url, @Query("productId") String productId, @Query("_platform_num") String platformNum);

    /** A page of product materials, their total and whether this user may add one. */
    class ProductMaterials {
        /**
         * The total arrives as text, not as a number.
         */
        public String total;
        public boolean canAdd;
        public ArrayList<Material> list;
    }
}
