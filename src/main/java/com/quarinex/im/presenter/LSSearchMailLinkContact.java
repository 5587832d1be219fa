/*
 * Joins a refreshable list of name search results with a presenter that searches by name. It also
 * gives the view a hook for the chosen colleague.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.im.model.LSMemberModel;

/** Searching colleagues by name and saving one to the mail list. */
public interface LSSearchMailLinkContact {

    interface View extends BaseRecyclerRefreshContact.View {
        /**
         * The presenter here never calls it; the view decides what choosing a row does.
         */
        void onMemberSelected(LSMemberModel member);
    }

    interface Presenter extends BaseRecyclerRefreshContact.Presenter<LSMemberModel> {
        /**
         * LSSearchMailLinkPresenter trims the name, and an empty result triggers a prompt instead
         * of a search.
         */
        void searchMember(String name);
    }
}
