/*
 * Ties the recharge record list to its presenter: the rows ask to open the detail of a record and
 * pass their position.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosRechargeModel;

/** 充值记录: a member's recharge records, found by member and product name or code. */
public interface PosRechargeContract {

    interface View extends BaseRecyclerRefreshContact.View {
    }

    /** The rows of the list. */
    interface ActionCallback {
        /**
         * The position lets the edited record be put back into the same row later.
         */
        void openRechargeDetail(PosRechargeModel.RechargeableListBean bean, int position);
    }
}
