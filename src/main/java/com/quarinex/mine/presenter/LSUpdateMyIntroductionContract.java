/*
 * Declares the view callback fired after a profile introduction is saved, and the presenter call
 * that saves it.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * 个人信息页面-修改个人简介
 */

public interface LSUpdateMyIntroductionContract {
    interface View extends BSBaseView {
        void onIntroductionUpdated();
    }
    interface Presenter {
        void updateIntroduction(String introduction);
    }
}
