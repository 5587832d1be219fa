/*
 * Runs the coupon form's server work: the store list, one saved coupon by id, and the create or
 * update of a coupon whose JSON body the screen builds. All calls go through MarketingPresenter's
 * call, so answers reach the view on the main thread.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.decoration.marketing.api.MarketingApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The coupon form's presenter: the stores, a saved coupon by its id; saves new and changed coupons (sent as JSON). */
public class CreatCouponPresenter extends MarketingPresenter<CreatCouponContract.View> {

    public void getShopList() {
        call(api.getShopList(MarketingApi.SHOP_LIST), shops -> {
            // An empty or null store list is reported through onShopListError with a fixed text,
            // the same way as a failed call.
            if (shops == null || shops.isEmpty()) {
                getView().onShopListError("没有可用的门店");
                return;
            }
            getView().onShopListLoaded(shops);
        }, msg -> getView().onShopListError(msg));
    }

    public void getCouponDetails(String couponId) {
        // Only this load and save show progress; the store list call shows none.
        getView().showLoadingProgress();
        call(api.getCoupon(MarketingApi.COUPON_DETAIL, couponId), info -> {
            getView().hideLoadingProgress();
            getView().onCouponDetailsLoaded(info);
        }, msg -> {
            getView().hideLoadingProgress();
            getView().showMessage(msg);
            getView().onCouponDetailsFailed(msg);
        });
    }

    /**
     * Create and update share this path and differ only in URL; the returned value is ignored, and
     * success calls onCouponOperated before onSubmitSuccess.
     */
    private void save(String url, String json) {
        getView().showLoadingProgress();
        call(api.saveJson(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)), token -> {
            getView().hideLoadingProgress();
            getView().onCouponOperated();
            getView().onSubmitSuccess();
        }, msg -> {
            getView().hideLoadingProgress();
            getView().showMessage(msg);
            getView().onCouponOperateFailed(msg);
        });
    }

    public void commitCoupon(String json) {
        save(MarketingApi.COUPON_CREATE, json);
    }

    public void changeCoupon(String json) {
        save(MarketingApi.COUPON_UPDATE, json);
    }
}
