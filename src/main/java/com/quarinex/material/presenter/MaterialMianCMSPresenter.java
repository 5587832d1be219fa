/*
 * Fetches the zone home in one request and splits it for the view. The rights go to
 * setPrivilegeList, and the banner, entries and materials are flattened into one row list. Errors
 * reach the view unchanged as a throwable.
 */
package com.quarinex.material.presenter;

import android.annotation.SuppressLint;
import android.view.View.OnClickListener;

import com.quarinex.common.base.BSBasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import network.ServiceFactory;
import service.MaterialZoneService;

/** Loads the material zone home: the user's rights, then its rows (banner, entries, materials). */
public class MaterialMianCMSPresenter extends BSBasePresenterImpl<MaterialMainCMSContract.View>
        implements MaterialMainCMSContract.Presenter {

    private boolean actionShown;
    private OnClickListener actionListener;

    @SuppressLint("CheckResult")
    @Override
    public void loadData(boolean needProgress) {
        ServiceFactory.create(MaterialZoneService.class)
                .getHomePage(MaterialZoneService.HOME_URL)
                .compose(handleEverythingResult(needProgress))
                .subscribe(bean -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // A null page skips setPrivilegeList but still calls showMaterialList, with an
                    // empty list.
                    MaterialZoneService.HomePage page = bean.getData();
                    List<Object> rows = new ArrayList<>();
                    if (page != null) {
                        // Called before showMaterialList, so the rights are in place when the rows
                        // arrive.
                        getView().setPrivilegeList(page.privileges);
                        // The banner is kept whole as one row and is dropped when it has no
                        // slides; the rows then start with the entries.
                        if (page.banner != null && !page.banner.isEmpty()) {
                            rows.add(page.banner);
                        }
                        if (page.entries != null) {
                            // Entries and materials are added item by item, so a page with a
                            // banner, 3 entries and 10 materials gives 14 rows, in that order.
                            rows.addAll(page.entries);
                        }
                        if (page.materials != null) {
                            rows.addAll(page.materials);
                        }
                    }
                    getView().showMaterialList(rows);
                }, e -> {
                    if (isViewAttached()) {
                        getView().error(e);
                    }
                });
    }

    @Override
    public void setActionListener(boolean show, OnClickListener clickListener) {
        // Only stored here; a later call replaces both values.
        this.actionShown = show;
        this.actionListener = clickListener;
    }
}
