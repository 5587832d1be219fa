/*
 * Sends the chosen coupon codes for one cart to the coupon-choice path as form parameters. It
 * reports either acceptance or the server's message to the view.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.pos.util.PosUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;

/**
 * Tells the server which of the member's coupons the cart (posid, uid) takes; the cashier's next
 * order confirm deducts them.
 */
public class PosChoiceCouponPresenter extends BSBasePresenterImpl<PosChoiceCouponContract.View> {

    private final PosApi posApi = ServiceFactory.create(PosApi.class);

    @SuppressLint("CheckResult")
    public void chooseCoupons(String posId, String uid, List<String> couponCodes) {
        Map<String, String> params = new HashMap<>();
        // Tenant and store come from the login and the till settings, and neither is null-checked,
        // so both must be set before a choice is sent.
        params.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        // Codes are joined with commas, so [A, B] becomes "A,B" and an empty list sends an empty
        // string.
        params.put("couponcodes", TextUtils.join(",", couponCodes));
        posApi.postFormParams(ApiPaths.CHOOSE_COUPON, params)
                .compose(handleOnlyNetworkResult(true))
                .subscribe(resp -> {
                    if (resp.isSuccessful()) {
                        getView().showCouponsChosen();
                    } else {
                        getView().showError(resp.getMessage());
                    }
                }, e -> getView().showError(e.getMessage()));
    }
}
