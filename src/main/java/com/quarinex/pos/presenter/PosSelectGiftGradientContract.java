/*
 * Ties the stepped gift-rule screen to its presenter: stages are picked, their gifts get counts,
 * the worth is shown, and other screens can be opened.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosGiftSaleResponse;

/** Gift choice of a stepped gift rule: one stage is taken, and how many of each of its gifts. */
public interface PosSelectGiftGradientContract {

    interface View extends BaseRecyclerRefreshContact.View {
        /** The stages are shown again (after a choice changed them). */
        void reloadData();

        /**
         * Opens another route and waits for its result under the request code.
         */
        void navigateTo(String routePath, Bundle bundle, int requestCode);

        /** The worth of the gifts chosen, in fen. */
        void setPrice(String priceAmount);
    }

    /** The rows: a stage is taken; a gift of the stage is asked its count, or its count is taken. */
    interface ActivityCallback {
        /**
         * parentindex is the stage's row; dayuzeng is passed on to updateStage unchanged.
         */
        void selectStage(PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean stage, int dayuzeng, int parentindex);

        /**
         * The presenter casts the view to this callback to ask the count of a scanned gift; index
         * is the stage row.
         */
        void inputSkuQuantity(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean item, int index);

        /**
         * A gift row in the stage at parentindex was tapped.
         */
        void onSkuSelect(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean item, int parentindex);

        /**
         * A count for a gift in the stage at parentindex was confirmed.
         */
        void onSkuSubmit(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean item, int parentindex);
    }
}
