/*
 * Wraps a set of point-of-sale backend requests as callback-style methods for the screens that use
 * them. Each method reads the logged-in account from BSInternal and the store code from PosUtils'
 * settings, builds a map or request object, and sends it through the shared apiService. The RxJava
 * stream passes through a transformer from the base presenter, and the response envelope is
 * unwrapped before the CommonContract callback is told the result. Several requests carry a
 * signature computed from a separate map holding copies of the same fields, so the map and the
 * request must be kept in step. Most methods read the login info and POS settings without null
 * checks, so both must be loaded before any call.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.account.AccountManager;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.EmployeePosOperationResponse;
import com.quarinex.pos.model.GetKeyRequest;
import com.quarinex.pos.model.GetSystemParamsRequest;
import com.quarinex.pos.model.PayListRequest;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.model.PosCashierPaymentRequest;
import com.quarinex.pos.model.PosCheckSellCashierResultBean;
import com.quarinex.pos.model.PosProductDetailResultModel;
import com.quarinex.pos.model.PosStoreDetailResponse;
import com.quarinex.pos.model.QueryAfterSalesResultModel;
import com.quarinex.pos.model.RegisterDeviceModel;
import com.quarinex.pos.model.RegisterDeviceResponse;
import com.quarinex.pos.model.StringResultResponse;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.model.SystemParamsResponse;
import com.quarinex.pos.util.OrderUtil;
import com.quarinex.pos.util.PosUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ServiceFactory;
import sign.SignUtil;
import digest.DigestUtils;
import pos.api.PosApi;
import pos.api.ApiPaths;
import kotlin.jvm.functions.Function1;

/**
 * 通用接口类
 */
public class CommonPresenter extends BSBasePresenterImpl<CommonContract.View> implements CommonContract.PosPresenterContract {
    /**
     * Service proxy that ServiceFactory creates for PosApi. Every request method in this presenter
     * shares this one instance.
     */
    private PosApi apiService = ServiceFactory.create(PosApi.class);

    /**
     * Each call gets a new mutable map, so the parameters of requests that overlap in time never
     * mix.
     */
    private Map<String, String> newParams() {
        return new HashMap<>();
    }

    /**
     * Fetches the store detail for the configured store code and saves the result in
     * AccountManager. It does this only when the envelope, its content and the result are all
     * present. No caller is told the outcome. registerDevice is the only caller here, and it
     * starts this request right after its own.
     */
    private void loadStoreDetail() {
        boolean checkFlag = false;
        apiService.getStoreDetail(ApiPaths.STORE_DETAIL_URL, PosUtils.getPosSettingModel().getDeptCode())
                .compose(handleEverythingResult(checkFlag))
                .subscribe(new Consumer<BaseAppEntity<PosStoreDetailResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<PosStoreDetailResponse> entity) throws Exception {
                        // Each level is checked in turn, so a missing content or result leaves the
                        // previously saved detail model untouched.
                        if (entity != null && entity.getContent() != null && entity.getContent().getResult() != null) {
                            AccountManager.getInstance().setDetailModel(entity.getContent().getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors stop here with no effect, so a failed load keeps whatever detail
                    // model AccountManager already held.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 收银取订单确认数据
     *
     * @param uid
     * @param callback
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryConfirmOrder(String uid, String posId, final CommonContract.CommonCallback callback) {
        Map<String, String> params = newParams();
        // The renter id is the platform number from the login info, and the entity id is the store
        // code. The server receives both from the device's state, not from the caller.
        params.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        apiService.confirmOrder(ApiPaths.CONFIRM_ORDER_URL, params)
                .compose(handleEverythingResult(true))
                .map(new Function<BApiDataEntity4<ConfirmOrderResponse>, ConfirmOrderResponse>() {
                    @Override
                    public ConfirmOrderResponse apply(BApiDataEntity4<ConfirmOrderResponse> confirmOrderResponseBApiDataEntity4) throws Exception {
                        // A response that arrives but reports failure becomes a KResultException
                        // holding the server's code and message. It therefore reaches the error
                        // consumer and callback.onFail, never onSuccess.
                        if (!confirmOrderResponseBApiDataEntity4.isSuccessful()) {
                            throw new KResultException(confirmOrderResponseBApiDataEntity4.getCode(), confirmOrderResponseBApiDataEntity4.getMessage());
                        }
                        return confirmOrderResponseBApiDataEntity4.getData();
                    }
                })
                .subscribe(new Consumer<ConfirmOrderResponse>() {
                    @Override
                    public void accept(ConfirmOrderResponse entity) throws Exception {
                        if (entity != null) {
                            callback.onSuccess(entity);
                        } else {
                            callback.onFail("获取订单确认失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The text passed on is the server message when the failure came from
                        // KResultException above. Otherwise it is the message of the network or
                        // parsing error.
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    /**
     * 查询员工的权限
     *
     * @param callback
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryEmployeePermission(final CommonContract.ResultCallback callback) {
        boolean checkFlag = false;
        Map<String, String> params = new HashMap<>();
        // The employee code from the login info is the only parameter; no store or device id is
        // sent.
        params.put("code", BSInternal.getInstance().getLsLoginInfoModel().getCode());
        apiService.getEmployeePosOperation(ApiPaths.EMPLOYEE_POS_OPERATION_URL, params)
                .compose(handleEverythingResult(checkFlag))
                .subscribe(new Consumer<BaseAppEntity<EmployeePosOperationResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<EmployeePosOperationResponse> entity) throws Exception {
                        if (entity != null) {
                            // The envelope's content is passed as it is, so onSuccess may receive
                            // a null content when the envelope exists but carries none.
                            callback.onSuccess(entity.getContent());
                        } else {
                            callback.onFail("获取权限失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    /**
     * 更新订单序列
     *
     * @param uid
     * @param callback
     */
    @SuppressLint("CheckResult")
    public void updateSeqList(String posId, final String uid, String type, String seqlist, final CommonContract.ResultCallback callback) {
        // Unlike most methods here, this one takes the POS id and the sequence type from the
        // caller. The tenant and store come from the device state.
        Map<String, String> params = new HashMap<>();
        params.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("type", type);
        // When seqlist is null or empty, the key is left out entirely rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(seqlist)) {
            params.put("seqlist", seqlist);
        }
        apiService.postFormCheck(ApiPaths.UPDATE_SEQ_LIST_URL, params)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 entity) throws Exception {
                        // Only a successful envelope produces a callback, onResult(true). An
                        // envelope that reports failure produces neither onResult nor onFail.
                        if (entity.isSuccessful()) {
                            callback.onResult(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    /**
     * 检查收银员的收银状态
     *
     * @param saleDate
     * @param callback
     */
    @SuppressLint("CheckResult")
    public void checkCashierSale(String saleDate, final CommonContract.ResultCallback callback) {
        // This map is used only to compute the signature. Its entries mirror the request fields
        // set below, so a change to one must be made in both.
        Map<String, String> params = new HashMap<>();
        params.put("deptcode", PosUtils.getPosSettingModel().getDeptCode()); //门店编码
        params.put("_platform_num", BSInternal.getInstance().getPlatformNum()); //商旗编号
        // TextUtils.isEmpty is true for null as well as "", so a missing cashier code is sent as
        // an empty string in both the map and the request.
        params.put("cashiercode", !TextUtils.isEmpty(BSInternal.getInstance().getLsLoginInfoModel().getCode()) ? BSInternal.getInstance().getLsLoginInfoModel().getCode() : ""); //收银员id
        params.put("saledate", saleDate);
        // The map holds is_outside as text from String.valueOf, while the request receives the raw
        // value. The signature and the body carry the same value in different forms.
        params.put("storeTag", String.valueOf(PosUtils.getPosSettingModel().getIs_outside()));
        PosCashierPaymentRequest request = new PosCashierPaymentRequest();
        request.setDeptcode(PosUtils.getPosSettingModel().getDeptCode()); //门店编码
        request.set_platform_num(BSInternal.getInstance().getPlatformNum()); //商旗编号
        request.setCashiercode(!TextUtils.isEmpty(BSInternal.getInstance().getLsLoginInfoModel().getCode()) ? BSInternal.getInstance().getLsLoginInfoModel().getCode() : ""); //收银员id
        request.setSaledate(saleDate);//零售结账日期
        request.setStoreTag(PosUtils.getPosSettingModel().getIs_outside());//门店标识
        // cashierTerminal is set on the request but has no entry in the map, so it is not part of
        // the signed fields.
        request.setCashierTerminal("1");
        // The signature is computed only after every map entry is in place. A new field that must
        // be signed has to be added to the map before this line.
        request.setSign(SignUtil.sign(params));
        apiService.checkSellCashier(ApiPaths.CHECK_SELL_CASHIER_URL, request).compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<PosCheckSellCashierResultBean>>() {
                    @Override
                    public void accept(BaseAppEntity<PosCheckSellCashierResultBean> entity) throws Exception {
                        // The result flag from the response content is passed straight to
                        // onResult.
                        callback.onResult(entity.getContent().getResult());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure reaches the caller twice, first as onFail with the message and
                        // then as onResult(false), in that order.
                        callback.onFail(throwable.getMessage());
                        callback.onResult(false);
                    }
                });
    }

    /**
     * 查询钱包折扣
     *
     * @param memebercard
     * @param totalfee
     */
    @SuppressLint("CheckResult")
    public void queryWalletDiscount(String memebercard, String totalfee, final String key, String terminalId, final Function1<Integer, Void> callback) {
        // Builds a wallet-discount query for a member card. The same card value fills both mch_id
        // and sub_mch_id, and the store id, operator code and operator name come from device and
        // login state.
        Map<String, String> params = newParams();
        params.put("create_time", OrderUtil.getCurrentTime());
        // deal_id and out_trade_no are fixed literals here, not values created for each call.
        params.put("deal_id", "1234567890");
        params.put("mch_id", memebercard);
        params.put("sub_mch_id", memebercard);
        params.put("service", "walletdiscountquery");
        params.put("store_id", PosUtils.getPosSettingModel().getDeptCode());
        params.put("terminal_id", terminalId);
        params.put("operator_id", BSInternal.getInstance().getLsLoginInfoModel().getCode());
        params.put("operator_name", BSInternal.getInstance().getLsLoginInfoModel().getName());
        params.put("out_trade_no", "1234567890");
        params.put("total_fee", totalfee);
        params.put("discountable_amount", "0");
        params.put("pos_ver", "20190916");
        // The caller-supplied key goes to SignUtil.signWithKey, and the map it returns, not
        // params, is the body that gets sent.
        Map<String, String> signparams = SignUtil.signWithKey(params, key);
        apiService.submitPaymentForm(
                ApiPaths.PAYMENT_URL, signparams)
                .compose(handleOnlyNetworkResult("正在支付,请稍等"))
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel payResponseModel) throws Exception {
                        String discountAmount = payResponseModel.getDiscount_amount();
                        // The callback runs only for a positive discount. For "5", compareTo gives
                        // 1 and invoke receives 5; for "0" nothing is called. A value such as
                        // "2.50" passes this check, but Integer.valueOf then throws and the error
                        // ends in the empty consumer below.
                        if (new BigDecimal(discountAmount).compareTo(new BigDecimal("0")) > 0) {
                            callback.invoke(Integer.valueOf(discountAmount));
                        }
                    }
                }, new Consumer<Throwable>() {
                    // No callback is made on error, so the caller hears back only when a positive
                    // whole-number discount arrives.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Looks up an after-sales record by brefundId. It follows queryConfirmOrder: a failed envelope
     * becomes a KResultException and the data is passed to onSuccess.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryAfterSales(String brefundId, final CommonContract.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("brefundId", brefundId);
        apiService.queryAfterSales(ApiPaths.AFTER_SALES_URL, params)
                .compose(handleEverythingResult(true))
                .map(new Function<BApiDataEntity4<QueryAfterSalesResultModel>, QueryAfterSalesResultModel>() {
                    @Override
                    public QueryAfterSalesResultModel apply(BApiDataEntity4<QueryAfterSalesResultModel> queryAfterSalesResultModelBApiDataEntity4) throws Exception {
                        if (!queryAfterSalesResultModelBApiDataEntity4.isSuccessful()) {
                            throw new KResultException(queryAfterSalesResultModelBApiDataEntity4.getCode(), queryAfterSalesResultModelBApiDataEntity4.getMessage());
                        }
                        return queryAfterSalesResultModelBApiDataEntity4.getData();
                    }
                })
                .subscribe(new Consumer<QueryAfterSalesResultModel>() {
                    @Override
                    public void accept(QueryAfterSalesResultModel entity) throws Exception {
                        if (entity != null) {
                            callback.onSuccess(entity);
                        } else {
                            callback.onFail("获取订单确认失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches the payment types for the tenant and store and passes a non-empty list to onSuccess.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryPayTypes(final CommonContract.CommonCallback callback) {
        boolean checkFlag = false;
        // One timestamp is taken and written into both the signed map and the request, so the
        // signature matches the body sent.
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>();
        // A missing login info gives an empty platform number here instead of an exception. The
        // same guard is repeated for the request below.
        params.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("replacement_flag", "0");
        params.put("timestamp", timestamp);
        PayListRequest request = new PayListRequest();
        request.set_platform_num(BSInternal.getInstance().getLsLoginInfoModel() != null ? BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        request.setReplacement_flag("0");
        // deptcode is set only on the request and is not in the signed map.
        request.setDeptcode(PosUtils.getPosSettingModel().getDeptCode());
        request.setTimestamp(timestamp);
        request.setSign(SignUtil.sign(params));
        apiService.listPayTypes(ApiPaths.PAY_TYPE_LIST_URL, request)
                .compose(handleEverythingResult(checkFlag))
                .map(new Function<BaseAppEntity<PayTypeListResponse>, PayTypeListResponse>() {
                    @Override
                    public PayTypeListResponse apply(BaseAppEntity<PayTypeListResponse> payTypeListResponseBaseAppEntity) throws Exception {
                        // The content is taken from the envelope, then its result list in the next
                        // step, so onSuccess receives the list itself.
                        return payTypeListResponseBaseAppEntity.getContent();
                    }
                }).map(new Function<PayTypeListResponse, List<PayTypeInfo>>() {
            @Override
            public List<PayTypeInfo> apply(PayTypeListResponse payTypeListResponse) throws Exception {
                return payTypeListResponse.getResult();
            }
        }).subscribe(new Consumer<List<PayTypeInfo>>() {
            @Override
            public void accept(List<PayTypeInfo> payTypes) throws Exception {
                // A null or empty list is reported as a failure, so onSuccess always gets at least
                // one payment type.
                if (payTypes != null && !payTypes.isEmpty()) {
                    callback.onSuccess(payTypes);
                } else {
                    callback.onFail("未获取到支付方式");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFail(throwable.getMessage());
            }
        });
    }

    /**
     * Fetches system parameters for one parameter code. No signature is attached, and only the
     * platform number and the code are sent.
     */
    @SuppressLint("CheckResult")
    @Override
    public void querySystemParams(String ParamCode, final CommonContract.CommonCallback callback) {
        boolean checkFlag = false;
        GetSystemParamsRequest request = new GetSystemParamsRequest();
        request.set_platform_num(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setParamCode(ParamCode);
        apiService.getSystemParams(ApiPaths.SYSTEM_PARAMS_URL, request)
                .compose(handleEverythingResult(checkFlag))
                .map(new Function<BaseAppEntity<SystemParamsResponse>, SystemParamsResponse>() {
                    @Override
                    public SystemParamsResponse apply(BaseAppEntity<SystemParamsResponse> systemParamsResponseBaseAppEntity) throws Exception {
                        return systemParamsResponseBaseAppEntity.getContent();
                    }
                }).map(new Function<SystemParamsResponse, ArrayList<SystemParamsInfo>>() {
            @Override
            public ArrayList<SystemParamsInfo> apply(SystemParamsResponse systemParamsResponse) throws Exception {
                return systemParamsResponse.getResult();
            }
        }).subscribe(new Consumer<ArrayList<SystemParamsInfo>>() {
            @Override
            public void accept(ArrayList<SystemParamsInfo> list) throws Exception {
                // An empty parameter list is treated the same as a failed request on the success
                // path.
                if (list != null && !list.isEmpty()) {
                    callback.onSuccess(list);
                } else {
                    callback.onFail("系統参数获取失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors here reach the caller as onResult(false) rather than onFail, so a caller
                // must handle both forms of failure.
                callback.onResult(false);
            }
        });
    }

    /**
     * Requests the member key for the tenant. A nonce is created once for the request and signed
     * together with the platform number.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryMemberKey(final CommonContract.CommonCallback callback) {
        boolean checkFlag = false;
        GetKeyRequest request = new GetKeyRequest();
        request.set_platform_num(BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setNonce_str(SignUtil.createNonceStr());
        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel() != null ? BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        // The nonce is read back from the request, so the signed value is exactly the one sent.
        params.put("nonce_str", request.getNonce_str());
        // createKeySign is used here instead of sign, so the key endpoints use a different
        // signing scheme from the other requests.
        request.setSign(SignUtil.createKeySign(params));
        apiService.getAccessKeyString(ApiPaths.MEMBER_KEY_URL, request)
                .compose(handleEverythingResult(checkFlag))
                .map(new Function<BaseAppEntity<StringResultResponse>, StringResultResponse>() {
                    @Override
                    public StringResultResponse apply(BaseAppEntity<StringResultResponse> stringResultResponseBaseAppEntity) throws Exception {
                        return stringResultResponseBaseAppEntity.getContent();
                    }
                })
                .subscribe(new Consumer<StringResultResponse>() {
                    @Override
                    public void accept(StringResultResponse entity) throws Exception {
                        // An empty key string counts as a failure, so onSuccess only ever receives
                        // a non-empty key.
                        if (entity != null && !TextUtils.isEmpty(entity.getResult())) {
                            callback.onSuccess(entity.getResult());
                        } else {
                            callback.onFail("未获取到会员秘钥");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    /**
     * Works the same way as queryMemberKey, with the same nonce and signature steps. It calls
     * getAccessKey on the pay-key path and uses its own failure text.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryPayKey(final CommonContract.CommonCallback callback) {
        boolean checkFlag = false;
        GetKeyRequest request = new GetKeyRequest();
        request.set_platform_num(BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setNonce_str(SignUtil.createNonceStr());
        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel() != null ? BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        params.put("nonce_str", request.getNonce_str());
        // As in queryMemberKey, the signed map is built from the request's own nonce and platform
        // number.
        request.setSign(SignUtil.createKeySign(params));
        apiService.getAccessKey(ApiPaths.PAY_KEY_URL, request)
                .compose(handleEverythingResult(checkFlag))
                .map(new Function<BaseAppEntity<StringResultResponse>, StringResultResponse>() {
                    @Override
                    public StringResultResponse apply(BaseAppEntity<StringResultResponse> stringResultResponseBaseAppEntity) throws Exception {
                        return stringResultResponseBaseAppEntity.getContent();
                    }
                })
                .subscribe(new Consumer<StringResultResponse>() {
                    @Override
                    public void accept(StringResultResponse entity) throws Exception {
                        if (entity != null && !TextUtils.isEmpty(entity.getResult())) {
                            callback.onSuccess(entity.getResult());
                        } else {
                            callback.onFail("未获取到支付秘钥");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    /**
     * 获取订单商品信息
     *
     * @param billNumber
     * @param isVoms
     * @param orderSource
     * @param orderType
     */
    @Override
    @SuppressLint("CheckResult")
    public void queryOrderProductDetail(String billNumber, String isVoms, String orderSource, String orderType, String dealState, final CommonContract.ResultCallback callback) {
        // Looks up the products on an order by bill number. Extra routing fields are added for one
        // order kind.
        boolean checkFlag = true;
        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("billnumber", billNumber);
        params.put("isVoms", isVoms);
        params.put("dealState", dealState);
        // isVoms must not be null, because equals is called on it. Only "1" adds the store code,
        // orderSource and orderType; with "0", only the four fields above are sent.
        if (isVoms.equals("1")) {
            params.put("nodeCode", PosUtils.getPosSettingModel().getDeptCode());
            params.put("orderSource", orderSource);
            params.put("orderType", orderType);
        }
        apiService.getProductDetail(ApiPaths.PRODUCT_DETAIL_URL, params)
                .compose(handleEverythingResult(checkFlag))
                .subscribe(new Consumer<BaseAppEntity<PosProductDetailResultModel>>() {
                    @Override
                    public void accept(BaseAppEntity<PosProductDetailResultModel> posProductDetailResultModelBaseAppEntity) throws Exception {
                        // A missing content is reported as a failure with a fixed message instead
                        // of passing null to onSuccess.
                        if (posProductDetailResultModelBaseAppEntity.getContent() != null) {
                            callback.onSuccess(posProductDetailResultModelBaseAppEntity.getContent());
                        } else {
                            callback.onFail("查询订单商品信息为空!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    /**
     * 设备注册安全认证
     *
     * @param macAddress
     * @param callback
     */
    @Override
    @SuppressLint("CheckResult")
    public void registerDevice(String macAddress, final CommonContract.CommonCallback callback) {
        // The platform number and store code are read once and used in both the signature string
        // and the request, so the two always match.
        final String platformNum = BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum();
        final String deptCode = PosUtils.getPosSettingModel().getDeptCode();
        // The fields are joined as key=value pairs with "&" in a fixed order, ending with a key
        // pair. For platform P1, store D2 and MAC M, the string starts
        // "_platform_num=P1&deptCode=D2&macAddress=M&key=".
        String stringSignTemp = "_platform_num=" + platformNum + "&deptCode=" + deptCode
                + "&macAddress=" + macAddress + "&key=REGISTER_SIGN_KEY";
        // The signature sent is DigestUtils.digest of that joined string. Changing the field order
        // or the separators changes the signature.
        String sign = DigestUtils.digest(stringSignTemp);
        apiService.registerDevice(ApiPaths.REGISTER_DEVICE_URL, platformNum, deptCode, macAddress, sign)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<RegisterDeviceResponse>, RegisterDeviceResponse>() {
                    @Override
                    public RegisterDeviceResponse apply(BaseAppEntity<RegisterDeviceResponse> deviceResponseBaseAppEntity) throws Exception {
                        return deviceResponseBaseAppEntity.getContent();
                    }
                })
                .map(new Function<RegisterDeviceResponse, RegisterDeviceModel>() {
                    @Override
                    public RegisterDeviceModel apply(RegisterDeviceResponse registerDeviceResponse) throws Exception {
                        return registerDeviceResponse.getResult();
                    }
                })
                .subscribe(new Consumer<RegisterDeviceModel>() {
                    @Override
                    public void accept(RegisterDeviceModel registerDeviceModelBaseAppEntity) throws Exception {
                        // The model is saved in AccountManager before the check below, so a result
                        // without a company code still replaces the saved model.
                        AccountManager.getInstance().setRegisterDeviceModel(registerDeviceModelBaseAppEntity);
                        // Registration counts as successful only when the result has a non-empty
                        // company code.
                        if (registerDeviceModelBaseAppEntity != null && !TextUtils.isEmpty(registerDeviceModelBaseAppEntity.getCompanyCode())) {
                            callback.onSuccess(registerDeviceModelBaseAppEntity);
                        } else {
                            callback.onFail("设备注册失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.getMessage());
                    }
                });
        // The store-detail load starts right after the registration request is subscribed, not
        // after it finishes. The two requests run independently, and neither waits for the other.
        loadStoreDetail();
    }

}
