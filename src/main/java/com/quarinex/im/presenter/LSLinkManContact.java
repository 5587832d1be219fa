/*
 * Pairs a view that draws a member list with a presenter that fetches members by department id.
 * LSLinkManPresenter implements the presenter, and the view receives its result.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.im.model.LSMemberModel;

import java.util.List;

/** The contact list: the colleagues of a department (all of them without one). */
public interface LSLinkManContact {

    interface View extends BSBaseView {
        void showMemberList(List<LSMemberModel> result);
    }

    interface Presenter extends BSBasePresenter<View> {
        /**
         * LSLinkManPresenter sends a null deptId as an empty value.
         */
        void getLinkManList(String deptId);
    }
}
