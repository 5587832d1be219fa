/*
 * Posts one user-info field under the key given by field. Once the shared result handling accepts
 * the response, it toasts the server message and notifies the view.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.mine.MineApi;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;

import network.ServiceFactory;

import urls.MineUrls;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息-修改用户信息
 */

public class LSUpdateUserInfoPresenter extends BSBasePresenterImpl<LSUpdateUserInfoContract.View> implements LSUpdateUserInfoContract.Presenter {
    private MineApi apiService = ServiceFactory.create(MineApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void updateUserInfo(String value, String field) {
        if(TextUtils.equals("", value)){
            // The prompt shows the Chinese label for "address" and the raw key for anything else,
            // so field "email" gives 请输入email.
            getView().showToast("请输入"+(TextUtils.equals(field, "address")?"地址":field));
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The field argument becomes the form key directly, so callers must pass the server's
        // parameter name.
        params.put(field, value);
        apiService.postFormStringFifth(MineUrls.UPDATE_USER_INFO_URL, params)
                .compose(this.handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity<String>>() {
                    @Override
                    public void accept(BaseDataEntity<String> baseDataEntity2) throws Exception {
                        getView().showToast(baseDataEntity2.getMsg());
                        getView().onUserInfoUpdated();
                    }
                }, this.handleThrowableConsumer("修改失败"));
    }
}
