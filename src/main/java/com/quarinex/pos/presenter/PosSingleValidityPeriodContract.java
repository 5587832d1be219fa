/*
 * Contract of a batch choice screen: the view lists one goods' batches and refreshes its chosen
 * total, and each batch row reports taps on its count through the listener.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;

import java.util.List;

/** Batch choice of one goods on sale: how many are sold from each batch in stock. */
public interface PosSingleValidityPeriodContract {

    interface View extends BaseRecyclerRefreshContact.View {
        void showDetailList(List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> list);

        void updateSelectedCount();
    }

    /** A batch row's count was tapped. */
    interface ValueClickListener {
        void setValueOnClickListener(SingleValidityPeriodResponse2.ResultBean.DetailListBean bean);
    }
}
