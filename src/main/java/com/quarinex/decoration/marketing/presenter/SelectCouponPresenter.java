/*
 * Feeds the coupon pick list. Each refresh downloads all coupons on an io thread and keeps those
 * whose store list includes the set store. It then hands them to the list callback on the main
 * thread. setShopid must run before a refresh for the filter to apply, and loading more always
 * adds nothing.
 */
package com.quarinex.decoration.marketing.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

import java.util.ArrayList;
import java.util.Arrays;

import callback.DataCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;

/** Loads the saved coupons that the chosen store may send (all of them when no store is chosen); one page. */
public class SelectCouponPresenter extends BaseRecyclerRefreshPresenter<SelectCouponContract.View, CouponDetailsInfo> {
    private final MarketingApi api = ServiceFactory.create(MarketingApi.class);
    /**
     * When null or empty, the filter is off and every coupon is kept.
     */
    private String shopId;

    public void setShopid(String shopId) {
        this.shopId = shopId;
    }

    /** The list is set up: its first page loads (filtered by the store the screen sets when the answer comes). */
    @Override
    public void onCreate() {
        onRefresh();
    }

    @Override
    public void onRefresh(DataCallback<CouponDetailsInfo> callback) {
        // The subscription is registered with addDisposable; transport errors reach onError with a
        // fixed text, while server refusals take onFail below.
        addDisposable(api.listCoupon(MarketingApi.COUPON_LIST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(e -> {
            // Only code "0" with content counts as success; otherwise the server's message is used
            // when present, or a fixed one.
            if (e == null || !"0".equals(e.getCode()) || e.getContent() == null) {
                callback.onFail(e == null || TextUtils.isEmpty(e.getMsg()) ? "请求失败" : e.getMsg());
                return;
            }
            ArrayList<CouponDetailsInfo> coupons = new ArrayList<>();
            for (CouponDetailsInfo coupon : e.getContent().result) {
                // c_storeid is a comma-separated list matched exactly and untrimmed: with shopId
                // "12", "3,12" matches but "123" and "3, 12" do not. A coupon with no store ids is
                // dropped when a store is set.
                if (TextUtils.isEmpty(shopId) || (coupon.getC_storeid() != null && Arrays.asList(coupon.getC_storeid().split(",")).contains(shopId))) {
                    coupons.add(coupon);
                }
            }
            callback.onSuccess(coupons);
        }, t -> callback.onError("网络异常，请稍后重试")));
    }

    @Override
    public void onLoadMore(DataCallback<CouponDetailsInfo> callback) {
        // The whole list arrives in one refresh, so the next page is always empty.
        callback.onSuccess(new ArrayList<>());
    }
}
