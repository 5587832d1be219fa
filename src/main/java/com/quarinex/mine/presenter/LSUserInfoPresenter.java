/*
 * Loads the user's details from the store detail endpoint and uploads a new avatar as a multipart
 * file. Both requests run on the io scheduler and report on the main thread. Every callback first
 * checks that the view is still attached, so a closed screen ignores late answers.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.mine.MineApi;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.mine.model.LSPicModel;
import com.quarinex.mine.model.StoreDetailNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import network.ServiceFactory;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import urls.MineUrls;

/**
 * 个人信息：加载用户详情，上传新头像。
 */
public class LSUserInfoPresenter extends BSBasePresenterImpl<LSUserInfoContract.View> {

    /**
     * Each presenter builds its own MineApi service; both methods share it.
     */
    private final MineApi apiService = ServiceFactory.create(MineApi.class);

    @SuppressLint("CheckResult")
    public void loadUserInfo() {
        LSLoginInfoModel login = BSInternal.getInstance().getLsLoginInfoModel();
        Map<String, String> params = new HashMap<>();
        // Without login data an empty mobile is still sent rather than the request being skipped.
        params.put("mobile", login == null || login.getMobile() == null ? "" : login.getMobile());
        params.put("_platform_num", BSInternal.getInstance().getPlatformNum() == null ? "" : BSInternal.getInstance().getPlatformNum());
        apiService.getStoreDetail(MineUrls.STORE_DETAIL, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseContentEntity<StoreDetailNew>>() {
                    @Override
                    public void accept(BaseContentEntity<StoreDetailNew> entity) {
                        // Answers arriving after the view has detached are dropped, so getView is
                        // never used on a closed screen.
                        if (!isViewAttached()) {
                            return;
                        }
                        StoreDetailNew content = entity.getContent();
                        // A null content or result counts as a failure, the same as a network
                        // error.
                        if (content == null || content.getResult() == null) {
                            getView().showToast("获取个人信息失败");
                            return;
                        }
                        getView().setUserInfo(content.getResult());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isViewAttached()) {
                            getView().showToast("获取个人信息失败");
                        }
                    }
                });
    }

    /**
     * Uploads the cropped avatar file; on success the new URL is shown and kept in the login
     * data.
     */
    @SuppressLint("CheckResult")
    public void uploadHeadImage(File file) {
        // The body is always labelled image/jpeg, whatever the file holds, and travels under the
        // form field name "file".
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        apiService.uploadPicture(MineUrls.UPLOAD_HEAD_PIC, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity<LSPicModel>>() {
                    @Override
                    public void accept(BaseDataEntity<LSPicModel> entity) {
                        if (!isViewAttached()) {
                            return;
                        }
                        LSPicModel pic = entity.getData();
                        // A missing data or empty url is a failure; the server's message is shown
                        // when it has one, the fixed text otherwise.
                        if (pic == null || TextUtils.isEmpty(pic.getUrl())) {
                            getView().showToast(TextUtils.isEmpty(entity.getMsg()) ? "头像上传失败" : entity.getMsg());
                            return;
                        }
                        // Writing the URL into the shared login model lets other screens reading
                        // it see the new avatar; with no login data only the view is updated.
                        LSLoginInfoModel login = BSInternal.getInstance().getLsLoginInfoModel();
                        if (login != null) {
                            login.setPicUrl(pic.getUrl());
                        }
                        getView().showAvatar(pic.getUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parse errors only toast; the view keeps the old avatar.
                        if (isViewAttached()) {
                            getView().showToast("头像上传失败");
                        }
                    }
                });
    }
}
