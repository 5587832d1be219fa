/*
 * Pages through the product pools that match the view's search keyword and holds the pool the
 * screen has marked as chosen. onRefresh and onLoadMore share load, which reads the keyword from
 * the view on each request, so a new search is just a refresh. selectedItem is only stored and
 * returned here; the screen sets it and reads it.
 */
package com.quarinex.decoration.editer.presenter;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import callback.DataCallback;
import com.quarinex.decoration.editer.model.ProductPoolListModel;

import java.util.HashMap;
import java.util.Map;

import network.ServiceFactory;

/** The product pools whose name holds the typed keyword, page by page; the screen's current choice first marked. */
public class DecorationSearchProductListPresenter extends BaseRecyclerRefreshPresenter<DecorationSearchProductPoolListContract.View, ProductPoolListModel.ListBean> {

    private final DecorationProductApi api = ServiceFactory.create(DecorationProductApi.class);
    /**
     * It is kept across refreshes and pages, so it may name a pool that is not in the current
     * rows.
     */
    private ProductPoolListModel.ListBean selectedItem;

    public void setSelectedItem(ProductPoolListModel.ListBean item) {
        selectedItem = item;
    }

    public ProductPoolListModel.ListBean getSelectedItem() {
        return selectedItem;
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    /** The first page loads once the screen has set up its views (its search field). */
    @Override
    public void onCreate() {
        new Handler(Looper.getMainLooper()).post(this::onRefresh);
    }

    @Override
    public void onRefresh(DataCallback<ProductPoolListModel.ListBean> callback) {
        load(callback);
    }

    @Override
    public void onLoadMore(DataCallback<ProductPoolListModel.ListBean> callback) {
        load(callback);
    }

    private void load(DataCallback<ProductPoolListModel.ListBean> callback) {
        Map<String, Object> query = new HashMap<>();
        // The keyword is read from the view at request time, so load needs an attached view; the
        // first call comes only after onCreate's posted refresh.
        query.put("keyword", getView().getKeyWords());
        query.put("page", getCurrentPage());
        query.put("pageSize", getPageSize());
        DecorationProductApi.call(this, api.get(DecorationProductApi.POOL_LIST, query), json -> {
            // Both branches hide the loading progress before passing on, so it stops whether the
            // page loads or fails; a null model gives the callback a null list.
            hideLoadingProgress();
            ProductPoolListModel model = JSON.parseObject(json, ProductPoolListModel.class);
            callback.onSuccess(model == null ? null : model.getList());
        }, msg -> {
            hideLoadingProgress();
            callback.onError(msg);
        });
    }
}
