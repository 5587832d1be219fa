/*
 * Declares the Retrofit contract for the point-of-sale client's HTTP calls: write-off and
 * service-voucher lookups, cart and order building, cashier payment, recall and refund flows,
 * after-sale handling, coupons, member lookups, store and employee data, and receipt printing.
 * Every method takes the full request address as its first argument through @Url, and no @GET or
 * @POST carries a path, so the caller alone chooses which endpoint answers. Requests take three
 * shapes: GET with query strings, form-encoded POST built from fields or field maps, and POST with
 * a body written by the converter the Retrofit instance registers. Each method returns an RxJava
 * Observable of an envelope type. The interface holds no state, and its methods can be called in
 * any order.
 */
package pos.api;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseAppEntity1;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.common.model.BaseQueryResultEntity;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.common.model.PosAgriculturalBankResultModel;
import com.quarinex.pos.model.AfterOrderListResponse;
import com.quarinex.pos.model.AfterSaleListResponse;
import com.quarinex.pos.model.CanAfterSaleListResponse;
import com.quarinex.pos.model.CancelPayRequest;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.CheckCenterWaterNoRequest;
import com.quarinex.pos.model.CheckCenterWaterNoResponse;
import com.quarinex.pos.model.CheckDynamicCodeResultModel;
import com.quarinex.pos.model.CombinationValidityPeriodResponse;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.ConsumerListResponse;
import com.quarinex.pos.model.CreatAfterSaleResponse;
import com.quarinex.pos.model.CreatOrder4PosResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.EmployeePosOperationResponse;
import com.quarinex.pos.model.EmployeeResponse;
import com.quarinex.pos.model.GetKeyRequest;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.GetSystemParamsRequest;
import com.quarinex.pos.model.GiftStockModel;
import com.quarinex.pos.model.HandDiscountCheckRequest;
import com.quarinex.pos.model.HandDiscountCheckResponse;
import com.quarinex.pos.model.IsTryCardPayRequest;
import com.quarinex.pos.model.LoadCashierRequest;
import com.quarinex.pos.model.MealReturnResponse;
import com.quarinex.pos.model.MemberLoginInfoByName;
import com.quarinex.pos.model.OrderListIndexResponse;
import com.quarinex.pos.model.OrderListResponse;
import com.quarinex.pos.model.OrderReportModel;
import com.quarinex.pos.model.PayCreditResultResponse;
import com.quarinex.pos.model.PayInfoRequest;
import com.quarinex.pos.model.PayListRequest;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayResultResponse;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.model.PayrecallRequest;
import com.quarinex.pos.model.PosAfterSaleSkuModel;
import com.quarinex.pos.model.PosAfterSaleSkuRequest;
import com.quarinex.pos.model.PosBatchAddCarResultModel;
import com.quarinex.pos.model.PosBusinessParamRequestModel;
import com.quarinex.pos.model.PosBusinessParamResponseModel;
import com.quarinex.pos.model.PosCashierPaymentChangeRequest;
import com.quarinex.pos.model.PosCashierPaymentChangeResponse;
import com.quarinex.pos.model.PosCashierPaymentPrintRequest;
import com.quarinex.pos.model.PosCashierPaymentPrintResponse;
import com.quarinex.pos.model.PosCashierPaymentRequest;
import com.quarinex.pos.model.PosCashierPaymentResponse;
import com.quarinex.pos.model.PosCashierPaymentSaveRequest;
import com.quarinex.pos.model.PosCashierPaymentSaveResponse;
import com.quarinex.pos.model.PosCashierResultModel;
import com.quarinex.pos.model.PosCheckSellCashierResultBean;
import com.quarinex.pos.model.PosCheckTradePassword;
import com.quarinex.pos.model.PosCountJiFenRequest;
import com.quarinex.pos.model.PosCreateWorkOrderModel;
import com.quarinex.pos.model.PosCreateWorkOrderResponse;
import com.quarinex.pos.model.PosGetCryptInfoModel;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.PosGoodsSaleAddItemData;
import com.quarinex.pos.model.PosMarketCouponContent;
import com.quarinex.pos.model.PosMemberLoginModel;
import com.quarinex.pos.model.PosOrderGiftModel;
import com.quarinex.pos.model.PosPayInfoModel;
import com.quarinex.pos.model.PosPrintPrepaidCardText;
import com.quarinex.pos.model.PosPrintPrepaidCardTextRequest;
import com.quarinex.pos.model.PosProductDetailResultModel;
import com.quarinex.pos.model.PosQueryOrder4Cloud;
import com.quarinex.pos.model.PosRebateReasonRequest;
import com.quarinex.pos.model.PosRebateReasonResponse;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.model.PosServiceSaleModel;
import com.quarinex.pos.model.PosStoreDetailResponse;
import com.quarinex.pos.model.PosTicketTemplateModel;
import com.quarinex.pos.model.PosVSCashierModel;
import com.quarinex.pos.model.PosVSCashierReturnModel;
import com.quarinex.pos.model.PosVSRechargeRuleModel;
import com.quarinex.pos.model.PosVerifyMarketVoucherModel;
import com.quarinex.pos.model.PosVsReturnSelectSaleList;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.PosWriteOffRequest;
import com.quarinex.pos.model.PresetGoodsListResponse;
import com.quarinex.pos.model.PrintResponse;
import com.quarinex.pos.model.QueryAfterSalesResultModel;
import com.quarinex.pos.model.QueryBatchInfoByGoodsRequest;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.RefundNotice;
import com.quarinex.pos.model.RefundOrderRequest;
import com.quarinex.pos.model.RegisterDeviceResponse;
import com.quarinex.pos.model.ReturnTryRefundModel;
import com.quarinex.pos.model.SalesResponse;
import com.quarinex.pos.model.SingleValidityPeriodRequest;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;
import com.quarinex.pos.model.SpuBean;
import com.quarinex.pos.model.SpuDetailBean;
import com.quarinex.pos.model.StoreListResponse;
import com.quarinex.pos.model.StringResultResponse;
import com.quarinex.pos.model.SyParamsResponse;
import com.quarinex.pos.model.SystemParamsResponse;
import com.quarinex.pos.model.UpdateUidModel;
import com.quarinex.pos.model.UsableCoupon;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.model.ViolationOrderRequest;
import com.quarinex.pos.model.VirtualServiceSalableListModel;
import com.quarinex.pos.presenter.PosWriteOffPrintRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit implements this interface at runtime. Through an RxJava call adapter, an Observable
 * sends nothing until it is subscribed, and each new subscription issues the HTTP request again.
 * Callers should therefore subscribe once per intended call, above all for payment, refund and
 * submission methods, where a second subscription means a second request.
 */
public interface PosApi {


    /**
     * 据证券/单号查核销信息
     *
     * @param saleCode
     * @param orderCode
     */
    @GET
    Observable<BaseDataEntity6<PosWriteOffModel>> queryWriteOffByOrder(@Url String url, @Query("saleCode") String saleCode, @Query("orderCode") String orderCode);


    /**
     * The Java parameter is named deptid, but its value goes out under the query key deptCode.
     * Renaming the parameter changes nothing on the wire; only changing the annotation string
     * does.
     */
    @GET
    Observable<BaseAppEntity<PosStoreDetailResponse>> getStoreDetail(@Url String url, @Query("deptCode") String deptid);


    /**
     * 服务券查询接口
     */

    @GET
    Observable<BaseDataEntity6<List<PosServiceSaleModel>>> listServiceSales(@Url String url, @Query("saleCode") String saleCode, @Query("page") String page, @Query("limit") String limit, @Query("giveFlag") String giveFlag, @Query("nameOrCode") String nameOrCode);


    /**
     * The print request object becomes the JSON body through the registered converter. The
     * explicit header labels that body as JSON for the server.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PrintResponse>> printWriteOff(@Url String url, @Body PosWriteOffPrintRequest options);

    /**
     * Retrofit drops a null uid from the query string instead of sending an empty value, so the
     * server receives no uid key at all.
     */
    @GET
    Observable<BaseDataEntity6<PosRechargeModel>> getRechargeInfo(@Url String url, @Query("uid") String uid);


    /**
     * All four values travel as URL-encoded query parameters. The sign value is computed by the
     * caller; this method only forwards it next to the platform number, dept code and MAC address,
     * so their formatting must match whatever the caller signed.
     */
    @GET
    Observable<BaseAppEntity<RegisterDeviceResponse>> registerDevice(@Url String url,
                                                                     @Query("_platform_num") String platformNum,
                                                                     @Query("deptCode") String deptCode,
                                                                     @Query("macAddress") String macAddress,
                                                                     @Query("sign") String sign);


    /**
     * JSON POST in which the request object is the whole body; the response is unwrapped through
     * BaseAppEntity.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<HandDiscountCheckResponse>> checkHandDiscount(@Url String url, @Body HandDiscountCheckRequest options);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<QueryShopCarResponse>> queryShopCart(@Url String url, @FieldMap Map<String, String> map);


    /**
     * Same request and response types as getAccessKeyString; the two differ only in the URL each
     * caller passes.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<StringResultResponse>> getAccessKey(@Url String url, @Body GetKeyRequest req);


    /**
     * Form POST whose response is typed BaseDataEntity7, unlike the BApiDataEntity4 wrapper that
     * most of the form posts here use.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<PosPayInfoModel>> getPayInfo(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The response decodes straight into PayResponseModel with no envelope, so any status fields
     * must be read from that model itself. Same shape as confirmPayment and submitPaymentForm.
     */
    @FormUrlEncoded
    @POST
    Observable<PayResponseModel> submitPay(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Same shape as addGoodsSaleItem: each map entry is one form field, and the item data comes
     * back in BApiDataEntity4.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<PosGoodsSaleAddItemData>> addSaleItem(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 据证券/会员查核销信息
     *
     * @param saleCode
     * @param uid
     */
    @GET
    Observable<BaseDataEntity6<PosWriteOffModel>> queryWriteOffBySaleAndUid(@Url String url, @Query("saleCode") String saleCode, @Query("uid") String uid);


    /**
     * 查询预设商品列表
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PresetGoodsListResponse>> listPresetGoods(@Url String url, @Body Map<String, String> params);


    /**
     * The raw BApiDataEntity4 leaves the payload untyped, so callers read it without a declared
     * type. postFormPayload, postFormParams, postFormData, postFormOrder, postFormSale,
     * postFormCheck, postFormStatus, postFormAction, postFormBill, postFormEntry and postFormItem
     * all share exactly this shape and differ only in the URL passed.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postFormRequest(@Url String url, @FieldMap Map<String, String> map);


    /**
     * A Map<String, Object> body lets values be numbers, lists or nested maps, all written as JSON
     * by the converter. Same shape as listUsableCouponsForCart.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity3<UsableCoupon>> listUsableCouponsForOrder(@Url String url, @Body Map<String, Object> params);


    /**
     * Form POST in which map entries are sent as fields; the confirmation payload arrives inside
     * BApiDataEntity4, and a null key or value in the map fails the call.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<ConfirmOrderResponse>> confirmOrder(@Url String url, @FieldMap Map<String, String> params);

    /**
     * page is a primitive int, so it is always sent as its decimal string and can never be left
     * out the way a null String can. For example, page 1 with limit "10" and a null sorted
     * produces page=1&limit=10 plus uid, with no sorted key.
     */
    @GET
    Observable<CMSBaseDataEntity<PosVSRechargeRuleModel>> listRechargeRules(@Url String url,
                                                                            @Query("uid") String uid,
                                                                            @Query("page") int page,
                                                                            @Query("limit") String limit,
                                                                            @Query("sorted") String sorted);


    /**
     * No Content-Type header is declared, so the body's media type is whatever the registered
     * converter reports for a Map.
     */
    @POST
    Observable<BaseAppEntity<PosTicketTemplateModel>> getTicketTemplate(@Url String url, @Body Map<String, String> params);


    /**
     * 提交服务券核销
     *
     * @param save
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity6> submitWriteOff(@Url String url, @Body PosWriteOffRequest save);


    /**
     * Same untyped form-post shape as postFormRequest; which operation runs depends only on the
     * URL.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postFormPayload(@Url String url, @FieldMap Map<String, String> params);





    /**
     * Same signature as getTryRefundDetail; the result is typed ReturnTryRefundModel inside
     * BaseDataEntity7.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<ReturnTryRefundModel>> getTryRefundInfo(@Url String url, @FieldMap Map<String, String> params);



    /**
     * Returns PosMemberLoginModel with no envelope wrapper, so success has to be judged from that
     * model's own fields.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PosMemberLoginModel> memberLogin(@Url String url, @Body Map<String, String> params);


    /**
     * JSON POST of a GetSystemParamsRequest. getSyParams, by contrast, fetches through a plain GET
     * with no parameters.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<SystemParamsResponse>> getSystemParams(@Url String url, @Body GetSystemParamsRequest req);



    /**
     * JSON POST in which the request and response are the change pair of the cashier payment
     * types, alongside the save, print and submit pairs further down.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosCashierPaymentChangeResponse>> changeCashierPayment(@Url String url, @Body PosCashierPaymentChangeRequest request);


    /**
     * GET with two lowercase query keys, sent exactly as written; a null value is left out of the
     * URL.
     */
    @GET
    Observable<BApiDataEntity4> cancelDeal(@Url String url, @Query("bdealcode") String bdealcode, @Query("canceltype") String canceltype);

    /**
     * Declares JSON explicitly, unlike printPrepaidCardText, which relies on the converter's
     * default media type.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosPrintPrepaidCardText>> getPrepaidCardText(@Url String url, @Body GetPrintTextRequest req);

    /**
     * Decodes straight into PosGetCryptInfoModel with no envelope.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PosGetCryptInfoModel> getCryptInfo(@Url String url, @Body Map<String, String> params);


    /**
     * Raw BaseAppEntity, so only the envelope fields are typed and no payload type is read back.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity> reportOrder(@Url String url, @Body OrderReportModel req);

    /**
     * No explicit header, so the converter's own media type labels the body.
     */
    @POST
    Observable<BaseAppEntity<PosPrintPrepaidCardText>> printPrepaidCardText(@Url String url, @Body PosPrintPrepaidCardTextRequest req);


    /**
     * An object-valued map body, so values may be numbers or nested structures in the JSON.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosVerifyMarketVoucherModel>> verifyMarketVoucher(@Url String url, @Body Map<String, Object> params);


    /**
     * Map<String, String> body, so every value appears as a JSON string.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosProductDetailResultModel>> getProductDetail(@Url String url, @Body Map<String, String> params);


    /**
     * Shares both request and response types with reloadCashier; the URL decides which operation
     * runs.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> loadCashier(@Url String url, @Body LoadCashierRequest request);


    /**
     * The payload is a list of business parameter models, wrapped in BaseDataEntity3.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity3<List<PosBusinessParamResponseModel>>> listBusinessParams(@Url String url, @Body PosBusinessParamRequestModel request);


    /**
     * Takes a fastjson JSONObject as the body. How it is written depends on the registered
     * converter, which must be able to serialize that type.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosGiftSaleResponse>> queryGiftSale(@Url String url, @Body JSONObject body);


    /**
     * Form POST returning the after-order list inside BApiDataEntity4; map nulls fail the call.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<AfterOrderListResponse>> listAfterOrders(@Url String url, @FieldMap Map<String, String> params);


    /**
     * JSON POST that saves a cashier payment and returns the matching save response.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosCashierPaymentSaveResponse>> saveCashierPayment(@Url String url, @Body PosCashierPaymentSaveRequest request);


    /**
     * getSpuInfo and getSpuDetail use the same form-map request style but decode into SpuBean and
     * SpuDetailBean respectively.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<SpuBean>> getSpuInfo(@Url String url, @FieldMap Map<String, String> params);


    /**
     * Form POST whose gift stock payload is typed through BApiDataEntity4.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<GiftStockModel>> getGiftStock(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Counterpart of getSpuInfo; the response decodes into SpuDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<SpuDetailBean>> getSpuDetail(@Url String url, @FieldMap Map<String, String> params);


    /**
     * The payload is a bare String. It takes the same dealType query as getDealTypeOptions but is
     * wrapped in BaseDataEntity6 rather than CMSBaseDataEntity.
     */
    @GET
    Observable<BaseDataEntity6<String>> getDealTypeInfo(@Url String url, @Query("dealType") String dealType);


    /**
     * No Content-Type header, so the converter's media type applies to the work-order body.
     */
    @POST
    Observable<BaseAppEntity<PosCreateWorkOrderResponse>> createWorkOrder(@Url String url, @Body PosCreateWorkOrderModel model);

    /**
     * JSON POST whose result is PosCashierResultModel, the same payload type cancelPay returns.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosCashierResultModel>> checkTryCardPay(@Url String url, @Body IsTryCardPayRequest model);




    /**
     * Form POST returning the cloud order query result inside BApiDataEntity4.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<PosQueryOrder4Cloud>> queryCloudOrder(@Url String url, @FieldMap Map<String, String> params);




    /**
     * Raw BaseAppEntity, so only the envelope is read back from the pay report.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity> reportPay(@Url String url, @Body PayReportModel body);


    /**
     * Form counterpart of queryGiftSale: it returns the same PosGiftSaleResponse payload but is
     * built from form fields and wrapped in BApiDataEntity4.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<PosGiftSaleResponse>> getGiftSale(@Url String url, @FieldMap Map<String, String> data);


    //给与服务的查询接口
    @GET
    Observable<BaseDataEntity6<List<PosServiceSaleModel>>> listServiceSalesByGive(@Url String url, @Query("saleCode") String saleCode, @Query("page") String page, @Query("limit") String limit, @Query("giveFlag") String giveFlag);


    /**
     * Six query strings, and any passed as null is omitted. For example, a call with only uid and
     * dealCode set yields a URL carrying just those two keys.
     */
    @GET
    Observable<BApiDataEntity4<AfterSaleListResponse>> listAfterSales(@Url String url,
                                                                      @Query("uid") String uid,
                                                                      @Query("dealCode") String dealCode,
                                                                      @Query("dealSource") String dealSource,
                                                                      @Query("refundState") String refundState,
                                                                      @Query("refundEntityId") String refundEntityId,
                                                                      @Query("deviceType") String deviceType);

    /**
     * Form POST that unwraps through BaseAppEntity, unlike most form posts here, which use
     * BApiDataEntity4.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<SalesResponse>> querySales(@Url String url, @FieldMap Map<String, String> params);


    /**
     * Same shape as listUsableCouponsForOrder; only the URL differs.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity3<UsableCoupon>> listUsableCouponsForCart(@Url String url, @Body Map<String, Object> params);


    /**
     * Uses the same renterid, entityid and posid query keys as checkCellphone.
     */
    @GET
    Observable<BApiDataEntity4<DiaoDanResponse>> getDiaoDan(@Url String url,
                                                            @Query("renterid") String renterid,
                                                            @Query("entityid") String entityid,
                                                            @Query("posid") String posid);


    /**
     * Identical in signature to getAccessKey.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<StringResultResponse>> getAccessKeyString(@Url String url, @Body GetKeyRequest req);



    @GET
    Observable<BaseAppEntity<EmployeeResponse>> getEmployee(@Url String url, @QueryMap Map<String, String> options);


    /**
     * Identical in signature to addSaleItem.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<PosGoodsSaleAddItemData>> addGoodsSaleItem(@Url String url, @FieldMap Map<String, String> params);



    /**
     * Wrapped in BaseContentEntity, an envelope that no other method here uses.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseContentEntity<PosAgriculturalBankResultModel>> getAgriculturalBankResult(@Url String url, @Body Map<String, String> params);


    /**
     * Takes no parameters at all; everything the request needs must already be in the URL.
     */
    @GET
    Observable<BaseAppEntity<SyParamsResponse>> getSyParams(@Url String url);



    /**
     * Thirteen query values are appended in this fixed order, and Retrofit drops any that are
     * null. For example, a null source_bill_num leaves that key out of the URL entirely while the
     * other twelve are still sent. The response envelope BaseQueryResultEntity has no type
     * argument.
     */
    @GET
    Observable<BaseQueryResultEntity> queryBillInfo(@Url String url,
                                                    @Query("pub_card_num") String pub_card_num, //会员卡号
                                                    @Query("sec_card_num") String sec_card_num, //卡密码
                                                    @Query("mobile_num") String mobile_num, //手机号码
                                                    @Query("bill_type") String bill_type, //单据类型
                                                    @Query("bill_num") String bill_num, //订单号
                                                    @Query("bill_time") String bill_time, //交易时间
                                                    @Query("source_bill_num") String source_bill_num, //原单号
                                                    @Query("operator_id") String operator_id, //操作员编号
                                                    @Query("operator_name") String operator_name, //操作员名称
                                                    @Query("store_id") String store_id, //门店编号
                                                    @Query("point_amount") String point_amount, //抵扣积分
                                                    @Query("paid_amount") String paid_amount, //实付金额
                                                    @Query("_platform_num") String _platform_num); //平台编号


    //查询服务商品列表
    @GET
    Observable<CMSBaseDataEntity<ArrayList<VirtualServiceSalableListModel>>> listVirtualServiceSalable(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Five query values, with the cellphone to check last; the result is an untyped
     * BApiDataEntity4.
     */
    @GET
    Observable<BApiDataEntity4> checkCellphone(@Url String url,
                                               @Query("renterid") String renterid,
                                               @Query("entityid") String entityid,
                                               @Query("posid") String posid,
                                               @Query("uid") String uid,
                                               @Query("cellphone") String cellphone);

    /**
     * Untyped form post with the same shape as postFormRequest.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postFormParams(@Url String url, @FieldMap Map<String, String> map);


    /**
     * The body is the GetConsumerRequest type nested inside ConsumerInfo.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<ConsumerListResponse>> listConsumers(@Url String url, @Body ConsumerInfo.GetConsumerRequest model);


    /**
     * The raw BaseDataEntity7 response carries no typed payload.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity7> sendRefundNotice(@Url String url, @Body RefundNotice model);


    /**
     * The raw BaseAppEntity response carries no typed payload.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity> receiveCustomer(@Url String url, @Body CustReceiveRequest model);



    /**
     * Identical in signature to getTryRefundInfo.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<ReturnTryRefundModel>> getTryRefundDetail(@Url String url, @FieldMap Map<String, String> params);


    /**
     * Untyped form post with the same shape as postFormRequest.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postFormData(@Url String url, @FieldMap Map<String, String> map);


    /**
     * GET with mobile and uid queries; the raw BaseDataEntity6 leaves the member data untyped.
     */
    @GET
    Observable<BaseDataEntity6> queryMemberByMobile(@Url String url,
                                                    @Query("mobile") String mobile, @Query("uid") String uid);

    /**
     * cancelPay, revokePay and cancelPayment all send a CancelPayRequest but return
     * PosCashierResultModel, CashierPaidInfo and an untyped BaseAppEntity respectively. Callers
     * must pick the method whose response type they parse.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosCashierResultModel>> cancelPay(@Url String url, @Body CancelPayRequest request);


    /**
     * Returns CashierPaidInfo, the same payload loadCashier and recallPayment return.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> revokePay(@Url String url, @Body CancelPayRequest request);


    /**
     * JSON map body whose string values are all written as JSON strings.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosMarketCouponContent>> getMarketCoupon(@Url String url, @Body Map<String, String> params);


    /**
     * Same signature as loadCashier.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> reloadCashier(@Url String url, @Body LoadCashierRequest model);

    /**
     * req is a single query value, so any structured request must be serialized into one string by
     * the caller before it is URL-encoded here.
     */
    @GET
    Observable<BaseAppEntity<OrderListIndexResponse>> getOrderListIndex(@Url String url, @Query("req") String req, @Query("_platform_num") String platform_num);


    /**
     * GET by uid and nameOrCode; a null for either is omitted from the URL.
     */
    @GET
    Observable<BaseDataEntity6<PosRechargeModel>> searchRecharge(@Url String url, @Query("uid") String uid, @Query("nameOrCode") String nameOrCode);


    /**
     * The payload is an ArrayList of MemberLoginInfoByName, wrapped in BaseDataEntity7.
     */
    @GET
    Observable<BaseDataEntity7<ArrayList<MemberLoginInfoByName>>> searchMemberByName(@Url String url, @Query("name") String name, @Query("match") String match);


    /**
     * Untyped form post with the same shape as postFormRequest.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postFormOrder(@Url String url, @FieldMap Map<String, String> params);


    /**
     * Three query values; a null nameOrCode drops that key, leaving a lookup by saleCode and uid
     * alone.
     */
    @GET
    Observable<BaseDataEntity6<PosWriteOffModel>> queryWriteOffBySale(@Url String url,
                                                                      @Query("saleCode") String saleCode,
                                                                      @Query("uid") String uid,
                                                                      @Query("nameOrCode") String nameOrCode);


    /**
     * Identical in signature to queryShopCart.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<QueryShopCarResponse>> queryShopCartItems(@Url String url, @FieldMap Map<String, String> map);


    /**
     * Untyped form post with the same shape as postFormRequest.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postFormSale(@Url String url, @FieldMap Map<String, String> map);



    /**
     * JSON POST of the violation order request object.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<ViolationOrderListResponse>> listViolationOrders(@Url String url, @Body ViolationOrderRequest violationOrderRequest);



    /**
     * Shares SingleValidityPeriodRequest with getCombinationValidityPeriod; the two differ only in
     * their response payload types.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<SingleValidityPeriodResponse2>> getSingleValidityPeriod(@Url String url, @Body SingleValidityPeriodRequest req);


    /**
     * Form POST returning after-sales results inside BApiDataEntity4.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<QueryAfterSalesResultModel>> queryAfterSales(@Url String url, @FieldMap Map<String, String> params);



    /**
     * Form POST returning the order list; map nulls fail the call.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<OrderListResponse>> listOrders(@Url String url, @FieldMap Map<String, String> map);


    /**
     * No Content-Type header and no envelope: the Map body is written by the converter, and the
     * response decodes directly into PosCheckTradePassword.
     */
    @POST
    Observable<PosCheckTradePassword> checkTradePassword(@Url String url, @Body Map<String, String> body);


    /**
     * Form POST whose response carries an UpdateUidModel.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<UpdateUidModel>> updateUid(@Url String url, @FieldMap Map<String, String> map);



    /**
     * Untyped form post with the same shape as postFormRequest.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postFormCheck(@Url String url, @FieldMap Map<String, String> map);



    /**
     * JSON POST of the rebate reason request.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosRebateReasonResponse>> getRebateReasons(@Url String url, @Body PosRebateReasonRequest model);


    /**
     * GET whose whole query comes from the map; null entries are rejected.
     */
    @GET
    Observable<BApiDataEntity4<PosOrderGiftModel>> getOrderGifts(@Url String url, @QueryMap Map<String, String> map);


    /**
     * JSON POST in the print pair of the cashier payment types.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosCashierPaymentPrintResponse>> printCashierPayment(@Url String url, @Body PosCashierPaymentPrintRequest request);


    /**
     * Raw BaseAppEntity response; no payload type is read back.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity> countPoints(@Url String url, @Body PosCountJiFenRequest request);


    /**
     * Wrapped in BaseAppEntity1, an envelope that no other method here uses.
     */
    @GET
    Observable<BaseAppEntity1<QueryGoodsResponse>> queryGoods(@Url String url, @QueryMap Map<String, String> map);


    /**
     * See cancelPay: same request type, but an untyped response.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity> cancelPayment(@Url String url, @Body CancelPayRequest request);


    /**
     * Untyped form post with the same shape as postFormRequest.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postFormStatus(@Url String url, @FieldMap Map<String, String> map);


    /**
     * Same request as getSingleValidityPeriod, with a combination response payload.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<CombinationValidityPeriodResponse>> getCombinationValidityPeriod(@Url String url, @Body SingleValidityPeriodRequest req);


    /**
     * submitVsCashierReturn and submitVsCashier both return CMSBaseDataEntity<String> and differ
     * only in their body model.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CMSBaseDataEntity<String>> submitVsCashierReturn(@Url String url, @Body PosVSCashierReturnModel req);

    /**
     * getPayCreditResult and getPayResult send the same PayInfoRequest and differ in response
     * payload.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PayCreditResultResponse>> getPayCreditResult(@Url String url, @Body PayInfoRequest request);


    /**
     * Raw BaseAppEntity response to the refund order submission.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity> submitRefundOrder(@Url String url, @Body RefundOrderRequest request);



    /**
     * Six query keys, including mixed-case ones such as brefundId and employeeID, which are sent
     * exactly as written.
     */
    @GET
    Observable<BApiDataEntity4> queryRefundDetail(@Url String url,
                                                  @Query("brefundId") String brefundId,
                                                  @Query("uid") String uid,
                                                  @Query("refundEntityId") String refundEntityId,
                                                  @Query("employeeID") String employeeID,
                                                  @Query("deviceId") String deviceId,
                                                  @Query("deviceType") String deviceType);


    /**
     * Four query values; null ones are left out.
     */
    @GET
    Observable<BaseDataEntity6<PosWriteOffModel>> queryWriteOffByOrderAndName(@Url String url,
                                                                              @Query("saleCode") String saleCode,
                                                                              @Query("orderCode") String orderCode,
                                                                              @Query("nameOrCode") String nameOrCode);


    /**
     * Same shape as submitPay: no envelope around PayResponseModel.
     */
    @FormUrlEncoded
    @POST
    Observable<PayResponseModel> confirmPayment(@Url String url, @FieldMap Map<String, String> params);

    /**
     * A single query value; the result is typed through BaseDataEntity7.
     */
    @GET
    Observable<BaseDataEntity7<CheckDynamicCodeResultModel>> checkDynamicCode(@Url String url, @Query("dynamicCode") String dynamicCode);



    /**
     * JSON POST returning the list of payment types.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PayTypeListResponse>> listPayTypes(@Url String url, @Body PayListRequest request);



    /**
     * See submitVsCashierReturn: same response envelope, different body model.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CMSBaseDataEntity<String>> submitVsCashier(@Url String url, @Body PosVSCashierModel req);




    /**
     * Capitalized keys DealCode, DealCodeType and DealMode are sent verbatim, unlike the lowercase
     * dealCode used by listAfterSales.
     */
    @GET
    Observable<BApiDataEntity4<CanAfterSaleListResponse>> listCanAfterSales(@Url String url,
                                                                            @Query("DealCode") String dealCode,
                                                                            @Query("DealCodeType") String dealCodeType,
                                                                            @Query("DealMode") String dealMode);


    /**
     * See getPayCreditResult: same request, different response payload.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PayResultResponse>> getPayResult(@Url String url, @Body PayInfoRequest request);



    /**
     * GET by uid and orderCode, typed through BaseDataEntity6.
     */
    @GET
    Observable<BaseDataEntity6<MealReturnResponse>> getMealReturn(@Url String url, @Query("uid") String uid, @Query("orderCode") String orderCode);


    /**
     * See getDealTypeInfo: same query, CMS envelope.
     */
    @GET
    Observable<CMSBaseDataEntity<String>> getDealTypeOptions(@Url String url, @Query("dealType") String dealType);


    /**
     * Sends a PayrecallRequest and returns CashierPaidInfo.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> recallPayment(@Url String url, @Body PayrecallRequest request);


    /**
     * Untyped form post with the same shape as postFormRequest.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postFormAction(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Same shape as submitPay.
     */
    @FormUrlEncoded
    @POST
    Observable<PayResponseModel> submitPaymentForm(@Url String url, @FieldMap Map<String, String> params);

    /**
     * checkSellCashier and submitCashierPayment both send a PosCashierPaymentRequest but return
     * different response types.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosCheckSellCashierResultBean>> checkSellCashier(@Url String url, @Body PosCashierPaymentRequest request);



    /**
     * Form POST whose response carries the created order.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<CreatOrder4PosResponse>> createOrder(@Url String url, @FieldMap Map<String, String> map);


    /**
     * JSON POST of the water number check request.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<CheckCenterWaterNoResponse>> checkWaterNo(@Url String url, @Body CheckCenterWaterNoRequest req);


    /**
     * GET whose whole query comes from the map, wrapped in CMSBaseDataEntity.
     */
    @GET
    Observable<CMSBaseDataEntity<PosVsReturnSelectSaleList>> listVsReturnSaleList(@Url String url, @QueryMap Map<String, String> map);


    /**
     * Untyped form post with the same shape as postFormRequest.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postFormBill(@Url String url, @FieldMap Map<String, String> map);


    /**
     * Two query values; a null mobile is omitted from the URL.
     */
    @GET
    Observable<BaseAppEntity<StoreListResponse>> listStores(@Url String url,
                                                            @Query("_platform_num")  String _platform_num,
                                                            @Query("mobile")  String mobile);

    /**
     * Untyped form post with the same shape as postFormRequest.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postFormEntry(@Url String url, @FieldMap Map<String, String> map);



    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<CardListResponse>> listCards(@Url String url,
                                                            @Field("tradeEnvironment") String tradeEnvironment,
                                                            @Field("virtualSkuList") String virtualSkuList,
                                                            @Field("chooseCardList") String chooseCardList);

    /**
     * Form POST that adds several cart items in one call.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<PosBatchAddCarResultModel>> batchAddToCart(@Url String url, @FieldMap Map<String, String> options);


    /**
     * JSON POST returning after-sale SKU data inside BaseDataEntity3.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity3<PosAfterSaleSkuModel>> getAfterSaleSku(@Url String url, @Body PosAfterSaleSkuRequest options);


    /**
     * Untyped form post with the same shape as postFormRequest.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postFormItem(@Url String url, @FieldMap Map<String, String> params);

    /**
     * GET with three query values; the raw BaseDataEntity7 leaves the result untyped.
     */
    @GET
    Observable<BaseDataEntity7> checkVirtualSku(@Url String url, @Query("uid") String uid, @Query("storeCode") String storeCode, @Query("virtualSku") String virtualSku);


    /**
     * The payload is a bare String inside BaseAppEntity.
     */
    @GET
    Observable<BaseAppEntity<String>> queryText(@Url String url, @QueryMap Map<String, String> options);

    /**
     * JSON POST of the batch info request for goods.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<QueryBatchInfoResponse>> queryBatchInfo(@Url String url, @Body QueryBatchInfoByGoodsRequest request);

    /**
     * Form POST that unwraps through BaseAppEntity.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<EmployeePosOperationResponse>> getEmployeePosOperation(@Url String url, @FieldMap Map<String, String> params);


    @POST
    @Headers({"Content-Type: application/json"})
    Observable<BaseAppEntity<PosCashierPaymentResponse>> submitCashierPayment(@Url String url, @Body PosCashierPaymentRequest request);

    /**
     * Form POST whose response carries the created after-sale record.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<CreatAfterSaleResponse>> createAfterSale(@Url String url, @FieldMap Map<String, String> map);
}
