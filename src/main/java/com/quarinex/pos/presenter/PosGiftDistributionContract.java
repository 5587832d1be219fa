/*
 * Contract between the gift handout screen and its presenter. initData takes the earned rules with
 * the cart and member they belong to, submitGifts sends the picks, and a row tap reports the rule
 * and its position.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosGiftSaleResponse;

import java.util.List;

/**
 * Gift handout (赠品发放) after settle: the gift rules the cart earned, the gifts chosen for each,
 * and the handout that puts them into the cart before the cashier.
 */
public interface PosGiftDistributionContract {

    /**
     * Adds nothing to the refreshable list view.
     */
    interface View extends BaseRecyclerRefreshContact.View {
    }

    interface Presenter {
        void initData(List<PosGiftSaleResponse.ResultBean.RuleListBean> list, String posid, String uid, String companyid, MemberLoginInfo memberLoginInfo);

        /** Puts the chosen gifts into the cart, under the salesman given, and opens the cashier. */
        void submitGifts(String trademanname, String trademanid);
    }

    /** A gift rule's row was tapped: type is the row's position. */
    interface OnItemClickListener {
        void onItemClick(PosGiftSaleResponse.ResultBean.RuleListBean rule, int type);
    }
}
