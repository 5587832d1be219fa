/*
 * Refresh requests go through loadUserInfo, which posts the logged-in user's id and treats an
 * unsuccessful or data-less response as an error. It reports the result to both the refresh
 * callback and the view. The last profile received is kept in userInfo, so openUserInfo does
 * nothing until a load has succeeded. getMineCatch works apart from the network and can fill the
 * view from the copy stored in SpHelper.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseScrollerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity;
import storage.SpHelper;
import com.quarinex.mine.model.LSUserInfoModel;

import network.ServiceFactory;
import com.quarinex.common.function.BSInternal;
import constants.ApiUrls;
import app.mine.MineApi;
import callback.DataCallback;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the "mine" screen: fetches the logged-in user's profile, keeps the last good
 * result for opening the detail page, and can show a profile cached as JSON in SpHelper.
 */
public class LSMinePresenter extends BaseScrollerRefreshPresenter<LSMineContract.View, LSUserInfoModel> implements
        LSMineContract.MineContract {

    /**
     * Set only by a successful loadUserInfo, and read by openUserInfo as the payload for the
     * detail page.
     */
    private LSUserInfoModel userInfo;

    /**
     * Lets the anonymous consumers in loadUserInfo write userInfo on this presenter.
     */
    private LSMinePresenter self = this;
    private MineApi userService;

    public LSMinePresenter() {
        // The MineApi instance is created once here and reused for every profile request.
        userService = ServiceFactory.create(MineApi.class);
    }

    @Override
    public void onRefresh(DataCallback<LSUserInfoModel> callback) {
        loadUserInfo(callback);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadUserInfo(DataCallback<LSUserInfoModel> callback) {
        BSInternal instance = BSInternal.getInstance();
        // Without stored login info there is no user id to send, so the view is asked to log in
        // again and no request is made.
        if (instance.getLsLoginInfoModel() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
            userService
                    .postUserInfo(ApiUrls.USER_INFO, map)
                    .compose(handleOnlyNetworkResult(false))
                    .filter(new Predicate<BaseDataEntity<LSUserInfoModel>>() {
                        @Override
                        public boolean test(BaseDataEntity<LSUserInfoModel> body) throws Exception {
                            // Throwing here turns a failed business response into an error
                            // carrying the server's code and message, so it reaches the error
                            // consumer below and not the success path.
                            if (body == null || !body.isSuccessful() || body.getData() == null) {
                                throw new KResultException(body.getCode(), body.getMessage());
                            }
                            return true;
                        }
                    })
                    .subscribe(new Consumer<BaseDataEntity<LSUserInfoModel>>() {
                        @Override
                        public void accept(BaseDataEntity<LSUserInfoModel> body) throws Exception {
                            // The refresh machinery takes a list, so the single profile is wrapped
                            // as a one-element list.
                            callback.onSuccess(Collections.singletonList(body.getData()));
                            if (body.getData() != null) {
                                self.userInfo = body.getData();
                                getView().showUserInfo(body.getData());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Fixed fallback text for other failures; only a KResultException,
                            // such as the one raised by the filter above, has its own message
                            // passed to the callback.
                            String msg = "网络请求失败";
                            if (throwable instanceof KResultException) {
                                msg = throwable.getMessage();
                            }
                            callback.onError(msg);
                        }
                    });
        } else {
            getView().reLogin();
        }
    }

    @Override
    public void openUserInfo() {
        if (userInfo != null) {
            Bundle bundle = new Bundle();
            // The detail page gets the whole profile under the key userInfo, and the target is
            // chosen by its route string.
            bundle.putSerializable("userInfo", userInfo);
            getView().navigate(bundle, "lsuserinfo");
        }
    }

    @Override
    public void openEmptyPage(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        getView().navigate(bundle, "empty");
    }

    @Override
    public void getMineCatch() {
        String s = "";
        // Parses only when the stored value differs from the empty default, and shows the cached
        // profile only if parsing yields an object.
        if (!TextUtils.equals(s, SpHelper.getString("userInfo", ""))) {
            LSUserInfoModel userInfo = JSON.parseObject(SpHelper.getString("userInfo", ""), LSUserInfoModel.class);
            if (userInfo != null) {
                getView().showUserInfo(userInfo);
            }
        }
    }
}
