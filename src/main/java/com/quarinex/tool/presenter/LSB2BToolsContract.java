/*
 * Pairs the tools views with their presenter. A view must implement showData, setOrderNumber and
 * the login event handler. Every other callback has an empty default, so each screen overrides
 * only what it uses. The presenter loads with requestToolsData and saves the custom menu with
 * saveTools.
 */
package com.quarinex.tool.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.model.LSB2BToolsTabItemModel;

import java.util.Map;

/**
 * 全部工具：浏览（可搜索）与编辑我的常用。
 */
public interface LSB2BToolsContract {

    interface View extends BSBaseView {
        void showData(LSB2BToolsModel model);

        /** Ends a load, whatever came of it (the editor). */
        default void onLoadFinished() {
        }

        /** The model is in: saving may go ahead. */
        default void enableSave() {
        }

        default void showMessage(String msg) {
        }

        /** The custom menu was saved. */
        default void onAddSuccess() {
        }

        default void scrollToMenu(LSB2BToolsTabItemModel model, int position) {
        }

        /** Ends the tools home's pull to refresh, whatever came of the load. */
        default void stopRefresh() {
        }

        /** Waiting counts per tool link (badges). */
        void setOrderNumber(Map<String, String> numInfo);

        void onEventMainThread(LoginEvent event);
    }

    interface Presenter extends BSBasePresenter<View> {
        void requestToolsData();

        void saveTools(LSB2BToolsModel model);
    }
}
