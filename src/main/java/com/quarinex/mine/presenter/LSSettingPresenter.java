/*
 * Drives the settings screen: each public method starts one asynchronous request or voice-switch
 * call and reports the result to the attached view. The network calls run on the IO scheduler and
 * deliver their results on the main thread. The platform number and the login state are read from
 * the shared BSInternal singleton. Most callbacks check isViewAttached before they touch the view,
 * because a result can arrive after the screen has gone. Logout and both switch methods clear the
 * view's cache instead of calling out when no login is present.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.mine.MineApi;

import api.AuthAppApi;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.dialog.SelectMiniProgressDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.net.host.HostUrls;
import com.quarinex.pushspeak.SpeakVoiceSwitcher;

import crypto.ParamsEncryptor;

import network.ServiceFactory;

import urls.MineUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置页
 */

public class LSSettingPresenter extends BSBasePresenterImpl<LSSettingContract.View> implements LSSettingContract.Presenter {

    /**
     * One API proxy per presenter instance, created when the field is initialised and shared by
     * requestSipphoneInfo and logout.
     */
    private MineApi apiService = ServiceFactory.create(MineApi.class);

    /**
     * 跳转到小程序选择弹窗
     */
    @SuppressLint("CheckResult")
    public void showMiniProgressSelector() {
        // The loading indicator shown here is hidden in both the success and the error consumer,
        // but only while the view is still attached.
        getView().showLoadingProgress();
        Map<String, String> params = new HashMap<>();
        // The auth-app request is scoped by the current platform number from BSInternal.
        params.put("_platform_num", BSInternal.getInstance().getPlatformNum());
        ServiceFactory.create(AuthAppApi.class)
                .getAuthApps(HostUrls.AUTH_APP_URL, params)
                .map(new Function<AuthAppModel, AuthAppModel>() {
                    @Override
                    public AuthAppModel apply(AuthAppModel authAppModel) throws Exception {
                        // Before the list reaches the UI, this removes the first entry whose appid
                        // equals the literal below; a null list is passed through unchanged.
                        List<AuthAppModel.Data> data = authAppModel.getData();
                        if (data != null) {
                            for (AuthAppModel.Data data1 : data) {
                                if (TextUtils.equals(data1.getAppid(), "YOUR_WX_APP_ID")) {
                                    // The break right after the remove matters, because continuing
                                    // a for-each loop over an ArrayList after changing it can
                                    // throw ConcurrentModificationException; only the first match
                                    // is removed.
                                    data.remove(data1);
                                    break;
                                }
                            }
                        }
                        return authAppModel;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AuthAppModel>() {
                    @Override
                    public void accept(AuthAppModel authAppModel) throws Exception {
                        // Returns early if the screen was destroyed while the request was in
                        // flight.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoadingProgress();
                        ArrayList<AuthAppModel.Data> data = authAppModel.getData();
                        // A null or empty list, including one that held only the removed entry,
                        // shows a toast instead of opening an empty dialog.
                        if (data == null || data.isEmpty()) {
                            ToastUtils.showShort("当前租户无小程序");
                        } else {
                            // The dialog is shown on the top activity's fragment manager, and its
                            // selection callback only asks the view to show the logout dialog.
                            new SelectMiniProgressDialog.Builder()
                                    .miniProgressList(data)
                                    .callback(new SelectMiniProgressDialog.ISelectMiniDialogCallback() {
                                        @Override
                                        public void onSelectMiniDialogCallback() {
                                            if (isViewAttached()) {
                                                getView().showLogoutDialog();
                                            }
                                        }
                                    })
                                    .build()
                                    .show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path only hides the loading indicator; no message is shown to
                        // the user.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoadingProgress();
                    }
                });

    }
    /**
     * Builds a JSON body from a serial id, the timestamp and an agent id, encrypts it with
     * ParamsEncryptor and posts the ciphertext; both outcomes are only logged.
     */
    public void requestSipphoneInfo() {
        Map<String, String> adminParams = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        // The serial id is the millisecond timestamp padded on the right with 'a' up to 32
        // characters, so a 13-digit time such as 1234567890123 gets 19 'a' characters appended.
        StringBuffer sb = new StringBuffer(time);
        while (sb.length() < 32) {
            sb.append("a");
        }
        adminParams.put("serialId", sb.toString()); //流水号
        adminParams.put("timestamp", String.valueOf(time)); //时间戳
        adminParams.put("agentId", "1000@agent"); //工号（为工号@登录系统）
        // Gson turns the map into a flat JSON object, and because HashMap has no fixed order, the
        // field order in the JSON can vary.
        String reqJson = new com.google.gson.Gson().toJson(adminParams);
        Log.e("加密前结果", reqJson);
        String resultEncry = ParamsEncryptor.encrypt(reqJson);
        Log.e("加密前结果", resultEncry);
        apiService
                .postJsonString("http://203.0.113.10:9060/notifygw/querySipphoneInfo",resultEncry)
                .subscribeOn(Schedulers.io()) //IO线程请求
                .observeOn(AndroidSchedulers.mainThread()) //主线程响应
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String responseBody) throws Exception {
                        Log.e("querySipphoneInfo","成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("querySipphoneInfo","失败："+throwable.getMessage());
                    }
                });
    }
    /**
     * 调用接口退出登录
     */
    @SuppressLint("CheckResult")
    @Override
    public void logout() {
        // Without login info there is no mobile number to send, so only local state is cleared.
        if (BSInternal.getInstance().getLsLoginInfoModel() == null) {
            if (isViewAttached()) {
                getView().clearCache();
            }
            return;
        }
        Map<String, String> postParams = new HashMap<>();
        postParams.put("mobile", BSInternal.getInstance().getLsLoginInfoModel().getMobile());
        // clearCache runs on success and on failure alike, so the user is logged out locally even
        // if the server call fails; the response body is never inspected.
        apiService.postFormStringThird(MineUrls.LOGOUT_URL, postParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity2<String>>() {
                    @Override
                    public void accept(BaseDataEntity2<String> baseDataEntity2) throws Exception {
                        if (isViewAttached()) {
                            getView().clearCache();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().clearCache();
                        }
                    }
                });
    }

    @Override
    public void getSwitchState() {
        // When no one is logged in, the view's cache is cleared and the switch state is not
        // queried.
        if (!BSInternal.getInstance().isLogin()) {
            if (isViewAttached()) {
                getView().clearCache();
            }
            return;
        }

        // The status int arrives through a callback and goes to the view unchanged.
        SpeakVoiceSwitcher.getSwitchState(new SpeakVoiceSwitcher.VoiceSwitchResult() {
            @Override
            public void onVoiceSwitchResult(int switchStatus) {
                if (isViewAttached()) {
                    getView().updateSwitchUi(switchStatus);
                }
            }
        });
    }

    @Override
    public void setSwitchState(int changedState) {
        if (!BSInternal.getInstance().isLogin()) {
            if (isViewAttached()) {
                getView().clearCache();
            }
            return;
        }

        // On failure the error body text is shown as a toast; on success the UI is redrawn with
        // the status the switcher returns, not with the requested changedState.
        SpeakVoiceSwitcher.setSwitchState(changedState, new SpeakVoiceSwitcher.VoiceSetSwitchCallback() {
            @Override
            public void onVoiceSetSwitchError(String bodyResult) {
                if (isViewAttached()) {
                    getView().showToast(bodyResult);
                }
            }

            @Override
            public void onVoiceSetSwitchSuccess(int switchStatus) {
                if (isViewAttached()) {
                    getView().updateSwitchUi(switchStatus);
                }
            }
        });
    }
}
