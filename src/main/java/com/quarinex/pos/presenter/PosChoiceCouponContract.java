/*
 * View of the coupon choice: one callback for the server's acceptance and one for its error
 * message.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;

/** The coupon choice of a member's sale in the cashier (券抵扣). */
public interface PosChoiceCouponContract {
    interface View extends BSBaseView {
        /** The server took the coupons chosen for the cart. */
        void showCouponsChosen();

        void showError(String msg);
    }
}
