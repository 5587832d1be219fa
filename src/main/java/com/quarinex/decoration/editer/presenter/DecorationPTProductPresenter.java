/*
 * Pages through the platform's product list, filtered by the keyword, category and brand given
 * through the setters, and fetches the category and brand lists that offer those filters. The base
 * refresh presenter supplies the current page and page size and calls onRefresh or onLoadMore.
 * Both go through load, and the two differ only in whether a failure marks the whole screen as
 * failed. Every request runs through DecorationProductApi.call, so answers that arrive after the
 * view detaches are dropped. The filters are plain fields read at request time, so a setter takes
 * effect at the next load.
 */
package com.quarinex.decoration.editer.presenter;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.decoration.editer.model.PTProductResponse;
import com.quarinex.decoration.editer.model.ProductBrandResponse;
import com.quarinex.decoration.editer.model.ProductCategoryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.DataCallback;
import network.ServiceFactory;
import store.StoreSession;

/** The platform's products by keyword, category and brand, page by page; the category and brand lists. */
public class DecorationPTProductPresenter extends BaseRecyclerRefreshPresenter<DecorationPTProductContract.View, PTProductResponse.PTProductInfo> {

    private final DecorationProductApi api = ServiceFactory.create(DecorationProductApi.class);
    private String key = "";
    private String categoryId = "";
    private String brandId = "";

    public void setKey(String key) {
        this.key = key;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public void onCreate() {
        // Posting to the main looper defers the first page until the current main-thread work,
        // such as the screen's own setup, has finished.
        new Handler(Looper.getMainLooper()).post(this::onRefresh);
    }

    @Override
    public void onRefresh(DataCallback<PTProductResponse.PTProductInfo> callback) {
        load(callback, true);
    }

    @Override
    public void onLoadMore(DataCallback<PTProductResponse.PTProductInfo> callback) {
        load(callback, false);
    }

    /**
     * firstPage is true only for a refresh, so only then does a failure call getDataFailed; a
     * failed later page leaves the rows already shown and only reports the message to the
     * callback.
     */
    private void load(DataCallback<PTProductResponse.PTProductInfo> callback, boolean firstPage) {
        Map<String, Object> query = new HashMap<>();
        query.put("keyword", key);
        query.put("categoryId", categoryId);
        query.put("brandId", brandId);
        // The store id is read from the session on every request, not kept, so each page follows
        // the session's current store.
        query.put("storeId", StoreSession.getCurrentStoreId());
        query.put("page", getCurrentPage());
        query.put("pageSize", getPageSize());
        // Success tells the view before handing the rows over; when the answer has no content,
        // response is null and the callback gets a null list.
        DecorationProductApi.call(this, api.get(DecorationProductApi.PLATFORM_LIST, query), json -> {
            PTProductResponse response = JSON.parseObject(json, PTProductResponse.class);
            getView().getDataSuccess();
            callback.onSuccess(response == null ? null : response.getList());
        }, msg -> {
            if (firstPage) {
                getView().getDataFailed();
            }
            callback.onError(msg);
        });
    }

    /** The categories under {@code navId} (the top level for ""). */
    public void getCategoryList(String navId) {
        Map<String, Object> query = new HashMap<>();
        // A null navId is sent as the empty string, so null and "" ask for the same level.
        query.put("parentId", navId == null ? "" : navId);
        DecorationProductApi.call(this, api.get(DecorationProductApi.CATEGORY_LIST, query), json -> {
            List<ProductCategoryInfo> categories = JSON.parseArray(json, ProductCategoryInfo.class);
            // The parsed list is copied into a new ArrayList, and a missing list becomes an empty
            // one, so the view always gets a non-null list of its own.
            getView().showCategories(categories == null ? new ArrayList<>() : new ArrayList<>(categories));
        }, msg -> {
            // A category failure both tells the view and toasts the message, whereas a brand
            // failure below only toasts.
            getView().getCategoryListFailed();
            showToast(msg);
        });
    }

    public void getBrandList() {
        DecorationProductApi.call(this, api.get(DecorationProductApi.BRAND_LIST, new HashMap<>()), json -> {
            ProductBrandResponse response = JSON.parseObject(json, ProductBrandResponse.class);
            // The same rule holds for brands: a missing response or list reaches the view as an
            // empty ArrayList, never null.
            getView().showBrands(response == null || response.getList() == null ? new ArrayList<>() : new ArrayList<>(response.getList()));
        }, this::showToast);
    }
}
