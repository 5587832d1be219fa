/*
 * Validates a feedback string and posts it as a form field; on success it shows the server message
 * and closes the screen.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.mine.MineApi;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;

import network.ServiceFactory;

import urls.MineUrls;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

public class LSSuggestionPresenter extends BSBasePresenterImpl<LSSuggestionContract.View> implements LSSuggestionContract.Presenter {

    private MineApi apiService = ServiceFactory.create(MineApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void submitSuggestion(String feedback) {
        // Only the exact empty string is rejected here, so a null or whitespace-only feedback
        // passes and is sent.
        if (TextUtils.equals("", feedback)) {
            getView().showToast("您的意见对我们非常宝贵，请填写意见");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("feedback", feedback);
        apiService.postFormString(MineUrls.FEEDBACK_URL, params)
                .compose(this.handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<String>>() {
                    @Override
                    public boolean test(BaseDataEntity<String> stringBaseDataEntity2) throws Exception {
                        if (!stringBaseDataEntity2.isSuccessful()) {
                            throw new KResultException(stringBaseDataEntity2.getCode(), stringBaseDataEntity2.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<String>>() {
                    @Override
                    public void accept(BaseDataEntity<String> baseDataEntity2) throws Exception {
                        // Runs only for successful responses: the server message is shown, then
                        // the screen closes.
                        getView().showToast(baseDataEntity2.getMsg());
                        getView().finishActivity();
                    }
                }, this.handleThrowableConsumer("提交失败，请重新提交"));
    }
}
