/*
 * Looks up an order's returnable deals by the number typed or scanned. It then makes a return
 * order of the lines the user chose. The deal mode is fixed when the presenter is built and sent
 * with every lookup, so one instance serves one return kind. The create call is independent of the
 * lookup: the caller passes the uid, deal code and lines it kept from the lookup's answer.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.pos.model.CanAfterSaleListResponse;
import com.quarinex.pos.model.CreatAfterSaleRequestList;
import com.quarinex.pos.model.CreatAfterSaleResponse;
import com.quarinex.pos.util.PosUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;

/**
 * Presenter of the return by original order (deal mode "0") and of the withholding return (deal
 * mode "1"): looks the order up by the number typed or scanned and makes the return order of the
 * chosen lines.
 */
public class PosOrderReturnPresenter extends BSBasePresenterImpl<PosOrderReturnContract.View> {

    private final PosApi api = ServiceFactory.create(PosApi.class);
    /**
     * Fixed per instance and sent as the last lookup argument.
     */
    private final String dealMode;

    public PosOrderReturnPresenter(String dealMode) {
        this.dealMode = dealMode;
    }

    /** A new order number: its returnable lines are loaded. */
    public void newParams(String code) {
        // Empty input sends no request.
        if (TextUtils.isEmpty(code)) {
            getView().onSearchFailed("请扫描/输入单号");
            return;
        }
        // The trimmed code goes with a fixed "0" and the deal mode; loading is shown.
        addDisposable(api.listCanAfterSales(ApiPaths.CAN_AFTER_SALES, code.trim(), "0", dealMode)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    CanAfterSaleListResponse response = entity.getData();
                    // A missing response, missing deal list or empty deal list all count as no
                    // returnable order.
                    if (response == null || response.getDealList() == null || response.getDealList().isEmpty()) {
                        getView().onSearchFailed("未查询到可退货的订单");
                        return;
                    }
                    // The member callback comes before the list, and only when the order carries a
                    // uid.
                    if (!TextUtils.isEmpty(response.getUid())) {
                        getView().onMemberLoaded(response.getUid());
                    }
                    getView().onAfterSaleListLoaded(response);
                }, throwable -> getView().onSearchFailed(throwable.getMessage())));
    }

    /** Makes the return order of the chosen lines (mode "2" by original order, "1" withholding). */
    public void updateSeqList(String uid, String dealCode, ArrayList<CreatAfterSaleRequestList> refundItemList, String posId, String mode) {
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        map.put("posid", posId == null ? "" : posId);
        map.put("uid", uid == null ? "" : uid);
        // Null posId, uid and deal code are sent as empty strings; mode is sent as given.
        map.put("dealcode", dealCode == null ? "" : dealCode);
        map.put("mode", mode);
        map.put("cashier", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
        // The chosen lines travel as one JSON string inside the form.
        map.put("refundItemList", new Gson().toJson(refundItemList));
        addDisposable(api.createAfterSale(ApiPaths.CREATE_AFTER_SALE, map)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    CreatAfterSaleResponse response = entity.getData();
                    // A successful answer without an order id is treated as a failure.
                    if (response == null || TextUtils.isEmpty(response.getOrderId())) {
                        getView().showError("退货订单创建失败");
                    } else {
                        getView().onOrderCreated(response.getOrderId());
                    }
                }, throwable -> getView().showError(throwable.getMessage())));
    }
}
