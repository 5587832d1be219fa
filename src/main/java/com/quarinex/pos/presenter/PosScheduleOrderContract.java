/*
 * Ties the suspended-sale list to its presenter; the row callback has an empty default, so a view
 * implements it only when it needs the pick.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.DiaoDanResponse;

/** 调单: the suspended sales of the till, one of which is picked to go on with. */
public interface PosScheduleOrderContract {

    /**
     * Adds nothing to the refreshable list view.
     */
    interface View extends BaseRecyclerRefreshContact.View {
    }

    /** The rows of the list. */
    interface ActionCallback {
        /** A row was picked (the row keeps the choice on its sale). */
        default void onOrderSelected(DiaoDanResponse.SuspendListBean bean, int position) {
        }
    }
}
