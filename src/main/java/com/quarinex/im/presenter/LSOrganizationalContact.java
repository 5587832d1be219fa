/*
 * Pairs a view that draws the organisation list with a presenter that fetches it. Each
 * organisation already carries its departments, so a single call fills the whole tree.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.im.model.LSOrganizationModel;

import java.util.List;

/** The organisation tree: organisations and their departments. */
public interface LSOrganizationalContact {

    interface View extends BSBaseView {
        void showOrganizationList(List<LSOrganizationModel> organizationBeanList);
    }

    interface Presenter extends BSBasePresenter<View> {
        /**
         * Takes no arguments. LSOrganizationalPresenter calls it on its own when the lifecycle it
         * observes is created.
         */
        void getOrganizationList();
    }
}
