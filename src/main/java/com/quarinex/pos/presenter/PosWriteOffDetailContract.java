/*
 * Declares the detail screen's view, which receives the edited service on confirm, and the row
 * callbacks that ask for the package rule, a salesman and a use count.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosWriteOffModel;

/** The items of one bought service: which to write off, how many uses, by which salesman. */
public interface PosWriteOffDetailContract {

    interface View extends BaseRecyclerRefreshContact.View {
        void setResultInfo(PosWriteOffModel.UsableListBean bean);
    }

    /** The rows of the list. */
    interface DetailItemActionListener {
        /** "1": only one item of the package may be chosen. */
        String getPkgType();

        void showSaleManPicker(PosWriteOffModel.UsableListBean.ItemListBean bean);

        void showCountInput(PosWriteOffModel.UsableListBean.ItemListBean bean);
    }
}
