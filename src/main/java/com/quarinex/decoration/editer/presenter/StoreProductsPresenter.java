/*
 * Shared paging for the store's own product list, used by the add screen and by the picker's store
 * tab through subclasses that add nothing. Each page request sends the view's current keyword, the
 * session's store id and the base presenter's page and page size, so a new search is just a
 * refresh.
 */
package com.quarinex.decoration.editer.presenter;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.decoration.editer.model.ProductInfo;

import java.util.HashMap;
import java.util.Map;

import callback.DataCallback;
import network.ServiceFactory;
import store.StoreSession;

/**
 * The store's products whose name holds the typed keyword, page by page: the add screen's list and the
 * picker's store tab.
 */
public abstract class StoreProductsPresenter<V extends DecorationProductEditContract.View> extends BaseRecyclerRefreshPresenter<V, ProductInfo> {

    private final DecorationProductApi api = ServiceFactory.create(DecorationProductApi.class);

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    /** The first page loads once the screen or fragment has set up its views (its search field). */
    @Override
    public void onCreate() {
        new Handler(Looper.getMainLooper()).post(this::onRefresh);
    }

    @Override
    public void onRefresh(DataCallback<ProductInfo> callback) {
        load(callback);
    }

    @Override
    public void onLoadMore(DataCallback<ProductInfo> callback) {
        load(callback);
    }

    private void load(DataCallback<ProductInfo> callback) {
        Map<String, Object> query = new HashMap<>();
        query.put("keyword", getView().getKeyWords());
        query.put("storeId", StoreSession.getCurrentStoreId());
        query.put("page", getCurrentPage());
        query.put("pageSize", getPageSize());
        // Both branches hide the loading progress first; a success hands the parsed array straight
        // to the callback without further filtering.
        DecorationProductApi.call(this, api.get(DecorationProductApi.PRODUCT_LIST, query), json -> {
            hideLoadingProgress();
            callback.onSuccess(JSON.parseArray(json, ProductInfo.class));
        }, msg -> {
            hideLoadingProgress();
            callback.onError(msg);
        });
    }
}
