/*
 * Pairs a view that draws one colleague's card with a presenter that loads it by member id.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.im.model.LSMemberDetialsMode;

/** A colleague's card. */
public interface LSMemberDetialContact {

    interface View extends BSBaseView {
        void showMemberDetial(LSMemberDetialsMode result);
    }

    interface Presenter extends BSBasePresenter<View> {
        /**
         * LSMemberDetialPresenter sends a null id as an empty empId value.
         */
        void getMemberDetial(String memberId);
    }
}
