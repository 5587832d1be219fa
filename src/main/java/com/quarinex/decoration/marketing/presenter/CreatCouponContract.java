/*
 * Callbacks the coupon presenter drives for the store list, a saved coupon and a save, each with a
 * success and a failure form; unlike the campaign form views, every method must be implemented.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

import java.util.ArrayList;

/** The coupon form (create, or change by coupon id) and its presenter. */
public interface CreatCouponContract {

    interface View extends BSBaseView {
        void onShopListLoaded(ArrayList<ShopInfo> shops);

        void onShopListError(String msg);

        void onCouponDetailsLoaded(CouponDetailsInfo info);

        void onCouponDetailsFailed(String msg);

        void onSubmitSuccess();

        void showMessage(String msg);

        void onCouponOperated();

        void onCouponOperateFailed(String msg);
    }
}
