/*
 * Fetches the background music materials once and hands the result to the attached picker view.
 */
package com.quarinex.material.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.material.model.Material;

import java.util.ArrayList;

import network.ServiceFactory;
import service.MaterialZoneService;

/** Loads the background music list. */
public class MaterialAddMusicPresenter extends BSBasePresenterImpl<MaterialAddMusicContract.View> {

    @SuppressLint("CheckResult")
    public void getMusicList() {
        ServiceFactory.create(MaterialZoneService.class)
                .getMusicList(MaterialZoneService.MUSIC_URL)
                .compose(handleEverythingResult(true))
                .subscribe(bean -> {
                    // The answer can arrive after the screen is gone, so the view is checked
                    // before each callback.
                    if (isViewAttached()) {
                        // A null data field becomes an empty list, so the view never receives
                        // null.
                        getView().onGetMusicListSuccess(bean.getData() == null ? new ArrayList<Material>() : bean.getData());
                    }
                }, e -> {
                    if (isViewAttached()) {
                        // An error without a message is reported with a fixed failure text instead
                        // of an empty one.
                        getView().onGetMusicListFailed(TextUtils.isEmpty(e.getMessage()) ? "加载失败" : e.getMessage());
                    }
                });
    }
}
