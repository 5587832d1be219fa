/*
 * Pairs a view and a presenter for member data: requestData on the presenter starts the load, and
 * the view receives rules details, member data with a shortcut item, or a plain message.
 */
package com.quarinex.workbench.contract;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.workbench.model.RulesDetailsModel;
import com.quarinex.workbench.presenter.SdeerMemberPresenter;

import workbench.item.ShortcutItem;

public interface SdeerMemberContract {

    interface View extends BSBaseView {

        void showRulesDetails(RulesDetailsModel rulesDetails);

        /**
         * The result type is nested in the presenter class and is delivered together with the
         * shortcut item it belongs to.
         */
        void showMemberData(SdeerMemberPresenter.PresenterResult data, ShortcutItem shortcutItem);

        void showMessage(String message);
    }

    interface Presenter extends BSBasePresenter<View> {

        void requestData();

    }
}
