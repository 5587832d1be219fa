/*
 * Declares the mine tab's contract: the presenter loads the page, and the view receives the page
 * list and, later, the balance.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.eventbus.LoginEvent;

import java.util.List;

/**
 * 我的页（工作台版）
 */
public interface TLRMineContract {

    /**
     * MineNewPresenter calls setMineConfig before setAccountAmount, and passes null to
     * setMineConfig when there is no login or the load fails.
     */
    interface View extends BSBaseView {
        /**
         * The employee's account balance, written into the user card.
         */
        void setAccountAmount(String balance);

        /**
         * The user card (SdeerMineModel) first, then the page configuration (LTMineTaskList)
         * when there is one.
         */
        void setMineConfig(List<Object> datas);

        void onEventMainThread(LoginEvent event);
    }

    interface Presenter extends BSBasePresenter<View> {
        /**
         * In MineNewPresenter this issues the two requests, then the balance request once the list
         * is delivered.
         */
        void loadMineConfig();
    }
}
