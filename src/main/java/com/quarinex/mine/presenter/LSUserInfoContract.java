/*
 * Declares the user-info screen: the presenter uploads an avatar file, reloads the user record and
 * saves name, sex and birthday. The view shows the avatar URL, a photo result and a
 * StoreDetailNewResult record.
 */
package com.quarinex.mine.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.mine.model.StoreDetailNewResult;

import java.io.File;

/**
 * 用户信息
 */

public interface LSUserInfoContract {
    interface View extends BSBaseView {
        void showAvatar(String url);
        void showPhotoResult(Bundle data,String photoPath);
        void setUserInfo(StoreDetailNewResult userInfoModel);
    }
    interface Presenter extends BSBasePresenter<View>{
        void uploadAvatar(File file);
        void refreshUserInfo();
        void saveUserInfo(String name, String sex, String birthday);
    }
}
