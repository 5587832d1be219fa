/*
 * Declares the scanner's two form-encoded POST calls to URLs the caller gives. They answer in
 * different envelopes: BaseAppEntity for a pick and BaseDataEntity3 for a ticket.
 */
package api;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.home.tools.LSScanPickModel;
import com.quarinex.home.tools.LSTicketVerifyModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The scanner's calls: a picked goods code of an order, and a ticket code to verify (at the url the
 * caller gives).
 */
public interface ScanApi {

    /**
     * The order number and goods code are entries in the caller's map.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<LSScanPickModel>> queryPick(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The ticket code is an entry in the caller's map, sent as form fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<LSTicketVerifyModel>> verifyTicket(@Url String url, @FieldMap Map<String, String> params);
}
