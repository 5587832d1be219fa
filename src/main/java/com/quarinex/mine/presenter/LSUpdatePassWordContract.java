/*
 * Declares the password-change screen: the presenter sends SMS codes, loads the password policy
 * and validates a change, while the view receives the outcome and which policy hints to show.
 */
package com.quarinex.mine.presenter;

import android.widget.EditText;

import com.quarinex.common.base.BSBaseView;

/**
 * 修改密码页
 */

public interface LSUpdatePassWordContract {
    interface View extends BSBaseView {
        void onPasswordChanged();

        void onVerifyCodeSent();

        /**
         * getSysParams sets showPwdTip for the strict rule set and showCode when the server
         * requires a verification code.
         */
        void setPasswordPolicy(boolean showPwdTip, boolean showCode);
    }

    interface Presenter {
        void sendVerifyCode(String mobile, String token);
        void getSysParams();
        void changePassword(String oldPwd, String newPwd, String confirmPwd, EditText editCode, boolean showPwdTip);
    }
}
