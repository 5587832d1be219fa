/*
 * Retrofit calls to the print server. Each returns an Observable that sends the request only when
 * subscribed, and the full endpoint is passed on each call through @Url rather than fixed in the
 * annotations.
 */
package com.daldenia.printer.service;

import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.TicketPrinterEntity;
import com.daldenia.printer.model.OrderListModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The order print server: unprinted / printed order tickets (lines rendered by the server),
 * the printed report, and the distributed print lock a network printer takes.
 */
public interface TicketPrinterApi {

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<OrderListModel>> queryPrintItems(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<Object>> reportOrderPrintState(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<TicketPrinterEntity> getPrinterStatus(@Url String url, @Query("lockName") String lockName,
                                                     @Query("expire") String expire, @Query("lockTimeout") String lockTimeout);
}
