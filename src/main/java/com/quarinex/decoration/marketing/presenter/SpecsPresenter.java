/*
 * Issues the spec picker's backend calls through the inherited call helper and passes each answer
 * straight to the view. Failures go to toast text, except for the preset SKU query. Both imports
 * send a body that skuIds builds from the chosen products; a channel id is added only for a
 * channel import.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The spec picker's calls: a goods' specs and details, which preset SKUs the store has, their import. */
public class SpecsPresenter extends MarketingPresenter<SpecsContract.View> {

    public void querySpecs(String skuId) {
        call(api.getSpecs(MarketingApi.GOODS_SPECS, skuId), specs -> {
            // An empty spec list is not an error: it opens the no-data dialog with the SKU that
            // was requested.
            if (specs.isEmpty()) {
                getView().showNoDataDialog(skuId);
            } else {
                getView().onSpecsLoaded(specs);
            }
        }, getView()::showToastText);
    }

    public void queryGoodsDetails(String skuId) {
        call(api.getGoodsDetail(MarketingApi.GOODS_DETAIL, skuId), getView()::onGoodsDetailsLoaded, getView()::showToastText);
    }

    /** skuIds: comma-separated. */
    public void queryGoods(String skuIds) {
        // A failed query still answers the view, with null, instead of showing a toast.
        call(api.queryGoods(MarketingApi.GOODS_QUERY, skuIds), getView()::onQueryGoodsResult, message -> getView().onQueryGoodsResult(null));
    }

    public void importGoods(List<SpecsProductInfo> products) {
        call(api.importGoods(MarketingApi.GOODS_IMPORT, skuIds(products, null)), getView()::onImportGoodsResult, getView()::showToastText);
    }

    public void importGoodsToChannel(List<SpecsProductInfo> products, String pubNavId) {
        // On success only the first imported goods' SKU id is reported, and an empty result
        // reports null.
        call(api.importGoods(MarketingApi.GOODS_IMPORT, skuIds(products, pubNavId)), imported ->
                getView().onSaveSuccess(imported.isEmpty() ? null : imported.get(0).getSku().getSkuid()), getView()::showToastText);
    }

    /**
     * The body keeps the products' order and duplicates; pubNavId is added only when non-null.
     * Example: SKUs a and b with channel c give skuIds [a, b] and pubNavId c.
     */
    private static Map<String, Object> skuIds(List<SpecsProductInfo> products, String pubNavId) {
        List<String> ids = new ArrayList<>();
        for (SpecsProductInfo product : products) {
            ids.add(product.getSkuId());
        }
        Map<String, Object> body = new HashMap<>();
        body.put("skuIds", ids);
        if (pubNavId != null) {
            body.put("pubNavId", pubNavId);
        }
        return body;
    }
}
