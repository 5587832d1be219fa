/*
 * Settings screen contract: logout, reading and setting an integer switch state, plus the view
 * confirming logout, clearing cache and redrawing the switch.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSSettingContract {

    interface Presenter {
        void logout();
        void getSwitchState();
        void setSwitchState(int state);
    }

    interface View extends BSBaseView {
        void showLogoutDialog();
        void clearCache();
        void updateSwitchUi(int state);

    }

}
