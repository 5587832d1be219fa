/*
 * Joins a refreshable mail list view to a presenter that lists LSMemberModel rows. The presenter
 * also offers an explicit reload.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.im.model.LSMemberModel;

/** The saved colleagues (mail list). */
public interface LSMailListContract {

    /**
     * Adds nothing to the refreshable list view, so the base contract's methods are enough.
     */
    interface View extends BaseRecyclerRefreshContact.View {
    }

    interface Presenter extends BaseRecyclerRefreshContact.Presenter<LSMemberModel> {
        /** Reloads the list after a colleague was saved or removed. */
        void refreshMailList();
    }
}
