/*
 * Joins a refreshable member list view with a presenter that loads a single department's members.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.im.model.LSMemberModel;

/** The colleagues of one department. */
public interface LSMemberListContact {

    interface View extends BaseRecyclerRefreshContact.View {
        /**
         * The presenter code in this document never calls it; it belongs to the view side.
         */
        void linkMember(LSMemberModel member);
    }

    interface Presenter extends BaseRecyclerRefreshContact.Presenter<LSMemberModel> {
        /**
         * LSMemberListPresenter stores the id and then refreshes the list.
         */
        void getMemberList(String deptId);
    }
}
