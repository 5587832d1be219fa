/*
 * Declares a generic one-field user-info update and the view callback fired when the server
 * accepts it.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * 个人信息页面-修改用户信息
 */

public interface LSUpdateUserInfoContract {
    interface View extends BSBaseView{
        void onUserInfoUpdated();
    }
    interface Presenter{
        void updateUserInfo(String value, String field);
    }
}
