/*
 * Declares what the write-off screen shows and does for PosWriteOffPresenter: the member found,
 * errors, the salesman choice and the print steps after a submit. It also declares the row
 * callback that opens one bought service for editing.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosWriteOffModel;

/** 服务核销: a member's bought services, the uses chosen per item, submitted and printed. */
public interface PosWriteOffContract {

    interface View extends BaseRecyclerRefreshContact.View {
        void showMemberInfo(MemberLoginInfo info);

        void clearSearchInputs();

        void showError(String msg);

        /** From system parameter LASTSALEMAN: "1" keeps the last salesman. */
        void setUseSalesMan(boolean useSalesMan);

        void refreshSaleMan();

        /** After a submit: print, skip or ask, as the POS settings say. */
        void handlePrintSetting();

        /**
         * Called when a print attempt ends, whether it printed or failed.
         */
        void getPrinteTextFinish();
    }

    /** The rows of the list. */
    interface ItemActionListener {
        void openDetail(PosWriteOffModel.UsableListBean list, int position);
    }
}
