/*
 * Runs a refund as a chain in which each step starts the next on success. getConfirmOrder reuses
 * or makes the return order, and loadCashier reads its pay number and the amount left. Each
 * selectPayType writes one refund back through queryRefund until the server reports nothing left.
 * Then finishRefund closes the payment and getPrintText prints the ticket before the result is
 * shown. orderNo, payNumber and unpaidMoney hold the shared state. retryQuery polls the pay
 * gateway for an unconfirmed refund and feeds a success into the same write-back.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.function.BSInternal;
import com.quarinex.pos.model.CancelPayRequest;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.CreatOrder4PosResponse;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.LoadCashierRequest;
import com.quarinex.pos.dialog.LoadingDialog;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PayrecallRequest;
import com.quarinex.pos.util.MacUtils;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.common.dialog.BaseConfirmDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.CancelCallback;
import callback.DataCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import remote.PollingRetry;
import storage.SpHelper;
import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;
import sign.SignUtil;

/**
 * Presenter of the refund cashier ("goodsreturn"): the return order is made from the return cart
 * (or taken as made by the original-order return), its amount is refunded through the pay types
 * chosen (each refund written back like a payment), then the order is closed and its ticket
 * printed.
 */
public class PosGoodsReturnPresenter extends BaseRecyclerRefreshPresenter<PosGoodsReturnContract.View, PayTypeInfo> {

    private final PosApi posApi = ServiceFactory.create(PosApi.class);
    /**
     * Pay types come through the shared presenter's request, not through this presenter's API.
     */
    private final CommonPresenter commonPresenter = new CommonPresenter();
    private final String uid;
    private final String posId;
    private String orderNo;
    private String payNumber;
    /**
     * Amount left to refund in minor units; only the server's answers set it.
     */
    private int unpaidMoney;
    private final List<PayTypeInfo> payTypes = new ArrayList<>();
    /** How often a refund's pay result is asked again, and the wait between (the cashier's settings). */
    public int maxRetryCount = SpHelper.getInt("numbers", 12);
    /**
     * The stored setting is in seconds, so the default 5 becomes 5000 ms; it is read once, when
     * the presenter is built.
     */
    private final int retryIntervalMillis = SpHelper.getInt("times", 5) * 1000;
    private LoadingDialog queryDialog;

    public PosGoodsReturnPresenter(Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : extras;
        uid = bundle.getString("uid", "");
        posId = bundle.getString("posid", "");
        // Has no default, so without newOrderId orderNo is null and getConfirmOrder takes the
        // create branch.
        orderNo = bundle.getString("newOrderId");
    }

    /** The list is set up: the pay types to refund through are loaded. */
    @Override
    public void onCreate() {
        super.onCreate();
        onRefresh();
    }

    @Override
    public void onRefresh(DataCallback<PayTypeInfo> callback) {
        loadPayTypeList(callback);
    }

    public void loadPayTypeList(DataCallback<PayTypeInfo> callback) {
        commonPresenter.queryPayTypes(new CommonContract.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                // The list is replaced, not appended to, so indexOfPayType matches positions in
                // the last list delivered.
                payTypes.clear();
                // Assumes the shared query delivers a list of PayTypeInfo; the cast is unchecked.
                payTypes.addAll((List<PayTypeInfo>) data);
                callback.onSuccess(payTypes);
            }

            @Override
            public void onFail(String message) {
                callback.onFail(message);
            }
        });
    }

    public int indexOfPayType(PayTypeInfo payType) {
        // Relies on PayTypeInfo.equals and gives -1 for a type that is not in the last loaded
        // list.
        return payTypes.indexOf(payType);
    }

    /**
     * The return order: the original-order return made it already (newOrderId); the return
     * without a bill makes it here from the cart of the bill's uid.
     */
    public void getConfirmOrder() {
        if (!TextUtils.isEmpty(orderNo)) {
            loadCashier();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("EmployeeID", BSInternal.getInstance().getLsLoginInfoModel().getCode());
        params.put("cashierName", BSInternal.getInstance().getLsLoginInfoModel().getName());
        params.put("saletag", "1");
        params.put("dealSource", "1");
        params.put("isStoreOut", String.valueOf(PosUtils.getPosSettingModel().getIs_outside()));
        addDisposable(posApi.createOrder(ApiPaths.CREATE_ORDER, params)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    CreatOrder4PosResponse response = entity.getData();
                    // An answer without an order id counts as a failure, and loadCashier is not
                    // called.
                    if (response == null || TextUtils.isEmpty(response.getOrderId())) {
                        getView().showPayError("退货订单创建失败");
                        return;
                    }
                    // Kept so the later steps, the sign and the view all use the new order's
                    // number.
                    orderNo = response.getOrderId();
                    loadCashier();
                }, throwable -> getView().showPayError(throwable.getMessage())));
    }

    /** The order's amounts: what is left to refund. */
    private void loadCashier() {
        // The sign covers only billNumber and the timestamp, so the same timestamp string goes
        // into both the signed map and the request.
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap<>();
        map.put("billNumber", orderNo);
        map.put("timestamp", timestamp);
        LoadCashierRequest request = new LoadCashierRequest();
        request.set_platform_num(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setNodeCode(PosUtils.getPosSettingModel().getDeptCode());
        request.setBillNumber(orderNo);
        request.setOrderSource("16");
        request.setOrderType("6");
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setReplacementFlag("0");
        request.setOldbillNumber("");
        request.setTimestamp(timestamp);
        request.setPosid(posId);
        request.setSign(SignUtil.sign(map));
        addDisposable(posApi.loadCashier(ApiPaths.LOAD_CASHIER, request)
                .compose(handleEverythingResult(false))
                .subscribe(entity -> {
                    CashierPaidInfo info = entity.getContent();
                    if (info == null || info.getResult() == null) {
                        getView().showPayError(entity.getMsg());
                        return;
                    }
                    // Until this answer arrives payNumber is unset, so selectPayType ignores every
                    // choice.
                    payNumber = info.getResult().getPaynumber();
                    unpaidMoney = info.getResult().getUnpaidMoney();
                    getView().showOrderNo(orderNo);
                    // Example: an unpaid amount of 1250 is shown as 12.50.
                    getView().showRefundAmount(new BigDecimal(unpaidMoney).movePointLeft(2));
                }, throwable -> getView().showPayError(throwable.getMessage())));
    }

    /** A pay type was chosen: what is left of the refund goes back through it. */
    public void selectPayType(PayTypeInfo info) {
        // Ignored before loadCashier or once nothing is left; otherwise the whole remaining amount
        // goes to the one pay type chosen.
        if (TextUtils.isEmpty(payNumber) || unpaidMoney <= 0) {
            return;
        }
        PaidListBean bean = new PaidListBean();
        bean.setInterfaceCode(info.getInterface_code());
        bean.setPaymentCode(info.getPayment_code());
        bean.setPaymentName(info.getPayment_name());
        bean.setPayMoney(unpaidMoney);
        queryRefund(bean, info);
    }

    /** One refund written back on the order (signed like a payment write-back). */
    public void queryRefund(PaidListBean paidListBean, PayTypeInfo payTypeInfo) {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("paynumber", payNumber);
        // The signed map and the request get the same timestamp and a serialization of the same
        // bean, so the sign matches what is sent.
        map.put("payDetail", JSON.toJSONString(paidListBean));
        map.put("timestamp", timestamp);
        PayrecallRequest request = new PayrecallRequest();
        request.set_platform_num(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(payNumber);
        request.setPayDetail(JSON.toJSONString(paidListBean));
        request.setTimestamp(timestamp);
        request.setSign(SignUtil.sign(map));
        addDisposable(posApi.recallPayment(ApiPaths.PAY_RECALL, request)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    CashierPaidInfo info = entity.getContent();
                    if (!entity.isSuccessful() || info == null || info.getResult() == null) {
                        getView().showPayError(entity.getMsg());
                        return;
                    }
                    // The server's remaining amount replaces the local one; the refund is never
                    // subtracted on this side.
                    unpaidMoney = info.getResult().getUnpaidMoney();
                    getView().showPaidInfo(paidListBean, payTypeInfo, orderNo, null);
                    getView().showRefundAmount(new BigDecimal(unpaidMoney).movePointLeft(2));
                    // Only an exact zero closes the order; any remainder waits for another pay
                    // type.
                    if (unpaidMoney == 0) {
                        finishRefund();
                    }
                }, throwable -> getView().showPayError(throwable.getMessage())));
    }

    /** The whole amount is refunded: the order is closed (its return cart emptied). */
    private void finishRefund() {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("paynumber", payNumber);
        map.put("timestamp", timestamp);
        CancelPayRequest request = new CancelPayRequest();
        request.set_platform_num(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(payNumber);
        request.setTimestamp(timestamp);
        request.setSign(SignUtil.sign(map));
        // Closing goes through the cancel-payment path with the pay number; on a failed answer the
        // refund stays open and the error is shown.
        addDisposable(posApi.cancelPayment(ApiPaths.CANCEL_PAY, request)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    if (!entity.isSuccessful()) {
                        getView().showPayError(entity.getMsg());
                        return;
                    }
                    getView().showRefundNo(orderNo);
                    getView().showRefundSuccess();
                    // Printing starts only after the close succeeds.
                    getPrintText();
                }, throwable -> getView().showPayError(throwable.getMessage())));
    }

    /** The return ticket's text, printed on the till's printer. */
    public void getPrintText() {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>();
        params.put("billNumber", orderNo);
        params.put("platformNum", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("saleTag", "1");
        params.put("deptCode", PosUtils.getPosSettingModel().getDeptCode());
        params.put("timestamp", timestamp);
        GetPrintTextRequest request = new GetPrintTextRequest();
        request.setPlatformNum(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setBillNumber(orderNo);
        request.setSaleTag(1);
        request.setDeptCode(PosUtils.getPosSettingModel().getDeptCode());
        request.setTimestamp(timestamp);
        request.setTempCode(PosUtils.getPosSettingModel().getProductTemplateCode());
        request.setSign(SignUtil.sign(params));
        addDisposable(posApi.getPrepaidCardText(ApiPaths.PRINT_TEXT, request)
                .compose(handleEverythingResult(false))
                .subscribe(entity -> {
                    if (entity.getContent() != null && entity.getContent().getResult() != null
                            && !TextUtils.isEmpty(entity.getContent().getResult().getPrintText())) {
                        // Without print text nothing is printed, but showResult runs in every
                        // case, even on a request error, so the end of the refund never waits on
                        // printing.
                        PosUtils.printText(getView().provideContext(), entity.getContent().getResult().getPrintText());
                    }
                    getView().showResult();
                }, throwable -> {
                    getView().showToast(throwable.getMessage());
                    getView().showResult();
                }));
    }

    /**
     * Asks the pay gateway (signed with key) for the pay result of the refund in details, again
     * while it is not SUCCESS (RetryHandler counts the attempts in the loading dialog); a SUCCESS is
     * written back on the order; when the retries are used up ErrorHandler offers to ask again.
     */
    public void retryQuery(String key, PayReportModel.PayDetails details) {
        // Service, version and store fields are fixed; only terminal, operator, order and the
        // refund's own trade number vary between queries.
        Map<String, String> params = new HashMap<>();
        params.put("pos_ver", "20190916");
        params.put("service", "query");
        params.put("store_id", PosUtils.getPosSettingModel().getDeptCode());
        params.put("terminal_id", MacUtils.getTerminalId(getView().provideContext()));
        params.put("operator_id", BSInternal.getInstance().getLsLoginInfoModel().getCode());
        params.put("deal_id", orderNo);
        params.put("out_trade_no", details.getOrderNo());
        // Signed with the caller's key, and the signed map, not params, is what is sent.
        Map<String, String> map = SignUtil.signWithKey(params, key);
        // Kept in queryDialog so that a success or onQueryError can dismiss it.
        queryDialog = LoadingDialog.newInstance("正在查询退款结果");
        getView().showErrorDialog(queryDialog);
        // The retry limit and wait come from maxRetryCount and the stored interval, by default 12
        // attempts and 5000 ms.
        PollingRetry retry = new PollingRetry(maxRetryCount, retryIntervalMillis);
        // Sent on the io scheduler and answered on the main thread; any trade state other than
        // SUCCESS becomes an error, so that retryWhen asks again.
        addDisposable(posApi.submitPay(ApiPaths.PAY_GATEWAY, map)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> TextUtils.equals("SUCCESS", response.getTrade_state())
                        ? Observable.just(response)
                        : Observable.<PayResponseModel>error(new IllegalStateException("退款结果查询超时")))
                .retryWhen(new RetryHandler(this, queryDialog, retry))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissQueryDialog();
                    PaidListBean bean = new PaidListBean();
                    bean.setInterfaceCode(details.getInterface_code());
                    bean.setPaymentCode(details.getPayment_code());
                    bean.setPaymentName(details.getPayment_name());
                    // The amount is parsed from the gateway details' string, and a value that is
                    // not an integer throws.
                    bean.setPayMoney(Integer.parseInt(details.getPayMoney()));
                    PayTypeInfo payType = new PayTypeInfo();
                    payType.setInterface_code(details.getInterface_code());
                    payType.setPayment_code(details.getPayment_code());
                    payType.setPayment_name(details.getPayment_name());
                    // A confirmed refund is written back like one chosen at the till, so it also
                    // updates the remaining amount and may close the order.
                    queryRefund(bean, payType);
                }, new ErrorHandler(this, key, details)));
    }

    /** The query gave up (retries used up or failed): its loading dialog goes. */
    public void onQueryError() {
        dismissQueryDialog();
    }

    private void dismissQueryDialog() {
        if (queryDialog != null) {
            // dismissAllowingStateLoss closes the dialog even after the screen has saved its
            // state; clearing the reference makes a second dismiss do nothing.
            queryDialog.dismissAllowingStateLoss();
            queryDialog = null;
        }
    }

    /** Asks whether the refund's pay result is to be queried again ("重查") or left ("取消"). */
    public void showRetryDialog(CancelCallback listener) {
        getView().showErrorDialog(BaseConfirmDialog.createMessageFull("退款结果未确认，是否重新查询？", false, true, "取消", "重查", listener));
    }
}
