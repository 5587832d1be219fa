/*
 * Declares the menu screen's view, which shows a list of menu content entries, its presenter that
 * fetches them, and a MenuAction callback that receives a chosen menu id.
 */
package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.activitybar.model.ActiveMenuBean;

import java.util.List;

public interface ActiveSelectMenuContract {
    interface View extends BSBaseView {

        void showMenuList(List<ActiveMenuBean.ContentBean> menu);
    }

    interface Presenter {

        void getMenuList();
    }

    public interface MenuAction {
        void selectMenu(String menuId);
    }
}
