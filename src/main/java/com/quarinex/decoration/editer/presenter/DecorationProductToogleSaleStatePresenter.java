/*
 * Loads a pool's products, keeps those not yet on sale for the list, and posts the chosen ones'
 * SKU ids to the on-sale endpoint. setBundle must come first, because it stores the pool and store
 * ids that both requests send and it starts the first refresh. After a successful publish the
 * view's selection is cleared, the dialog is shown and the list is reloaded, so the published
 * products drop out.
 */
package com.quarinex.decoration.editer.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.decoration.editer.model.ProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.DataCallback;
import network.ServiceFactory;

/** The products of the pool ("poolId") not on sale in the stores ("storeIds"); the chosen ones are put on sale. */
public class DecorationProductToogleSaleStatePresenter extends BaseRecyclerRefreshPresenter<DecorationProductToogleSaleStateContract.View, ProductInfo> {

    private final DecorationProductApi api = ServiceFactory.create(DecorationProductApi.class);
    private String poolId;
    private String storeIds;

    public void setBundle(Bundle bundle) {
        // A null bundle leaves both ids null, and the refresh still runs with them.
        poolId = bundle == null ? null : bundle.getString("poolId");
        storeIds = bundle == null ? null : bundle.getString("storeIds");
        onRefresh();
    }

    @Override
    public void onRefresh(DataCallback<ProductInfo> callback) {
        Map<String, Object> query = new HashMap<>();
        query.put("poolId", poolId);
        DecorationProductApi.call(this, api.get(DecorationProductApi.POOL_PRODUCTS, query), json -> {
            // The filtering happens here: the endpoint returns all of the pool's products in one
            // answer, and only those whose isOnSale() is false reach the list.
            List<ProductInfo> unsale = new ArrayList<>();
            for (ProductInfo product : JSON.parseArray(json, ProductInfo.class)) {
                if (!product.isOnSale()) {
                    unsale.add(product);
                }
            }
            callback.onSuccess(unsale);
        }, callback::onError);
    }

    public void toggleSaleState(List<ProductInfo> products) {
        // Only the SKU ids of the chosen products are sent, together with the pool id and the
        // storeIds string exactly as it came from the bundle.
        List<String> skuIds = new ArrayList<>();
        for (ProductInfo product : products) {
            skuIds.add(product.getSkuId());
        }
        Map<String, Object> body = new HashMap<>();
        body.put("poolId", poolId);
        body.put("storeIds", storeIds);
        body.put("skuIds", skuIds);
        // A failed publish only toasts, so the selection and the list stay as they were.
        DecorationProductApi.call(this, api.post(DecorationProductApi.ON_SALE, body), json -> {
            getView().resetSelection();
            getView().showPublishSuccessDialog();
            onRefresh();
        }, this::showToast);
    }
}
