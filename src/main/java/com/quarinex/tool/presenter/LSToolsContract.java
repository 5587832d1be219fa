/*
 * Declares the daily tools screen. The presenter's loadTools answers with showTabs and then
 * showToolList, or with showEmptyError or showLoadFailed. saveSelectedTools answers with
 * onSaveSuccess or showMessage.
 */
package com.quarinex.tool.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.behaviortrack.model.DailyToolMenu;

import java.util.List;

import item.ToolItem;

/**
 * The daily tools (the user's menus of the tab): browse and open them, or pick and save them.
 */
public interface LSToolsContract {

    interface View extends BSBaseView {
        /**
         * One title per tool group, in the same order as the groups given to showToolList.
         */
        void showTabs(List<String> tabs);

        /** reportItems: the tools the user picked; reportFunctions: their names. */
        void showToolList(List<ToolItem> list, List<DailyToolMenu.DailyToolItem> reportItems, List<String> reportFunctions);

        /** The tab has no tools. */
        void showEmptyError(String message);

        /**
         * Called with the server's message or the error's message, which may be the fixed failure
         * text.
         */
        void showLoadFailed(String message);

        void showMessage(String message);

        void onSaveSuccess();

        void onEventMainThread(LoginEvent event);
    }

    interface Presenter extends BSBasePresenter<View> {
        void loadTools();

        /** resourceIds: the picked tools' resource ids, comma separated. */
        void saveSelectedTools(String resourceIds);
    }
}
