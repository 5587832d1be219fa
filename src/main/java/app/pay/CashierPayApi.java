/*
 * Retrofit interface that queries a payment result at a full URL supplied by the caller.
 */
package app.pay;

import com.quarinex.cashier.model.Response;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CashierPayApi {

    @GET
    Observable<Response> queryPayResult(@Url String url, @Query("orderid") String orderId,
                                        @Query("partnerid") String partnerId, @Query("timeStamp") long timeStamp);
}
