/*
 * Retrofit interface for print-order requests; callers pass full addresses such as those in
 * PrintUrls, and each call returns an Observable that runs the request on subscription.
 */
package app.print;

import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.lsgc.order.LSOrderListModel;
import com.quarinex.lsgc.order.LSOrderPrintEndcallModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PrintOrderApi {

    /**
     * Lock name, expiry and timeout go out as query strings; the response wrapper is left raw, so
     * its payload has no declared type.
     */
    @GET
    Observable<BaseDataEntity3> getPrinterStatus(@Url String url, @Query("lockName") String lockName,
                                                 @Query("expire") String expire, @Query("lockTimeout") String lockTimeout);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<LSOrderListModel>> queryOrderPrintList(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<LSOrderPrintEndcallModel>> queryPrintEndcallList(@Url String url, @FieldMap Map<String, String> params);


    /**
     * The headers declare and request JSON, while the caller builds the RequestBody.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<BaseDataEntity3<String>> submitPrintCallback(@Url String url, @Body RequestBody code);
}
