/*
 * Checks the input, posts the login, and decides from the answer whether a tenant must be picked
 * or the login is complete. A complete login is stored in BSInternal before the view is told.
 */
package com.quarinex.login.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.login.api.LoginApi;
import com.quarinex.login.model.LSLoginResult;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import network.ServiceFactory;

/**
 * Logs in with user name and password (and the tenant picked, when the account has several);
 * a successful login is stored in BSInternal, so later starts go straight to the main screen.
 */
public class LSLoginPresenter extends BSBasePresenterImpl<LSLoginContract.View> implements LSLoginContract.Presenter {

    /**
     * Created once for each presenter instance through ServiceFactory.
     */
    private final LoginApi loginApi = ServiceFactory.create(LoginApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void login(String username, String password, String platformNum) {
        // A user name made only of spaces is rejected as well; for example, "  " trims to "".
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(username.trim())) {
            showToast("请输入用户名");
            return;
        }
        // The password is not trimmed, so spaces count as content and are sent as typed.
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        Map<String, String> fields = new HashMap<>();
        // The trimmed name is sent; for example, " anna " becomes "anna".
        fields.put("username", username.trim());
        fields.put("password", password);
        // An empty tenant is left out entirely rather than sent as an empty field.
        if (!TextUtils.isEmpty(platformNum)) {
            fields.put("platformNum", platformNum);
        }
        // The request runs with a "logging in" message shown while it is in progress.
        loginApi.login(LoginApi.Urls.of(LoginApi.LOGIN), fields)
                .compose(this.<BaseAppEntity<LSLoginResult>>handleEverythingResult(true, "登录中..."))
                .subscribe(new Consumer<BaseAppEntity<LSLoginResult>>() {
                    @Override
                    public void accept(BaseAppEntity<LSLoginResult> entity) throws Exception {
                        LSLoginResult content = entity.getContent();
                        // A missing content or result is treated as a failed login.
                        LSLoginResult.Answer answer = content == null ? null : content.getResult();
                        if (answer == null) {
                            // RxJava passes an exception thrown in the success consumer to the
                            // error consumer, so this ends in handleThrowableMessage.
                            throw new KResultException(entity.getCode(), "登录失败");
                        }
                        // With neither a token nor a user id, the account has not finished logging
                        // in, and a tenant must be chosen.
                        if (TextUtils.isEmpty(answer.getToken()) && TextUtils.isEmpty(answer.getUserId())) {
                            // A tenant list is offered only if it is non-empty and the view is
                            // attached; otherwise the answer falls through to the failure below.
                            if (answer.getPlatformList() != null && !answer.getPlatformList().isEmpty() && isViewAttached()) {
                                getView().selectPlatform(answer.getPlatformList());
                                return;
                            }
                            throw new KResultException(entity.getCode(), "登录失败");
                        }
                        // The login is stored before navigation, so the main screen finds it; it
                        // is stored even when the view has detached.
                        BSInternal.getInstance().setLsLoginInfoModel(answer);
                        if (isViewAttached()) {
                            getView().onLoginSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the request and the failures thrown above all show here,
                        // with "login failed" as the fallback text.
                        handleThrowableMessage(throwable, "登录失败");
                    }
                });
    }
}
