/*
 * Checks the forgotten-password input, builds the form fields and posts them through LoginApi. On
 * success it shows a message and tells the view, only while the view is attached. Failures go to
 * handleThrowableConsumer with a fallback text.
 */
package com.quarinex.login.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.login.api.LoginApi;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import network.ServiceFactory;

/**
 * Forgotten password: a check code is sent to the mobile number, then the code and the new
 * password (twice) set it. Empty fields or two different passwords only show a message.
 */
public class LSForgetPassWordPresenter extends BSBasePresenterImpl<LSForgetPassWordContract.View> implements LSForgetPassWordContract.Presenter {

    /**
     * Each presenter creates its own LoginApi through ServiceFactory when it is constructed.
     */
    private final LoginApi loginApi = ServiceFactory.create(LoginApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void sendCheckCode(String mobile) {
        // An empty number shows a request for the mobile number, and no request is sent.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("mobile", mobile);
        // The check-code path is turned into a full address by Urls.of.
        loginApi.sendCheckCode(LoginApi.Urls.of(LoginApi.SEND_CHECK_CODE), fields)
                .compose(this.<BaseAppEntity<Object>>handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<Object>>() {
                    @Override
                    public void accept(BaseAppEntity<Object> entity) throws Exception {
                        // The toast runs even if the view has gone; only the view call is guarded.
                        showToast("验证码已发送");
                        // The answer can arrive after the screen has detached, so the view is used
                        // only when it is still attached.
                        if (isViewAttached()) {
                            getView().resetCheckCodeButton();
                        }
                    }
                }, handleThrowableConsumer("验证码发送失败"));
    }

    @SuppressLint("CheckResult")
    @Override
    public void resetPassword(String mobile, String checkCode, String password, String confirmPassword) {
        // The order of checks decides which message the user sees; for example, with both the
        // number and the code empty, only the request for the number appears.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(checkCode)) {
            showToast("请输入验证码");
            return;
        }
        // Either password field being empty stops the reset.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            showToast("请输入新密码");
            return;
        }
        // Compares the two texts by content; both are non-empty at this point.
        if (!TextUtils.equals(password, confirmPassword)) {
            showToast("两次输入的密码不一致");
            return;
        }
        // Both passwords are sent even though they match; LoginApi lists confirmPassword among the
        // fields.
        Map<String, String> fields = new HashMap<>();
        fields.put("mobile", mobile);
        fields.put("checkCode", checkCode);
        fields.put("password", password);
        fields.put("confirmPassword", confirmPassword);
        loginApi.resetPassword(LoginApi.Urls.of(LoginApi.RESET_PASSWORD), fields)
                .compose(this.<BaseAppEntity<Object>>handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<Object>>() {
                    @Override
                    public void accept(BaseAppEntity<Object> entity) throws Exception {
                        showToast("密码已重置，请重新登录");
                        // finishPage is called only while the view is attached, so a detached
                        // screen is not touched.
                        if (isViewAttached()) {
                            getView().finishPage();
                        }
                    }
                }, handleThrowableConsumer("密码重置失败"));
    }
}
