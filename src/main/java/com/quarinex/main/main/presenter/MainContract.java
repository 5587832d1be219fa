/*
 * Defines the contract between the main screen and its presenter: View receives bottom tabs, the
 * belonging department, pop-up tasks and mini program selection, while TabConfigActions loads tab
 * configuration, cached tabs and pop-up tasks.
 */
package com.quarinex.main.main.presenter;

import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.main.main.model.MainPopScreenTask;

import java.util.List;

public class MainContract {
    public interface View extends BSBaseView {
        void showBottomTabs(List<BottomBarModel> models);

        List<BottomBarModel> getDefaultNav();

        void showBelongingDept(String belongingDept);

        void showPopScreenTask(MainPopScreenTask mainPopScreenTask);

        void onMiniProgramSelected();
    }

    public interface TabConfigActions {

        void getConfig();

        void onPageSelected(String name);

        List<BottomBarModel> getCacheTabs();

        void loadPopTasks(String url);

    }
}
