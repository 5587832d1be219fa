/*
 * Builds one page request for the goods set through setProductInfoModel and passes the result to
 * the list view. On success the view gets, in order, the total count, whether adding is allowed,
 * and the page's materials. On any failure it gets a single message through showMoreMaterials.
 */
package com.quarinex.material.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialGoodsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import constant.MaterialConstants;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import service.MaterialService;

/** Loads the product materials of the goods the list is about, a page at a time. */
public class MaterialProductDetialPresenter extends BSBasePresenterImpl<MaterialProductDetialContract.View> {

    /**
     * Set this before loading; while it is null, the request carries an empty skuId.
     */
    private MaterialGoodsModel goodsModel;

    public void setProductInfoModel(MaterialGoodsModel goodsModel) {
        this.goodsModel = goodsModel;
    }

    @SuppressLint("CheckResult")
    public void loadMaterialList(boolean showLoading, int pageIndex, int pageSize, String bizCode) {
        // Every value is sent as a string: pageIndex 2 with pageSize 20 becomes "2" and "20".
        Map<String, String> params = new HashMap<>();
        params.put("skuId", goodsModel == null || goodsModel.getSkuId() == null ? "" : goodsModel.getSkuId());
        // bizCode is put as given, so a null stays a null value in the map.
        params.put("bizCode", bizCode);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("_platform_num", BSInternal.getInstance().getPlatformNum());
        // Loading is shown only when asked for, but it is hidden on every reply while the view is
        // attached.
        if (showLoading && isViewAttached()) {
            getView().showLoadingProgress("");
        }
        ServiceFactory.create(MaterialService.class)
                .getProductMaterials(MaterialConstants.PRODUCT_MATERIAL_LIST_URL, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().hideLoadingProgress();
                    MaterialService.ProductMaterials page = bean.getData();
                    // A missing page counts as a failure even when the reply is marked successful;
                    // the server's message is used when present.
                    if (!bean.isSuccess() || page == null) {
                        getView().showMoreMaterials(TextUtils.isEmpty(bean.getMsg()) ? "加载失败" : bean.getMsg());
                        return;
                    }
                    getView().setMaterialCount(page.total);
                    getView().setAddMaterialVisible(page.canAdd);
                    // A null list becomes an empty one, so the view always receives a list.
                    getView().showMaterials(page.list == null ? new ArrayList<Material>() : page.list);
                }, e -> {
                    if (isViewAttached()) {
                        getView().hideLoadingProgress();
                        // Transport errors always use the fixed failure text.
                        getView().showMoreMaterials("加载失败");
                    }
                });
    }
}
