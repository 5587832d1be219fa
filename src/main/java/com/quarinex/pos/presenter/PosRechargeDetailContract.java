/*
 * Ties the recharge detail list to its presenter: the view gets the checked record back through
 * setResultInfo.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosRechargeModel;

/** The items of one recharge record and the uses chosen of each. */
public interface PosRechargeDetailContract {

    interface View extends BaseRecyclerRefreshContact.View {
        /**
         * Called by submit only when every selected item's count is in range.
         */
        void setResultInfo(PosRechargeModel.RechargeableListBean rechargeableListBean);
    }

    /** The rows of the list. */
    interface ActionCallback {
    }
}
