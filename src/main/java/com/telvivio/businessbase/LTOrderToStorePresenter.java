/*
 * Fetches a page of the store's appointments and writes one off, both as form-encoded POSTs, and
 * hands each answer to the attached LTOrderToStoreView. Each call passes its full URL through
 * Retrofit's @Url, so Api holds no fixed paths. The signed-in account's department and employee
 * codes are read from BSInternal on every list call. Every subscription is handed to the base
 * class through addDisposable. A failed list load still reaches the view, as setData(null), while
 * a failed write-off reaches it through no method at all.
 */
package com.telvivio.businessbase;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.net.host.HostConfig;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import network.ServiceFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Appointments to the store: a page (20) of the store's appointments in a state (1 not served,
 * 3 served) - a shop manager's are the whole store's, a clerk's those booked with the clerk - and
 * the write-off of one (it becomes served). The code names no paths for them: the booking
 * service's (HostConfig base) {@link #LIST_URL} and {@link #WRITE_OFF_URL}.
 */
public class LTOrderToStorePresenter extends BSBasePresenterImpl<LTOrderToStoreView> {

    static final String LIST_URL = HostConfig.BASE_URL + "bstorebookingapi/booking-api/rk/booking/queryReservationRecordList.do";
    static final String WRITE_OFF_URL = HostConfig.BASE_URL + "bstorebookingapi/booking-api/rk/booking/writeOffReservation.do";

    interface Api {
        @FormUrlEncoded
        @POST
        Observable<BaseDataEntity3<List<BookingOrder>>> list(@Url String url, @Field("deptCode") String deptCode,
                                                             @Field("employeeCode") String employeeCode,
                                                             @Field("shopManager") String shopManager,
                                                             @Field("status") int status, @Field("pageNo") int page,
                                                             @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST
        Observable<BaseDataEntity3<Object>> writeOff(@Url String url, @Field("id") int id);
    }

    /**
     * The service is built once, when the presenter is created, and every call on this instance
     * shares it.
     */
    private final Api api = ServiceFactory.create(Api.class);

    public void loadOrderList(int page, int state, boolean shopManager) {
        // The login is read again on each call, so a later sign-in is used. With no login model,
        // both codes are sent as empty strings and the request still goes out.
        LSLoginInfoModel login = BSInternal.getInstance().getLsLoginInfoModel();
        // shopManager is sent as "1" or "0", and the page size is always 20. For example,
        // loadOrderList(2, 3, false) posts status=3, pageNo=2, pageSize=20 and shopManager=0.
        addDisposable(api.list(LIST_URL, login == null ? "" : login.getDeptCode(), login == null ? "" : login.getCode(),
                        shopManager ? "1" : "0", state, page, 20)
                .compose(this.<BaseDataEntity3<List<BookingOrder>>>handleEverythingResult())
                .subscribe(response -> getView().setData(response.getData() == null
                                ? new ArrayList<BookingOrder>() : response.getData()),
                        throwable -> {
                            // The base class shows the failure message first. Then setData(null)
                            // tells the view the load failed, which differs from an empty page:
                            // that arrives as an empty list, made when the answer's data is null.
                            handleThrowableMessage(throwable, "预约列表加载失败");
                            getView().setData(null);
                        }));
    }

    /**
     * The same id goes back to onWriteOffSuccess, so the view can find the row it belongs to. The
     * answer's body is never read.
     */
    public void requestWriteOff(final int reservationId) {
        // Unlike the list, a failure here calls no view method; only the base consumer runs, with
        // its failure message.
        addDisposable(api.writeOff(WRITE_OFF_URL, reservationId)
                .compose(this.<BaseDataEntity3<Object>>handleEverythingResult(true))
                .subscribe(response -> getView().onWriteOffSuccess(reservationId),
                        handleThrowableConsumer("核销失败")));
    }
}
