/*
 * Presenter for a product cashier screen that runs the checkout from start to finish: creating the
 * order, confirming the member, applying points and discounts, taking payment and printing the
 * receipt. Each public method builds a parameter map or request object and calls one PosApi
 * endpoint, and every outcome is handed back through getView(). Gateway payments are signed with
 * signKey and use merchantId, so queryPoints and getPayKey (or setSignKey) must have run before
 * any of them. A payment call stamps a fresh out_trade_no on the ConfirmOrderResponse it is given,
 * and later status-query and cancel requests for that order send the stamped value back.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import storage.SpHelper;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.CancelPayRequest;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CardPayRequest;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.CheckDynamicCodeResultModel;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.CreatOrder4PosResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.HandDiscountCheckRequest;
import com.quarinex.pos.model.HandDiscountCheckResponse;
import com.quarinex.pos.model.IsTryCardPayRequest;
import com.quarinex.pos.model.LoadCashierRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PayrecallRequest;
import com.quarinex.pos.model.PosGateWayRequestGoodsModel;
import com.quarinex.pos.model.PosPrintPrepaidCardText;
import com.quarinex.pos.model.PosPrintPrintPrepaidCardTextResult;
import com.quarinex.pos.util.MacUtils;
import com.quarinex.pos.util.NotNullBigDecimal;
import com.quarinex.pos.util.OrderUtil;
import com.quarinex.pos.util.PayType;
import com.quarinex.pos.util.PollingTask;
import com.quarinex.pos.util.PosUtils;

import network.ServiceFactory;

import sign.SignUtil;

import callback.CancelCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.net.HttpRetryException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import pos.api.PosApi;

import pos.api.ApiPaths;
import remote.PollingRetry;

/**
 * The fields hold state shared across calls: merchantId, signKey, the confirmed order, the last
 * successful pay response and the current retry dialog. The static helpers at the bottom give
 * outside callers access to these private fields.
 */
public class PosProductCashierPresenter extends BSBasePresenterImpl<PosProductCashierContract.View> implements PosProductCashierContract.Presenter {

    /**
     * Created once in the constructor; every network request in this presenter goes through this
     * single instance.
     */
    private PosApi posApi;

    /**
     * The retry interval is read in seconds from the stored setting "times" and turned into
     * milliseconds. The default of 5 gives 5000. It is read once, when the presenter is built, so
     * a later change to the setting does not reach an existing presenter. queryPayResult passes it
     * to PollingRetry.
     */
    public int timeoutMillis = SpHelper.getInt("times", 5) * 1000;
    /**
     * The retry cap comes from the stored setting "numbers" and defaults to 12. It goes to
     * PollingRetry and is also the denominator of the "(n/12)" progress text shown while polling.
     */
    public int maxRetries = SpHelper.getInt("numbers", 12) ;
    //商户号
    private String merchantId;
    //私钥
    private String signKey;

    /**
     * Only onDestroy reads this field, and it stops the task when the field is non-null.
     */
    private PollingTask pollingTask;
    //确认写单时的返回
    private ConfirmOrderResponse confirmOrder;
    /**
     * Set to the response whose trade_state is SUCCESS in queryPayResult. It is cleared when a
     * USERPAYING state arrives, and setPayResponse can also write it.
     */
    private PayResponseModel payResponse;
    /**
     * Handles the pay key, pay type list and wallet discount queries through callbacks, so those
     * results do not come from posApi directly.
     */
    private CommonPresenter commonPresenter;
    /**
     * Holds the dialog most recently built by showRetryDialog. sendCancel dismisses it once the
     * gateway accepts a cancel.
     */
    private BaseDialogFragment confirmDialog;

    /**
     * posApi and commonPresenter are created eagerly here. The view is reached only later through
     * getView(), so no method that touches the view may run before a view is attached.
     */
    public PosProductCashierPresenter() {
        posApi = ServiceFactory.create(PosApi.class);
        commonPresenter = new CommonPresenter();
    }

    /**
     * Creates the order. uid carries the mobile, posid carries the order code, and price carries
     * the amount string unchanged. On success the view receives the created order together with
     * the caller's payFeeType and payFlag, which are passed through without being read.
     */
    @SuppressLint("CheckResult")
    @Override
    public void pay(String mobile, String orderCode, String amount, int payFeeType, boolean payFlag) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", mobile);
        params.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        params.put("posid", orderCode);
        params.put("EmployeeID", BSInternal.getInstance().getLsLoginInfoModel().getCode());
        /*
         商品金额
         */
        params.put("price", amount);
        /*
         版本号
         */
        params.put("version", "1");
        params.put("pickType", String.valueOf(3));
        /*
         收银员
         */
        params.put("cashierName", BSInternal.getInstance().getLsLoginInfoModel().getName());
        /*
         订单来源
         */
        params.put("dealSource", "1");
        // The outside-store flag from the POS settings is sent as its String.valueOf text, so a
        // boolean becomes "true" or "false" and a number becomes its decimal digits.
        params.put("isStoreOut", String.valueOf(PosUtils.getPosSettingModel().getIs_outside()));
        /*
         设备类型
         */
        params.put("deviceType", String.valueOf(3));
        // The map step turns a response envelope that is not successful into a KResultException
        // that carries the server code. Without it, such replies would reach the success consumer,
        // and the 13056 check below would never see them.
        posApi.createOrder(ApiPaths.CREATE_ORDER, params)
                .compose(this.<BApiDataEntity4<CreatOrder4PosResponse>>handleEverythingResult(false))
                .map(new Function<BApiDataEntity4<CreatOrder4PosResponse>, CreatOrder4PosResponse>() {
                    @Override
                    public CreatOrder4PosResponse apply(BApiDataEntity4<CreatOrder4PosResponse> response) throws Exception {
                        if (!response.isSuccessful()) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getData();
                    }
                }).subscribe(new Consumer<CreatOrder4PosResponse>() {
            @Override
            public void accept(CreatOrder4PosResponse response) throws Exception {
                // A successful envelope can still hold null data, and that case shows the
                // create-order failure message instead of calling showOrderCreated.
                if (response != null) {
                    getView().showOrderCreated(response, payFeeType, payFlag);
                } else {
                    getView().showOrderMessage("创建订单失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof KResultException) {
                    KResultException exceptionResult = (KResultException) throwable;
                    // Server code 13056 triggers a full re-initialisation: a ReInitEvent goes out
                    // on the event bus and the activity is closed. The return skips the generic
                    // error message. Any other error, and any KResultException with a different
                    // code, shows the throwable's message.
                    if (TextUtils.equals("13056", exceptionResult.getCode())) {
                        EventBusHelper.post(new ReInitEvent());
                        getView().finishActivity();
                        return;
                    }
                }
                getView().showOrderMessage(throwable.getMessage());
            }
        });
    }


    /**
     * Checks the member. The renterid sent is the platform number of the logged-in user, and the
     * renterId argument goes out as posid. On success the view gets the same type string it was
     * called with.
     */
    @SuppressLint("CheckResult")
    @Override
    public void verifyMember(String renterId, String uid, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        params.put("posid", renterId);
        params.put("uid", uid);
        params.put("type", type);
        posApi.postFormCheck(ApiPaths.CHECK_MEMBER_TYPE, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 objectBApiDataEntity) throws Exception {
                        if (objectBApiDataEntity.isSuccessful()) {
                            getView().showTip(type);
                        } else {
                            getView().showFailMessage(objectBApiDataEntity.getErrMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showFailMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Makes no request. It only stores the merchant id that every gateway call sends as both
     * mch_id and sub_mch_id. Until this runs, those entries hold null.
     */
    @Override
    public void queryPoints(String mchId) {
        merchantId = mchId;
    }

    /**
     * Loads the signing key through commonPresenter, stores it in signKey and then passes it to
     * the view. A failure shows an exit message and leaves signKey unchanged.
     */
    @Override
    public void getPayKey() {
        commonPresenter.queryPayKey(new CommonContract.CommonCallback() {
            @Override
            public void onSuccess(Object object) {
                signKey = (String) object;
                getView().onGetPayKeySuccess(signKey);
            }

            @Override
            public void onError(String error) {
                getView().showExitMessage(error);
            }
        });
    }

    /**
     * Applies points to the order: score is sent as given, posid carries the order code and uid
     * carries the mobile. Only a successful envelope counts as success, and anything else shows
     * either the fixed points-failure text or the throwable's message.
     */
    @SuppressLint("CheckResult")
    @Override
    public void checkCoupon(String mobile, String score, final String orderCode) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        params.put("posid", orderCode);
        params.put("uid", mobile);
        params.put("score", score);
        posApi.postFormData(ApiPaths.USE_POINTS, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult(false))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 baseEntity) throws Exception {
                        if (baseEntity.isSuccessful()) {
                            getView().getPointsDiscountSuccess();
                        } else {
                            getView().showPointsMessage("使用积分失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showPointsMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends only the order code, under bdealcode, to the order-recall endpoint. A successful
     * envelope triggers the same view callback that createOrder uses after a whole-order discount.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryCoupon(String orderCode) {
        Map<String, String> params = new HashMap<>();
        params.put("bdealcode", orderCode);
        posApi.postFormBill(ApiPaths.ORDER_RECALL, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult(false))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 baseEntity) throws Exception {
                        if (baseEntity.isSuccessful()) {
                            getView().getOrderDiscountSuccess();
                        } else {
                            getView().showDiscountMessage("订单召回失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showDiscountMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Despite its name, this method sends a signed revoke request for the given payment number to
     * REVOKE_PAY. On success the view clears its input; on failure it shows the response or error
     * message through showRefundMessage.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryPayType(final String paymentcode) {
        Map<String, String> map = new HashMap<>();
        // One timestamp string serves both the signature map and the request body, so the signed
        // value and the value sent are the same.
        long currentTimeMillis = System.currentTimeMillis();
        String timestamp = "" + currentTimeMillis;
        map.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel() != null ? BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        map.put("paynumber", paymentcode);
        map.put("timestamp", timestamp);
        CancelPayRequest request = new CancelPayRequest();
        request.set_platform_num(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(paymentcode);
        request.setTimestamp(timestamp);
        // The signature is computed over the separate map, not over the request object. Each
        // signed field therefore has to be written to both, with identical values.
        request.setSign(SignUtil.sign(map));
        posApi.revokePay(ApiPaths.REVOKE_PAY, request)
                .compose(this.<BaseAppEntity<CashierPaidInfo>>handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> response) {
                        if (response.isSuccessful()) {
                            getView().clearInput();
                        } else {
                            getView().showRefundMessage(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().showRefundMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Starts a gateway payment with service bc_ordercreate for the confirmed order. Success goes
     * to handlePayResponse. A USERPAYING error starts polling with bc_payquery through
     * handleConfirmError.
     */
    @SuppressLint("CheckResult")
    @Override
    public void payByCard(final ConfirmOrderResponse confirmOrder, final int totalAmt, final PayTypeInfo payType, List<PosGateWayRequestGoodsModel> goodsList) {
        //生成订单号
        final String outTradeNo = OrderUtil.createOutTradeNo(confirmOrder.getOrderId());
        // The new out trade number is stored on the caller's confirmOrder object. queryPayResult
        // and sendCancel read it back from there, so each payment attempt replaces the number used
        // by later queries for the same order.
        confirmOrder.setOut_trade_no(outTradeNo);
        Map<String, String> params = buildBaseParams();
        params.put("mch_id", merchantId);
        params.put("sub_mch_id", merchantId);
        params.put("service", "bc_ordercreate");
        params.put("store_id", PosUtils.getPosSettingModel().getDeptCode());
        params.put("terminal_id", MacUtils.getTerminalId(getView().provideContext()));
        params.put("operator_id", BSInternal.getInstance().getLsLoginInfoModel().getCode());
        params.put("operator_name", BSInternal.getInstance().getLsLoginInfoModel().getName());
        params.put("deal_id", confirmOrder.getOrderId());
        params.put("out_trade_no", outTradeNo);
        // The integer is concatenated as is, so 1999 is sent as "1999" with no decimal point. The
        // amount therefore has to be in whatever unit the caller already uses.
        params.put("total_fee", totalAmt + "");
        params.put("create_time", OrderUtil.getCurrentTime());

        params.put("fee_type", "CNY");
        params.put("discountable_amount", "0");
        params.put("extra_param", "normal");
        // goods_detail2 is added only for a non-empty list. A null or empty list leaves the key
        // out entirely, rather than sending "[]".
        if (goodsList != null && !goodsList.isEmpty()) {
            params.put("goods_detail2", new Gson().toJson(goodsList));
        }
        // Signing comes after every field is set. The map it returns, not params, is what gets
        // posted to the gateway.
        Map<String, String> map = SignUtil.signWithKey(params, signKey);
        posApi.submitPaymentForm(ApiPaths.PAY_GATEWAY, map)
                .compose(this.<PayResponseModel>handleOnlyNetworkResult("正在支付,请稍等"))
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel responseModel) throws Exception {
                        handlePayResponse(totalAmt, payType, responseModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleConfirmError(confirmOrder, payType, throwable);
                    }
                });
    }


    /**
     * The callback result is cast without a check to ArrayList<PayTypeInfo>. An object of another
     * type would throw ClassCastException inside onSuccess. The error path both shows the message
     * and hides the loading progress.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getPayTypeList() {
        commonPresenter.queryPayTypes(new CommonContract.CommonCallback() {
            @Override
            public void onSuccess(Object object) {
                ArrayList<PayTypeInfo> payTypes = (ArrayList<PayTypeInfo>) object;
                getView().showPayTypes(payTypes);
            }

            @Override
            public void onError(String error) {
                getView().showFailMessage(error);
                getView().hideLoadingProgress();
            }
        });

    }

    /**
     * Records a completed payment against the bill. The signature covers platform, payment number,
     * the fastjson payDetail and the timestamp. The remark and the wallet discount block are set
     * on the request without being signed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void recallPayment(final String paymentcode, PaidListBean bean, final PayResponseModel payResponse, String strIncomeAdjust, final PayrecallRequest request) {
        long currentTimeMillis = System.currentTimeMillis();
        final String timestamp = "" + currentTimeMillis;
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel() != null ? BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        map.put("paynumber", paymentcode);
        // fastjson serialises the bean once for the signature and once for the request. Both calls
        // use the same serialiser on the same bean, so the two strings match.
        map.put("payDetail", JSON.toJSONString(bean));
        map.put("timestamp", timestamp);
        request.set_platform_num(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(paymentcode);
        request.setPayDetail(JSON.toJSONString(bean));
        request.setTimestamp(timestamp);
        request.setSign(SignUtil.sign(map));
        request.setRemark(strIncomeAdjust);
        // The wallet discount block is added only when a pay response exists and it lists wallet
        // bonus details. Otherwise the request goes out without a walletDiscount.
        if (payResponse != null) {
            if (payResponse.getWallet_bonus_detail() != null && !payResponse.getWallet_bonus_detail().isEmpty()) {
                List<PayResponseModel.WalletBonusDetail> detailList = payResponse.getWallet_bonus_detail();
                PayrecallRequest.WalletDiscountBean walletDiscountBean = new PayrecallRequest.WalletDiscountBean();
                List<PayrecallRequest.WalletDiscountBean.SkuListBean> skuListBeans = new ArrayList<>();
                // Each bonus detail becomes one SKU entry. The goods id maps to the ERP code, the
                // goods extra id maps to the trade id, and the recharge and bonus share prices map
                // to the renew and lucky amounts.
                for (PayResponseModel.WalletBonusDetail walletBonusDetail : detailList) {
                    PayrecallRequest.WalletDiscountBean.SkuListBean skuListBean = new PayrecallRequest.WalletDiscountBean.SkuListBean();
                    skuListBean.setSkuId(walletBonusDetail.getSkuId());
                    skuListBean.setSkuErpCode(walletBonusDetail.getGoodsId());
                    skuListBean.setSkuTradeId(walletBonusDetail.getGoodsExtraId());
                    skuListBean.setRenewAmount(walletBonusDetail.getRechargeSharePrice());
                    skuListBean.setLuckyAmount(walletBonusDetail.getBonusSharePrice());
                    skuListBeans.add(skuListBean);
                }

                walletDiscountBean.setSkuList(skuListBeans);
                walletDiscountBean.setTotalAmount(payResponse.getTotal_fee());
                // luckyMoney adds up the amounts of the fund channels named "bonus" and skips
                // entries whose name or amount is empty. For example, bonus amounts "100" and "50"
                // beside a "balance" entry give "150". A non-numeric amount throws
                // NumberFormatException before any request is sent.
                long luckyMoney = 0;
                if (payResponse.getFund_channel_list() != null && !payResponse.getFund_channel_list().isEmpty()) {
                    for (PayResponseModel.FundChannelListBean fundChannelListBean : payResponse.getFund_channel_list()) {
                        if (!TextUtils.isEmpty(fundChannelListBean.getFund_channel()) && !TextUtils.isEmpty(fundChannelListBean.getAmount()) && fundChannelListBean.getFund_channel().equals("bonus")) {
                            luckyMoney += Long.parseLong(fundChannelListBean.getAmount());
                        }
                    }
                }
                walletDiscountBean.setLuckyMoney(String.valueOf(luckyMoney));
                walletDiscountBean.setRedPackType(String.valueOf(payResponse.getWallet_bonus_type()));
                request.setWalletDiscount(walletDiscountBean);
            }
        }

        posApi.recallPayment(ApiPaths.PAY_RECALL, request)
                .compose(this.<BaseAppEntity<CashierPaidInfo>>handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> response) {
                        if (response.isSuccessful()) {
                            getView().showPaidInfo(response.getContent());
                        } else {
                            // Both failure paths give the view the message together with the same
                            // payResponse and request, so the view can show the result and send
                            // the same request again.
                            getView().showRecallResult(response.getMsg(), payResponse, request);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().showRecallResult(throwable.getMessage(), payResponse, request);
                    }
                });
    }

    /**
     * Asks the gateway to cancel the payment that has the out_trade_no last stamped on
     * confirmOrder. A success response dismisses the current retry dialog, if there is one.
     */
    @SuppressLint("CheckResult")
    private void sendCancel(ConfirmOrderResponse confirmOrder) {
        Map<String, String> params = buildBaseParams();
        params.put("mch_id", merchantId);
        params.put("sub_mch_id", merchantId);
        params.put("service", "cancel");
        params.put("store_id", PosUtils.getPosSettingModel().getDeptCode());
        params.put("terminal_id", MacUtils.getTerminalId(getView().provideContext()));
        params.put("operator_id", BSInternal.getInstance().getLsLoginInfoModel().getCode());
        params.put("operator_name", BSInternal.getInstance().getLsLoginInfoModel().getName());
        params.put("deal_id", confirmOrder.getOrderId());
        params.put("out_trade_no", confirmOrder.getOut_trade_no());
        Map<String, String> map = SignUtil.signWithKey(params, signKey);
        posApi.confirmPayment(ApiPaths.PAY_GATEWAY, map)
                .compose(this.<PayResponseModel>handleOnlyNetworkResult())
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel responseModel) throws Exception {
                        if (responseModel.isSuccessful()) {
                            if (confirmDialog != null) {
                                confirmDialog.dismissAllowingStateLoss();
                            }
                        } else {
                            // Throwing inside the success consumer sends the failure to the error
                            // consumer in RxJava 2, so a rejected cancel is shown as a toast with
                            // the gateway's message.
                            throw new KResultException(responseModel.getCode(), responseModel.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The toast is shown only while a view is still attached, because the
                        // response can arrive after the screen has gone.
                        if (isViewAttached()) {
                            String message = throwable.getMessage();
                            getView().showToast(message);
                        }
                    }
                });
    }

    /**
     * Polls the gateway with the given service until trade_state is SUCCESS or the retry handler
     * gives up. The default settings allow up to 12 rounds, 5000 ms apart. Success stores the
     * response and shows it with amount 0. Giving up opens the retry dialog.
     */
    @SuppressLint("CheckResult")
    private void queryPayResult(ConfirmOrderResponse confirmOrder, PayTypeInfo payType, String service) {
        Map<String, String> params = buildBaseParams();
        params.put("mch_id", merchantId);
        params.put("sub_mch_id", merchantId);
        params.put("service", service);
        params.put("store_id", PosUtils.getPosSettingModel().getDeptCode());
        params.put("terminal_id", MacUtils.getTerminalId(getView().provideContext()));
        params.put("operator_id", BSInternal.getInstance().getLsLoginInfoModel().getCode());
        params.put("operator_name", BSInternal.getInstance().getLsLoginInfoModel().getName());
        params.put("deal_id", confirmOrder.getOrderId());
        params.put("out_trade_no", confirmOrder.getOut_trade_no());
        Map<String, String> map = SignUtil.signWithKey(params, signKey);
        // A new PollingRetry is built on every call, so each round of polling, including one
        // started from the dialog, begins with a fresh count.
        PollingRetry retry = new PollingRetry(maxRetries, timeoutMillis);
        // This first progress text appears before any request goes out. The retryCount it shows is
        // whatever the new PollingRetry starts with.
        String tip = String.format("支付超时，正在重查（%1$d/%2$d）", retry.retryCount, maxRetries);
        getView().showCardMessage(tip);
        posApi.submitPay(ApiPaths.PAY_GATEWAY, map)
                .compose(this.<PayResponseModel>handleOnlyNetworkResult(false))
                .flatMap(new Function<PayResponseModel, ObservableSource<PayResponseModel>>() {
                    @Override
                    public ObservableSource<PayResponseModel> apply(PayResponseModel payResponseModel) throws Exception {
                        // Only SUCCESS is passed downstream. Any other state updates the progress
                        // text to the next attempt number and emits HttpRetryException. retryWhen
                        // then resubscribes to the chain above it, which includes the submitPay
                        // source.
                        if (TextUtils.equals("SUCCESS", payResponseModel.getTrade_state())) {
                            getView().hideLoading();
                            return Observable.just(payResponseModel);
                        } else {
                            String retryTip = String.format("支付超时，正在重查（%1$d/%2$d）", retry.retryCount + 1, maxRetries);
                            getView().showCardMessage(retryTip);
                            return Observable.error(new HttpRetryException(null, 1));
                        }
                    }
                }).retryWhen(retry)
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel response) throws Exception {
                        // The USERPAYING branch clears any stored response and the SUCCESS branch
                        // stores this one. Nothing else changes payResponse here.
                        if (TextUtils.equals("USERPAYING", response.getTrade_state())) {
                            payResponse = null;
                        }
                        if (TextUtils.equals("SUCCESS", response.getTrade_state())) {
                            payResponse = response;
                            getView().showPayResult(response, 0, payType);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // When the retry handler ends the polling with an error, the loading
                        // indicator is hidden before the confirmation dialog appears.
                        getView().hideLoading();
                        //弹出确认框，与顾客确认是否扣款成功
                        showRetryDialog(confirmOrder, payType, service);
                    }
                });
    }

    /**
     * The dialog is stored in confirmDialog before it is shown. "Recheck" starts a new polling
     * round with the same order, pay type and service, then dismisses the dialog. "Cancel" does
     * nothing, which leaves the payment state unresolved in this presenter.
     */
    private void showRetryDialog(ConfirmOrderResponse confirmOrder, PayTypeInfo payType, String service) {
        confirmDialog = BaseConfirmDialog.createMessageFull("请与顾客确认手机是否扣款成功？\n如果扣款成功请点击“重查”，如果扣款失败请点击“取消”", false, true, "取消", "重查", new CancelCallback() {
            @Override
            public void onConfirm() {
                confirmPayment(confirmOrder, payType, service);
                confirmDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onCancel() {
            }
        });
        getView().showErrorDialog(confirmDialog);
    }

    /**
     * Confirms the order for the member and keeps the result in confirmOrder for later payment
     * steps. A null result shows an exit message.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryMember(final String mobile, final String orderCode) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        params.put("posid", orderCode);
        params.put("uid", mobile);
        posApi.confirmOrder(ApiPaths.CONFIRM_ORDER, params)
                .compose(this.<BApiDataEntity4<ConfirmOrderResponse>>handleEverythingResult(true))
                .map(new Function<BApiDataEntity4<ConfirmOrderResponse>, ConfirmOrderResponse>() {
                    @Override
                    public ConfirmOrderResponse apply(BApiDataEntity4<ConfirmOrderResponse> response) throws Exception {
                        if (!response.isSuccessful()) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getData();
                    }
                }).subscribe(new Consumer<ConfirmOrderResponse>() {
            @Override
            public void accept(ConfirmOrderResponse response) throws Exception {
                if (response != null) {
                    confirmOrder = response;
                    getView().showConfirmOrder(confirmOrder);
                } else {
                    getView().showExitMessage("获取订单确认失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof KResultException) {
                    KResultException exceptionResult = (KResultException) throwable;
                    // Server codes 31001 and 31013 re-issue the same confirm request with the same
                    // arguments. This repeats for as long as the server keeps returning either
                    // code, with no delay or count limit.
                    if (TextUtils.equals("31001", exceptionResult.getCode()) || TextUtils.equals("31013", exceptionResult.getCode())) {
                        queryMember(mobile, orderCode);
                        return;
                    }
                }
                getView().showExitMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Returns a new HashMap each time, so callers can add keys without affecting one another. The
     * pos_ver value is the only base field.
     */
    private Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pos_ver", "20190916");
        return params;
    }

    /**
     * Kept as a public entry point that forwards straight to queryPayResult. The retry dialog and
     * both USERPAYING paths re-enter polling through this method.
     */
    @SuppressLint("CheckResult")
    @Override
    public void confirmPayment(final ConfirmOrderResponse confirmOrder, final PayTypeInfo payType, String service) {
        queryPayResult(confirmOrder, payType, service);
    }

    /**
     * Loads the cashier for a bill. The signature map and the LoadCashierRequest carry the same
     * values, including the fixed order source "16", order type "6", owner "ztxx", bill mode "3"
     * and replacement flag "0", and the empty oldbillNumber.
     */
    @SuppressLint("CheckResult")
    @Override
    public void submitPayment(String orderCode, String billNumber, String platformId, final int payAmt, final boolean payFlag) {
        long currentTimeMillis = System.currentTimeMillis();
        String timestamp = "" + currentTimeMillis;
        Map<String, String> map = new HashMap<>();
        // The platform number falls back to an empty string when no login info exists, and the
        // request below applies the same fallback so the two stay equal.
        map.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("nodeCode", PosUtils.getPosSettingModel().getDeptCode());
        map.put("billNumber", billNumber);
        map.put("orderSource", "16");
        map.put("orderType", "6");
        map.put("owner", "ztxx");
        map.put("billMode", "3");
        map.put("replacementFlag", "0");
        map.put("oldbillNumber", "");
        map.put("timestamp", timestamp);
        map.put("posid", orderCode);
        map.put("companyCode", platformId);
        map.put("storeTag", String.valueOf(PosUtils.getPosSettingModel().getIs_outside()));
        LoadCashierRequest request = new LoadCashierRequest();
        request.set_platform_num(BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setNodeCode(PosUtils.getPosSettingModel().getDeptCode());
        request.setBillNumber(billNumber);
        request.setOrderSource("16");
        request.setOrderType("6");
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setReplacementFlag("0");
        request.setOldbillNumber("");
        request.setTimestamp(timestamp);
        request.setPosid(orderCode);
        request.setCompanyCode(platformId);
        request.setStoreTag(String.valueOf(PosUtils.getPosSettingModel().getIs_outside()));
        request.setSign(SignUtil.sign(map));
        posApi.loadCashier(ApiPaths.LOAD_CASHIER, request)
                .compose(this.<BaseAppEntity<CashierPaidInfo>>handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> response) {
                        // Success is judged by non-null content rather than by a success flag, so
                        // a reply with content is shown even if its status is not success.
                        if (response.getContent() != null) {
                            getView().showPaidResult(response.getContent(), payAmt, payFlag);
                        } else {
                            getView().showFailMessage(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Despite its name, this method calls the virtual SKU check for the order code and the store,
     * with the fixed flag "false". On success the view gets the response count through
     * updatePointsBalance. Any failure clears the pay message and hides the progress.
     */
    @SuppressLint("CheckResult")
    @Override
    public void cancelOrder(String orderCode) {
        posApi.checkVirtualSku(ApiPaths.CHECK_VIRTUAL_SKU, orderCode, PosUtils.getPosSettingModel().getDeptCode(), "false")
                .compose(this.<BaseDataEntity7>handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity7>() {
                    @Override
                    public void accept(BaseDataEntity7 response) throws Exception {
                        if (response.isSuccessful()) {
                            getView().updatePointsBalance(response.getCount());
                        } else {
                            getView().showPayMessage("");
                            getView().hideLoadingProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showPayMessage(throwable.getMessage());
                        getView().hideLoadingProgress();
                    }
                });
    }

    /**
     * Despite its name, this method checks a dynamic code and sends both outcomes to the two
     * helpers below, which show a pass or fail result.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryStock(String orderCode) {
        posApi.checkDynamicCode(ApiPaths.CHECK_DYNAMIC_CODE, orderCode)
                .compose(this.<BaseDataEntity7>handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity7>() {
                    @Override
                    public void accept(BaseDataEntity7 response) throws Exception {
                        handleDynamicCodeResult(response);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleDynamicCodeError(throwable);
                    }
                });
    }

    /**
     * On success the data field is cast to CheckDynamicCodeResultModel and its uid is shown. Data
     * of another type would throw ClassCastException, which RxJava 2 sends on to the error
     * consumer.
     */
    private void handleDynamicCodeResult(BaseDataEntity7 response) throws Exception {
        if (response.isSuccessful()) {
            getView().showResult(true, ((CheckDynamicCodeResultModel) response.data).uid);
        } else {
            getView().showResult(false, response.getMessage());
        }
    }

    private void handleDynamicCodeError(Throwable throwable) throws Exception {
        getView().showResult(false, throwable.getMessage());
    }

    /**
     * Fetches the printable receipt text for a bill. The signature map holds the same fields as
     * the request, with the numeric saleTag and overType as strings, plus a "source" entry that
     * the request does not set.
     */
    @SuppressLint("CheckResult")
    @Override
    public void printReceipt(String billNumber) {
        long currentTimeMillis = System.currentTimeMillis();
        String timestamp = "" + currentTimeMillis;
        Map<String, String> map = new HashMap<>();
        map.put("billNumber", billNumber);
        map.put("platformNum", BSInternal.getInstance().getLsLoginInfoModel() != null ? BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        map.put("saleTag", "0");
        map.put("deptCode", PosUtils.getPosSettingModel().getDeptCode());
        map.put("overType", "0");
        map.put("owner", "ztxx");
        map.put("billMode", "3");
        map.put("timestamp", timestamp);
        map.put("tempCode", PosUtils.getPosSettingModel().getProductTemplateCode());
        map.put("source", "收银通");
        // The bill number is saved as the last sale bill before the request is sent, so it is
        // stored even if fetching the print text fails.
        SpHelper.putString("sale_last_billno", billNumber);
        GetPrintTextRequest request = new GetPrintTextRequest();
        request.setPlatformNum(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setBillNumber(billNumber);
        request.setSaleTag(0);
        request.setDeptCode(PosUtils.getPosSettingModel().getDeptCode());
        request.setOverType(0);
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setTimestamp(timestamp);
        request.setTempCode(PosUtils.getPosSettingModel().getProductTemplateCode());
        request.setSign(SignUtil.sign(map));
        posApi.getPrepaidCardText(ApiPaths.PRINT_TEXT, request)
                .compose(this.<BaseAppEntity<PosPrintPrepaidCardText>>handleEverythingResult(false))
                .map(new Function<BaseAppEntity<PosPrintPrepaidCardText>, PosPrintPrintPrepaidCardTextResult>() {
                    @Override
                    public PosPrintPrintPrepaidCardTextResult apply(BaseAppEntity<PosPrintPrepaidCardText> response) throws Exception {
                        // A reply is accepted only when it is successful and also has content.
                        // Anything else becomes a KResultException and is shown as a finish
                        // message.
                        if (!response.isSuccessful() || response.getContent() == null) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getContent().getResult();
                    }
                }).subscribe(new Consumer<PosPrintPrintPrepaidCardTextResult>() {
            @Override
            public void accept(PosPrintPrintPrepaidCardTextResult result) throws Exception {
                // Empty or null print text counts as a failure and shows a fixed message instead
                // of printing.
                if (!TextUtils.isEmpty(result.getPrintText())) {
                    getView().showPrintText(result.getPrintText());
                } else {
                    getView().showFinishMessage("获取打印内容失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showFinishMessage(throwable.getMessage());
            }
        });
    }
    //离开页面前，取消任务
    @Override
    public void onDestroy() {
        // The base class is torn down first, and then any polling task is stopped so that it does
        // not outlive the screen.
        super.onDestroy();
        if (pollingTask != null) {
            pollingTask.stop();
        }
    }

    /**
     * Returns null until getPayKey succeeds or setSignKey is called.
     */
    public String getSignKey() {
        return signKey;
    }

    /**
     * Despite its name, this method sends a signed cancel request for the payment number to
     * CANCEL_PAY. Success only hides the keyboard; failure shows the response or error message.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryRecord(String paymentcode) {
        final long currentTimeMillis = System.currentTimeMillis();
        final String timestamp = "" + currentTimeMillis;
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel() != null ? BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        map.put("paynumber", paymentcode);
        map.put("timestamp", timestamp);
        CancelPayRequest request = new CancelPayRequest();
        request.set_platform_num(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(paymentcode);
        request.setTimestamp(timestamp);
        request.setSign(SignUtil.sign(map));
        posApi.cancelPayment(ApiPaths.CANCEL_PAY, request)
                .compose(this.<BaseAppEntity>handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity response) {
                        if (response.isSuccessful()) {
                            getView().hideKeyboard();
                        } else {
                            getView().showFailMessage(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().showFailMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Asks whether the payment number may try a card payment for the given interface code. The
     * code is both signed and sent, and on success the view is given back the same code.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryDiscount(String paymentcode, final String payTypeCode) {
        Map<String, String> map = new HashMap<>();
        long currentTimeMillis = System.currentTimeMillis();
        String timestamp = "" + currentTimeMillis;
        map.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel() != null ? BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        map.put("paynumber", paymentcode);
        map.put("interface_code", payTypeCode);
        map.put("timestamp", timestamp);
        IsTryCardPayRequest request = new IsTryCardPayRequest();
        request.set_platform_num(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(paymentcode);
        request.setInterface_code(payTypeCode);
        request.setTimestamp(timestamp);
        request.setSign(SignUtil.sign(map));
        posApi.checkTryCardPay(ApiPaths.TRY_CARD_PAY, request)
                .compose(this.<BaseAppEntity>handleOnlyNetworkResult())
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity response) throws Exception {
                        if (response.isSuccess()) {
                            getView().showCouponMessage(payTypeCode);
                        } else {
                            getView().showSaleMessage(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showSaleMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Posts the caller's request unchanged. Success calls reportPayment; a failed response or a
     * network error shows a submit message.
     */
    @SuppressLint("CheckResult")
    @Override
    public void receiveCustomer(CustReceiveRequest request) {
        posApi.receiveCustomer(ApiPaths.CUST_RECEIVE, request)
                .compose(this.<BaseAppEntity>handleOnlyNetworkResult("正在付款,请稍等"))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity response) throws Exception {
                        if (response.isSuccess()) {
                            getView().reportPayment();
                        } else {
                            getView().showSubmitMessage(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showSubmitMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Runs a card trial calculation for the member and the amount due. The result is shown as a
     * card list in which the cards the server chose for payment are marked as selected.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loginMember(MemberLoginInfo loginInfo, String paymentCode, final int actualPayFee) {
        // With no POS settings the method returns without a request and without telling the view.
        if (PosUtils.getPosSettingModel() == null) {
            return;
        }
        CardPayRequest request = new CardPayRequest();
        request.setUid(loginInfo.getUid());
        request.setUserNickname(loginInfo.getNick_name());
        request.setUserName(loginInfo.getReal_name());
        request.setUserMobile(loginInfo.getMobile_num());
        request.setOrderCode(paymentCode);
        // The card pay type is fixed at "2", and the password and payment code are sent empty. The
        // salesperson and store fields all come from the POS settings.
        request.setCardPayType("2");
        request.setPassword("");
        request.setPaymentCode("");
        request.setCreatePin(PosUtils.getPosSettingModel().getSalesId());
        request.setCreatePinName(PosUtils.getPosSettingModel().getSalesName());
        request.setStoreCode(PosUtils.getPosSettingModel().getDeptCode());
        request.setStoreName(PosUtils.getPosSettingModel().getDeptName());
        request.setSource(1);
        request.setPayAmount(actualPayFee);
        // The request goes as one fastjson string, followed by two literal "[]" arguments.
        posApi.listCards(ApiPaths.CARD_TRIAL, JSON.toJSONString(request), "[]", "[]")
                .compose(this.<BaseDataEntity7<CardListResponse>>handleOnlyNetworkResult())
                .map(new Function<BaseDataEntity7<CardListResponse>, CardListResponse>() {
                    @Override
                    public CardListResponse apply(BaseDataEntity7<CardListResponse> resp) throws Exception {
                        if (!resp.isSuccessful()) {
                            throw new KResultException(resp.getCode(), resp.getMessage());
                        }
                        return resp.getData();
                    }
                }).subscribe(new Consumer<CardListResponse>() {
            @Override
            public void accept(CardListResponse response) throws Exception {

                ArrayList<CardListResponse.CardInfo> realPayItems = response.getCardRealPayItem();

                // A null or empty real-pay list counts as a failed trial. The server's tips are
                // shown, or a default trial-failure text when there are none.
                if (realPayItems == null || realPayItems.isEmpty()) {
                    String tip = TextUtils.isEmpty(response.getTips()) ? "卡试算失败" : response.getTips();
                    getView().showNotice(tip);
                } else {
                    // Keeps the order of the full card list. A card whose virtualOrderNo matches a
                    // real-pay item is replaced by that item, marked _select. For example, a full
                    // list [A,B,C] with a real-pay list [B'] becomes [A,B' selected,C]. Real-pay
                    // items missing from the full list are dropped.
                    ArrayList<CardListResponse.CardInfo> allList = response.getAllCardList();
                    ArrayList<CardListResponse.CardInfo> otherList = new ArrayList<>();
                    for (CardListResponse.CardInfo card : allList) {
                        boolean exists = false;
                        for (CardListResponse.CardInfo realCard : realPayItems) {
                            if (TextUtils.equals(card.virtualOrderNo, realCard.virtualOrderNo)) {
                                exists = true;
                                realCard._select = true;
                                otherList.add(realCard);
                                break;
                            }
                        }
                        if (!exists) {
                            otherList.add(card);
                        }
                    }
                    response.setAllCardList(otherList);
                    getView().showCardList(response, actualPayFee);
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (isViewAttached()) {
                    String message = throwable.getMessage();
                    getView().showNotice(message);
                }
            }
        });
    }

    /**
     * Applies a whole-order discount. When the stored "handcheck" setting equals "1", the manual
     * discount is checked with the server first. Otherwise createOrder runs straight away.
     */
    @Override
    public void submitRecall(int discountMode, final String salePrice, final String discountAmount, final String discountRatio, final String scoreFlag, final String orderCode, final String mobile, final String reasonCode, final String reasonName) {
        if (!TextUtils.isEmpty(SpHelper.getString("handcheck")) && TextUtils.equals("1", SpHelper.getString("handcheck"))) {
            Map<String, String> map = new HashMap<>();
            map.put("platformNum", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
            map.put("deptCode", PosUtils.getPosSettingModel().getDeptCode());
            map.put("empCode", BSInternal.getInstance().getLsLoginInfoModel().getCode());
            // goodsCode is empty both in the signature map and in the request. The signed fields
            // are only platform, department, employee and goods code.
            map.put("goodsCode", "");
            HandDiscountCheckRequest discountCheckRequest = new HandDiscountCheckRequest();
            discountCheckRequest.setPlatformNum(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
            discountCheckRequest.setDiscountType("1");
            discountCheckRequest.setDeptCode(PosUtils.getPosSettingModel().getDeptCode());
            discountCheckRequest.setDiscountMode(discountMode + "");
            discountCheckRequest.setEmpCode(BSInternal.getInstance().getLsLoginInfoModel().getCode());
            String discountPrice = "";
            // Mode 0 treats discountRatio as a percentage of the sale price. For example, "1999"
            // and "85" give 169915 / 100 = 1699.15, and intValue gives "1699". Any other mode
            // subtracts the amount, so "1999" minus "300" gives "1699". Decimals are cut off, not
            // rounded.
            if (discountMode == 0) {
                discountPrice = new NotNullBigDecimal(salePrice).multiply(new NotNullBigDecimal(discountRatio)).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).intValue() + "";
            } else {
                discountPrice = new NotNullBigDecimal(salePrice).subtract(new NotNullBigDecimal(discountAmount)).intValue() + "";
            }

            discountCheckRequest.setDiscountPrice(discountPrice);
            discountCheckRequest.setSalePrice(salePrice);
            discountCheckRequest.setGoodsCode("");
            discountCheckRequest.setSign(SignUtil.sign(map));
            posApi.checkHandDiscount(ApiPaths.HAND_DISCOUNT_CHECK, discountCheckRequest)
                    .compose(this.<BaseAppEntity<HandDiscountCheckResponse>>handleEverythingResult())
                    .subscribe(new Consumer<BaseAppEntity<HandDiscountCheckResponse>>() {
                        @Override
                        public void accept(BaseAppEntity<HandDiscountCheckResponse> response) throws Exception {
                            // Only a passing check goes on to createOrder; a failing one shows the
                            // server's remark as a toast. salePrice is used only for the check and
                            // is not passed on.
                            if (response.getContent().getResult().isSuccess()) {
                                createOrder(discountAmount, discountRatio, scoreFlag, orderCode, mobile, reasonCode, reasonName);
                            } else {
                                getView().showToast(response.getContent().getResult().getRemark());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            getView().showToast(throwable.getMessage());
                        }
                    });
        } else {
            createOrder(discountAmount, discountRatio, scoreFlag, orderCode, mobile, reasonCode, reasonName);
        }
    }

    /**
     * description: 整单折扣
     */
    @SuppressLint("CheckResult")
    @Override
    public void createOrder(final String discountAmount, String discountRatio, String scoreFlag, String orderCode, String mobile, String reasonCode, String reasonName) {
        // "-1" marks the unused discount input. The ratio is sent only when the amount is "-1",
        // and the amount only when the ratio is "-1". If both are "-1", both are sent; if neither
        // is, neither is.
        Map<String, String> params = new HashMap<>();
        params.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        params.put("posid", orderCode);
        params.put("uid", mobile);
        if (TextUtils.equals("-1", discountAmount)) {
            params.put("discountratio", discountRatio);
        }
        if (TextUtils.equals("-1", discountRatio)) {
            params.put("discountamount", discountAmount);
        }
        params.put("scoreflag", scoreFlag);
        params.put("reasoncode", TextUtils.isEmpty(reasonCode) ? "" : reasonCode);
        params.put("reasonname", TextUtils.isEmpty(reasonName) ? "" : reasonName);
        posApi.postFormParams(ApiPaths.ORDER_DISCOUNT, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 discountAmountResponse) throws Exception {
                        // Any non-null envelope counts as success here, without a check of its
                        // status. Only a null response or an error shows a discount failure.
                        if (discountAmountResponse != null) {
                            getView().getOrderDiscountSuccess();
                        } else {
                            getView().showDiscountMessage("整单折扣失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showDiscountMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * description: 处理支付的结果
     */
    private void handlePayResponse(int payfee, PayTypeInfo payType, PayResponseModel response) throws Exception {
        // Shows the pay result with the amount the caller requested, which is unlike
        // queryPayResult, where the amount passed is always 0.
        getView().showPayResult(response, payfee, payType);
    }

    /**
     * description: 处理确认支付出错
     */
    private void handleConfirmError(ConfirmOrderResponse confirmOrder, PayTypeInfo payType, Throwable throwable) throws Exception {
        // Only KResultException is acted on. USERPAYING starts polling with service bc_payquery,
        // and any other code shows its message. Other throwables reach no view method.
        if (throwable instanceof KResultException) {
            if (TextUtils.equals("USERPAYING", ((KResultException) throwable).getCode())) {
                confirmPayment(confirmOrder, payType, "bc_payquery");
            } else {
                getView().showPayMessage(throwable.getMessage());
            }
        }
    }

    /**
     * description: 弹出重查确认框
     */
    public static void retryQueryPay(PosProductCashierPresenter presenter, ConfirmOrderResponse confirmOrder, PayTypeInfo payType, String service) {
        // Lets outside code open the retry dialog, which is private, for a given presenter.
        presenter.showRetryDialog(confirmOrder, payType, service);
    }

    public static String setSignKey(PosProductCashierPresenter presenter, String key) {
        // Writes signKey directly, without fetching it, and returns the same key so the call can
        // be used inline.
        presenter.signKey = key;
        return key;
    }

    public static BaseDialogFragment getConfirmDialog(PosProductCashierPresenter presenter) {
        // Returns null until showRetryDialog has run on this presenter.
        return presenter.confirmDialog;
    }

    public static ConfirmOrderResponse setConfirmOrder(PosProductCashierPresenter presenter, ConfirmOrderResponse response) {
        // Replaces the confirmed order held by the presenter and returns the same object.
        presenter.confirmOrder = response;
        return response;
    }

    public static PayResponseModel setPayResponse(PosProductCashierPresenter presenter, PayResponseModel response) {
        // Replaces the stored pay response, so a later queryPayResult can overwrite it or clear
        // it.
        presenter.payResponse = response;
        return response;
    }

    /**
     *
     * description: 创建签名请求体
     */
    public Map<String, String> buildPayParams(Map<String, String> params, ConfirmOrderResponse confirmOrder, String interfaceCode, int totalAmt, String authCode) {
        // Builds a signed gateway map like the one in submitOrder and also stamps a new
        // out_trade_no on confirmOrder. The caller's params are added after the base map, so they
        // can replace pos_ver. Every key set afterwards overrides a caller entry with the same
        // name.
        PayType payType = PayType.getByInterfaceType(interfaceCode);
        String outTradeNo = OrderUtil.createOutTradeNo(confirmOrder.getOrderId());
        confirmOrder.setOut_trade_no(outTradeNo);
        Map<String, String> map = buildBaseParams();
        map.putAll(params);
        map.put("mch_id", merchantId);
        map.put("sub_mch_id", merchantId);
        map.put("pay_type", payType.PAYTYPE_IDENTIFY);
        map.put("store_id", PosUtils.getPosSettingModel().getDeptCode());
        map.put("terminal_id", MacUtils.getTerminalId(getView().provideContext()));
        map.put("operator_id", BSInternal.getInstance().getLsLoginInfoModel().getCode());
        map.put("operator_name", BSInternal.getInstance().getLsLoginInfoModel().getName());
        map.put("deal_id", confirmOrder.getOrderId());
        map.put("out_trade_no", outTradeNo);
        map.put("total_fee", String.valueOf(totalAmt));
        map.put("create_time", OrderUtil.getCurrentTime());
        map.put("auth_code", authCode);
        map.put("fee_type", "CNY");
        map.put("discountable_amount", "0");
        map.put("extra_param", "normal");
        return SignUtil.signWithKey(map, signKey);
    }

    @SuppressLint("CheckResult")
    @Override
    public void submitOrder(final ConfirmOrderResponse confirmOrder, final int totalAmt, String authCode, final PayTypeInfo payType, String mobile, boolean passwordPay, List<PosGateWayRequestGoodsModel> goodsList) {
        // The pay type identifier is looked up from the interface code of the selected PayTypeInfo
        // and is sent as pay_type.
        PayType payTypeI = PayType.getByInterfaceType(payType.getInterface_code());
        //生成订单号
        String outTradeNo = OrderUtil.createOutTradeNo(confirmOrder.getOrderId());
        confirmOrder.setOut_trade_no(outTradeNo);
        Map<String, String> params = buildBaseParams();
        params.put("mch_id", merchantId);
        params.put("sub_mch_id", merchantId);
        params.put("service", "pay");
        params.put("pay_type", payTypeI.PAYTYPE_IDENTIFY);
        params.put("store_id", PosUtils.getPosSettingModel().getDeptCode());
        params.put("terminal_id", MacUtils.getTerminalId(getView().provideContext()));
        params.put("operator_id", BSInternal.getInstance().getLsLoginInfoModel().getCode());
        params.put("operator_name", BSInternal.getInstance().getLsLoginInfoModel().getName());
        params.put("deal_id", confirmOrder.getOrderId());
        params.put("out_trade_no", outTradeNo);
        params.put("total_fee", String.valueOf(totalAmt));
        params.put("create_time", OrderUtil.getCurrentTime());
        params.put("auth_code", authCode);
        params.put("fee_type", "CNY");
        // A password payment adds an auth_code_type of "password_code" and sends the mobile as
        // uid. Other payments send only auth_code.
        if (passwordPay) {
            params.put("auth_code_type", "password_code");
            params.put("uid", mobile);
        }
        params.put("discountable_amount", "0");
        params.put("extra_param", "normal");
        if (goodsList != null && !goodsList.isEmpty()) {
            params.put("goods_detail2", new Gson().toJson(goodsList));
        }
        Map<String, String> map = SignUtil.signWithKey(params, signKey);
        posApi.submitPaymentForm(ApiPaths.PAY_GATEWAY, map)
                .compose(this.<PayResponseModel>handleOnlyNetworkResult("正在支付,请稍等"))
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel responseModel) throws Exception {
                        getView().showPayResult(responseModel, totalAmt, payType);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof KResultException) {
                            if (TextUtils.equals("USERPAYING", ((KResultException) throwable).getCode())) {
                                // USERPAYING here polls with service "query", whereas the card
                                // path polls with "bc_payquery". Throwables other than
                                // KResultException are ignored, as they are in handleConfirmError.
                                confirmPayment(confirmOrder, payType, "query");
                            } else {
                                getView().showPayMessage(throwable.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Queries the wallet discount with the stored merchant id and sign key plus this device's
     * terminal id. The amount goes to the view only while a view is still attached.
     */
    public void loadWalletDiscount(String orderCode) {
        commonPresenter.queryWalletDiscount(merchantId, orderCode, signKey, MacUtils.getTerminalId(getView().provideContext()), new Function1<Integer, Void>() {
            @Override
            public Void invoke(Integer amount) {
                if (isViewAttached()) {
                    getView().showPayStatus(amount);
                }
                return null;
            }
        });
    }

}
