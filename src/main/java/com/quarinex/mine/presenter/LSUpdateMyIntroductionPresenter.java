/*
 * Sends a new profile introduction as a single form field. Once the shared result handling accepts
 * the response, it toasts the server message and tells the view the update is done.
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
 * 个人信息页面-修改个人简介
 */

public class LSUpdateMyIntroductionPresenter extends BSBasePresenterImpl<LSUpdateMyIntroductionContract.View> implements LSUpdateMyIntroductionContract.Presenter {
    private MineApi apiService = ServiceFactory.create(MineApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void updateIntroduction(String introduction) {
        // Only the exact empty string is caught, so null and whitespace-only input go to the
        // server.
        if (TextUtils.equals("", introduction)) {
            getView().showToast("请输入个人简介");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("introduction", introduction);
        // Failures go to handleThrowableConsumer with a fixed fallback message.
        apiService.postFormStringSecond(MineUrls.UPDATE_INTRODUCTION_URL, params)
                .compose(this.handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity<String>>() {
                    @Override
                    public void accept(BaseDataEntity<String> baseDataEntity2) throws Exception {
                        getView().showToast(baseDataEntity2.getMsg());
                        getView().onIntroductionUpdated();
                    }
                }, this.handleThrowableConsumer("修改失败"));
    }
}
