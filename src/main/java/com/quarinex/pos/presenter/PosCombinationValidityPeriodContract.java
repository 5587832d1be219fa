/*
 * Contract of the combined-goods batch screen: a refreshable list view, and a tap callback that
 * carries the batch row.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;

/** Batch choice of a combined goods on sale: how many of each bound goods come from each batch. */
public interface PosCombinationValidityPeriodContract {

    /**
     * Adds nothing to the refreshable list view.
     */
    interface View extends BaseRecyclerRefreshContact.View {
    }

    /** A batch row's count was tapped. */
    interface ValueClickListener {
        void setValueOnClickListener(SingleValidityPeriodResponse2.ResultBean.DetailListBean bean);
    }
}
