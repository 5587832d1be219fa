/*
 * Retrofit interface whose three GETs take the full address from the caller and wrap their answers
 * in BaseDataEntity.
 */
package service;

import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialLabelModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The material goods list's services (addresses in constants.ApiPaths): labels, goods pages, the board flag. */
public interface BitmapDecoder {

    @GET
    Observable<BaseDataEntity<List<MaterialLabelModel>>> fetchLabels(@Url String url, @Query("categoryId") String categoryId);

    /** A page of goods (shopCode, sortField, sortMode, elementId, contentSubType, pageSize, pageIndex, categoryId). */
    @GET
    Observable<BaseDataEntity<List<MaterialGoodsModel>>> fetchGoods(@Url String url, @QueryMap Map<String, String> params);

    /**
     * A null platformNum is likewise left out.
     */
    @GET
    Observable<BaseDataEntity<SupportEdit>> fetchSupportEdit(@Url String url, @Query("_platform_num") String platformNum);

    /** Whether the platform shows the material board ("1": shown). */
    class SupportEdit {
        /**
         * Holds a string rather than a boolean, so callers compare it with "1".
         */
        public String isShowBoard;
    }
}
