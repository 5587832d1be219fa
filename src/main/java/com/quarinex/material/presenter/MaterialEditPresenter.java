/*
 * Sends a material's parameter map to the create address or the update address and reports the
 * outcome to the edit view. Both public methods go through submit, whose flag only decides which
 * success callback fires. While the view is attached, the loading shown before the request is
 * hidden on every answer and every error.
 */
package com.quarinex.material.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.daldenia.component.network.bean.AppGenericBean;
import com.quarinex.common.base.BSBasePresenterImpl;

import java.util.Map;

import constant.MaterialConstants;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import service.MaterialService;

/** Saves a product material: a new one (create) or the one being edited (update); the answer is its id. */
public class MaterialEditPresenter extends BSBasePresenterImpl<MaterialEditContract.View> {

    public void createMaterial(Map<String, Object> params) {
        // true marks a new material, so success calls onSubmitSuccess.
        submit(ServiceFactory.create(MaterialService.class).saveMaterial(MaterialConstants.MATERIAL_CREATE_URL, params), true);
    }

    public void updateMaterial(Map<String, Object> params) {
        // false marks an edit, so success calls onEditSuccess.
        submit(ServiceFactory.create(MaterialService.class).saveMaterial(MaterialConstants.MATERIAL_UPDATE_URL, params), false);
    }

    @SuppressLint("CheckResult")
    private void submit(Observable<AppGenericBean<String>> request, boolean create) {
        if (isViewAttached()) {
            getView().showLoadingProgress("");
        }
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // the view may be touched.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().hideLoadingProgress();
                    // A reply the server marks unsuccessful is treated as an error even though the
                    // call itself worked; the server's message is used when present.
                    if (!bean.isSuccess()) {
                        getView().onError(TextUtils.isEmpty(bean.getMsg()) ? "保存失败" : bean.getMsg());
                    } else if (create) {
                        getView().onSubmitSuccess(bean.getData());
                    } else {
                        getView().onEditSuccess(bean.getData());
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().hideLoadingProgress();
                        // Transport errors always show the fixed failure text, never the exception
                        // message.
                        getView().onError("保存失败");
                    }
                });
    }
}
