/*
 * Requests the tabs of one library, fixed at construction, for the category type the view reports,
 * and returns them to the view. Success always delivers a non-null list, and failure always
 * delivers a non-empty message.
 */
package com.quarinex.material.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.material.model.MaterialTab;

import java.util.ArrayList;

import network.ServiceFactory;
import service.MaterialZoneService;

/** Loads the category tabs of library pid, of the screen's category type. */
public class MaterialCategoryPresenter extends BSBasePresenterImpl<MaterialCategoryContract.View> {

    /**
     * Fixed for the presenter's lifetime; a null pid is sent as an empty string.
     */
    private final String pid;

    public MaterialCategoryPresenter(String pid) {
        this.pid = pid;
    }

    /** firstLoad: the loading is shown while the tabs come. */
    @SuppressLint("CheckResult")
    public void loadCategories(boolean firstLoad) {
        // getMaterialCategoryType is read from the view while the request is built, before any
        // attach check, so the view must be attached when this method is called.
        ServiceFactory.create(MaterialZoneService.class)
                .getCategories(MaterialZoneService.CATEGORY_URL, pid == null ? "" : pid, getView().getMaterialCategoryType())
                .compose(handleEverythingResult(firstLoad))
                .subscribe(bean -> {
                    if (isViewAttached()) {
                        getView().setCategoryList(bean.getData() == null ? new ArrayList<MaterialTab>() : bean.getData());
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().setCategoryListError(TextUtils.isEmpty(e.getMessage()) ? "加载失败" : e.getMessage());
                    }
                });
    }
}
