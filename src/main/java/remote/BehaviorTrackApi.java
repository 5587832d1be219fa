package remote;

import com.dralezo.behaviortrack.Result;
import com.dralezo.behaviortrack.SystemParamModel;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.component.function.behaviortrack.model.MenuData;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The behaviour-track and menu-badge calls. The callers pass no URL, so the paths are relative to
 * the backend host (HostConfig.Hosts.BASE_URL = GATEWAY_URL, the services' base URL); they are the
 * paths of com.dralezo.behaviortrack.ApiUrls.
 */
public interface BehaviorTrackApi {

    /** The user's menus of a tab: {code, data:[{menuName, items:[...]}]}. */
    @FormUrlEncoded
    @POST("sso-gateway/lsgc/menu/getUserMenuByTab.do")
    Observable<MenuData> getUserMenuByTab(@Field("tabCode") String tabCode, @Field("appCode") String appCode);

    /** A system parameter of the tenant (_platform_num, paramCode): content.result = [{paramValue}]. */
    @FormUrlEncoded
    @POST("bsmApp/api/sysParam/queryListByParamCode.do")
    Observable<BaseAppEntity<Result<List<SystemParamModel>>>> queryListByParamCode(@FieldMap Map<String, String> map);

    /** How many price tags of the store (deptCode) changed and wait to be printed: content.result = "n". */
    @FormUrlEncoded
    @POST("bsmApp/api/priceTag/queryChangeCount.do")
    Observable<BaseAppEntity<Result<String>>> queryPriceTagCount(@FieldMap Map<String, String> map);

    /** How many reservations of the store are in the given state: {code, success, count}. */
    @FormUrlEncoded
    @POST("bstorebookingapi/booking-api/rk/booking/queryReservationRecordListCount.do")
    Observable<ReservationCountResponse> queryReservationRecordListCount(@Field("deptCode") String deptCode, @Field("status") String status);

    /** Records one user action (a JSON body; keys with no value are left out). */
    @POST("behaviorrecord/api/behaviorRecord.do")
    Observable<BaseContentEntity<Object>> saveBehaviorTrack(@Body Map<String, String> map);
}
