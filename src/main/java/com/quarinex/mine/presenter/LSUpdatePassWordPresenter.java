/*
 * Runs the password-change flow: getSysParams reads the server policy and tells the view which
 * password rule applies and whether a code is needed, sendVerifyCode requests an SMS code, and
 * changePassword validates input before posting encrypted passwords. The showPwdTip flag the view
 * passes back selects one of two local rule sets. The visibility of the code field's parent row
 * decides both the local code check and the needCheckCode flag sent.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import check.PasswordChecker;

import app.mine.MineApi;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.mine.model.SyParamsResponse;

import secure.PwdEncryptUtil;

import network.ServiceFactory;

import urls.MineUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码页
 */

public class LSUpdatePassWordPresenter extends BSBasePresenterImpl<LSUpdatePassWordContract.View> implements LSUpdatePassWordContract.Presenter {
    private MineApi apiService = ServiceFactory.create(MineApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void sendVerifyCode(String mobile, String token) {
        if (TextUtils.equals("", mobile)) {
            getView().showToast("请输入手机号");
            return;
        }
        // 正则表达式，判断是否为手机号
        if (!mobile.matches("^[1]\\d{10}$")) {
            // The pattern needs exactly 11 digits starting with 1, so 13812345678 passes while the
            // ten-digit 1381234567 ends here.
            getView().showToast("请输入正确手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The token is optional and is left out of the form when null or empty.
        if(!TextUtils.isEmpty(token)) params.put("token", token);
        apiService.postFormStringFourth(MineUrls.SEND_VERIFY_CODE_URL, params)
                .compose(this.handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity2<String>>() {
                    @Override
                    public void accept(BaseDataEntity2<String> baseDataEntity2) throws Exception {
                        getView().showToast(baseDataEntity2.getMsg());
                        getView().onVerifyCodeSent();
                    }
                }, this.handleThrowableConsumer("获取验证码失败，请重新获取"));
    }

    /**
     * 获取系统参数
     */
    @SuppressLint("CheckResult")
    @Override
    public void getSysParams() {
        // Any error toasts its message and closes the screen.
        apiService.getSyParams(MineUrls.SYS_PARAMS_URL)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<SyParamsResponse>>() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void accept(BaseAppEntity<SyParamsResponse> response) throws Exception {
                        SyParamsResponse content = response.getContent();
                        // A missing content or result returns quietly and leaves the view's
                        // current policy flags as they are.
                        if(content == null){
                            return;
                        }
                        SyParamsResponse.ResultBean result = content.getResult();
                        if(result == null){
                            return;
                        }
                            // Strategy "2" turns on the strict rules and a code value of "1" means
                            // a verification code is required; any other value, including null,
                            // maps to false.
                            getView().setPasswordPolicy(TextUtils.equals(result.getPwdManagementStrategy(),"2"),TextUtils.equals(result.getPwdCheckVcode(),"1"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                        getView().finishActivity();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void changePassword(String oldPwd, String newPwd, String confirmPwd, EditText editCode, boolean showPwdTip) {
        if (TextUtils.isEmpty(oldPwd)) {
            getView().showToast("请输入原密码");
            return;
        }
        // Whether a code is required is read from the visibility of the field's parent row; when
        // the row is hidden, an empty code is accepted and still sent.
        String authCode = editCode.getText().toString();
        if(((ViewGroup)editCode.getParent()).getVisibility() == View.VISIBLE && TextUtils.isEmpty(authCode)){
            getView().showToast("请输入验证码");
            return;
        }
        if (TextUtils.equals("", newPwd)) {
            getView().showToast("请输入新密码");
            return;
        }

        if (showPwdTip) {
            // 通过校验条件：1、长度必须为8~20位  2、必须包含数字和大小写字母
            if (newPwd.length() < 8 || newPwd.length() > 20) {
                // Length is counted in Java chars, so both a 7-character and a 21-character
                // password stop here.
                getView().showToast("新密码需8～20位");
                return;
            }
            if (!PasswordChecker.hasUpperLowerAndDigit(newPwd)) {
                getView().showToast("新密码需包含字母大小写和数字");
                return;
            }
        } else {
            // 通过校验条件：长度至少8位，且密码不简单
            if (newPwd.length() < 8) {
                // The lenient branch sets only an 8-character minimum and has no upper bound.
                getView().showToast("密码不符合规则请重新输入");
                return;
            }
            boolean ruleResult = PasswordChecker.isTooSimple(newPwd);
            if (ruleResult) {
                getView().showToast("密码过于简单，请重新设置");
                return;
            }
        }
        // Confirmation is checked only after the new password passes its rules, so a rule error is
        // reported first.
        if (TextUtils.equals("", confirmPwd)) {
            getView().showToast("请输入确认密码");
            return;
        }
        if (!TextUtils.equals(newPwd, confirmPwd)) {
            getView().showToast("两次输入的密码不一致");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // All three passwords are encrypted with PwdEncryptUtil before sending, while the
        // verification code is sent as entered.
        params.put("oldPwd", PwdEncryptUtil.encrypt(oldPwd));
        params.put("newPwd", PwdEncryptUtil.encrypt(newPwd));
        params.put("confirmPwd", PwdEncryptUtil.encrypt(confirmPwd));
        params.put("verifCode",authCode);
        // The same visibility test as above sets needCheckCode to "1" when the code row is visible
        // and to "0" otherwise, so the server's flag matches the local check.
        if(((ViewGroup)editCode.getParent()).getVisibility() == View.VISIBLE){
            params.put("needCheckCode","1");
        }else{
            params.put("needCheckCode","0");
        }
        apiService.postFormStringV2(MineUrls.UPDATE_PASSWORD_URL, params)
                .compose(this.handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity2<String>>() {
                    @Override
                    public void accept(BaseDataEntity2<String> baseDataEntity2) throws Exception {
                        // Unlike the other success paths in this class, this one returns early
                        // when the view is detached.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(baseDataEntity2.getMsg());
                        // RESULT_OK with an empty Intent tells the calling screen that the
                        // password changed.
                        getView().finishActivityForResult(Activity.RESULT_OK, new Intent());
                    }
                }, this.handleThrowableConsumer("修改密码失败"));
    }
}
