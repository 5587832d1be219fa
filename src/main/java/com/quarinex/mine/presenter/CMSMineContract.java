/*
 * Contract between the mine page view and its presenter: the view shows CMS layouts, store details
 * of the user, config lists and errors, and hands back its current layout, while the presenter
 * refreshes and loads CMS data.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.mine.model.StoreDetailNewResult;
import com.quarinex.template.CmsData;

import java.util.List;

public interface CMSMineContract {

    interface View extends BSBaseView {
        void showCmsData(CmsData cmsData);

        void error(Throwable throwable);

        void setMineConfig(List<Object> objects);

        void setUserInfo(StoreDetailNewResult result);

        CmsData getCmsData();
    }

    interface Presenter extends BSBasePresenter<View> {
        void refresh();

        void loadCmsData();
    }
}
