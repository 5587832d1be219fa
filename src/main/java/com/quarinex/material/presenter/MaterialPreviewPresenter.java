/*
 * Requests one material by id for the current platform and shows it, or shows the empty state on
 * any failure. The loading is shown only when asked for, but it is hidden on every answer while
 * the view is attached.
 */
package com.quarinex.material.presenter;

import android.annotation.SuppressLint;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;

import constant.MaterialConstants;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import service.MaterialService;

/** Loads one material by its id for the preview. */
public class MaterialPreviewPresenter extends BSBasePresenterImpl<MaterialPreviewContract.View> {

    @SuppressLint("CheckResult")
    public void getMaterialDetail(String materialId, boolean showDialog) {
        if (showDialog && isViewAttached()) {
            getView().showLoadingProgress("");
        }
        // The platform number is read from the BSInternal singleton at call time.
        ServiceFactory.create(MaterialService.class)
                .getMaterialDetail(MaterialConstants.MATERIAL_DETAIL_URL, materialId, BSInternal.getInstance().getPlatformNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().hideLoadingProgress();
                    // An unsuccessful reply and a successful reply with no data both lead to the
                    // empty state.
                    if (bean.isSuccess() && bean.getData() != null) {
                        getView().setMaterial(bean.getData());
                    } else {
                        getView().onEmptyState();
                    }
                }, e -> {
                    // Network errors end the same way, so the view only ever sees these two
                    // outcomes.
                    if (isViewAttached()) {
                        getView().hideLoadingProgress();
                        getView().onEmptyState();
                    }
                });
    }
}
