/*
 * Declares the coupon list screen's view, which adds nothing to the shared refreshable-list view.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

/** The coupon pick list (the coupons of one store, to send with a campaign). */
public interface SelectCouponContract {

    interface View extends BaseRecyclerRefreshContact.View {
    }
}
