/*
 * Ties the single gift-rule screen to its presenter: the view can open other screens and show the
 * worth of the gifts chosen, and the rows report taps and counts.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosGiftSaleResponse;

/** Gift choice of one gift rule: how many of each gift the customer takes. */
public interface PosSelectGiftContract {

    interface View extends BaseRecyclerRefreshContact.View {
        /**
         * The request code lets the screen match the result of the route it opened.
         */
        void navigateToRoute(String routeUrl, Bundle bundle, int requestCode);

        /** The worth of the gifts chosen, in fen. */
        void setPrice(String amount);
    }

    /** The rows: a tap asks for the count of a gift, a confirmed count is taken. */
    interface ActionCallback {
        /**
         * A gift row was tapped.
         */
        void onSkuItemSelected(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean, int position);

        /**
         * The presenter casts the view to this callback to ask a gift's count after a code search.
         */
        void askSkuCount(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean, int position);

        /**
         * A count typed for a gift was confirmed.
         */
        void onSkuItemConfirmed(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean, int position);
    }
}
