/*
 * Defines the calls between the forgotten-password screen and LSForgetPassWordPresenter: the
 * screen asks for a code and a reset, and the presenter answers through the View methods.
 */
package com.quarinex.login.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * Contract between the forgotten-password screen and its presenter.
 */
public interface LSForgetPassWordContract {

    interface View extends BSBaseView {

        /** A check code was sent: the code button counts down before it may be asked again. */
        void resetCheckCodeButton();

        /** The new password is set: the screen closes (back to the login screen). */
        void finishPage();
    }

    interface Presenter {

        /**
         * An empty number only shows a message; nothing is sent.
         */
        void sendCheckCode(String mobile);

        /**
         * Checks run in order and stop at the first failure, with only a message shown.
         */
        void resetPassword(String mobile, String checkCode, String password, String confirmPassword);
    }
}
