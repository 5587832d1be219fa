/*
 * Loads one SPU's SKUs and acts on the spec the cashier picks. initData stores the sale or return
 * context and asks SPU_DETAIL for the goods' spuId; the reply fills skus and goes to showSkuList.
 * confirmSku then finds the SKU whose parsed spec matches the one picked. On a return it writes
 * the SKU into the goods row and finishes with a result. On a sale it adds the SKU's erp code to
 * the cart.
 */
package com.quarinex.pos.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuDetailBean;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.pos.view.SkuGroupLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;
import storage.SpHelper;

/**
 * Loads the SKUs of the goods' SPU for the spec choice, and takes the SKU chosen: on a sale it
 * goes into the cart (the sale screen reloads its cart); on a return (isTuiHuo) the chosen goods
 * go back to the return screen.
 */
public class PosProductVariousSpecificationPresenter extends BSBasePresenterImpl<PosProductVariousSpecificationContract.View> {

    private final PosApi api = ServiceFactory.create(PosApi.class);
    /**
     * The current SKU list; confirmSku searches it, so it must load before a spec can be
     * confirmed.
     */
    private final List<SpuDetailBean.SpuSkulistBean> skus = new ArrayList<>();
    private QueryGoodsResponse.ProductsBean.RowsBean product;
    private String posId;
    private String uid;
    /**
     * The row position given by the caller; it goes back unchanged with the return result.
     */
    private int index;
    private boolean gift;
    private boolean returnGoods;

    public void initData(QueryGoodsResponse.ProductsBean.RowsBean product, String posId, String uid, int index,
                         boolean isZenPin, boolean isGzZenPin, boolean isTuiHuo) {
        this.product = product;
        this.posId = posId;
        this.uid = uid;
        this.index = index;
        // Either gift flag makes the cart line a gift.
        this.gift = isZenPin || isGzZenPin;
        this.returnGoods = isTuiHuo;
        Map<String, String> map = new HashMap<>();
        map.put("sp", product.getSpuId());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        addDisposable(api.getSpuDetail(ApiPaths.SPU_DETAIL, map)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    // Cleared before adding, so a second initData replaces the list instead of
                    // appending to it.
                    skus.clear();
                    if (entity.getData() != null && entity.getData().getSpuSkulist() != null) {
                        skus.addAll(entity.getData().getSpuSkulist());
                    }
                    // An empty list is still shown; the view treats it as goods off sale.
                    getView().showSkuList(skus);
                }, throwable -> getView().showToast(throwable.getMessage())));
    }

    /** Takes the SKU whose specs were chosen. */
    public void confirmSku(String specInfo) {
        // Nothing picked: toast and stop.
        if (TextUtils.isEmpty(specInfo)) {
            getView().showToast("请选择商品规格");
            return;
        }
        SpuDetailBean.SpuSkulistBean sku = null;
        // Both sides go through SkuGroupLayout.parse before the compare. The loop does not break,
        // so if several SKUs match, the last one wins.
        for (SpuDetailBean.SpuSkulistBean s : skus) {
            if (SkuGroupLayout.parse(s.getSpecInfo()).equals(SkuGroupLayout.parse(specInfo))) {
                sku = s;
            }
        }
        // A parsed spec that no SKU has is reported, and nothing changes.
        if (sku == null) {
            getView().showToast("该规格商品不存在");
            return;
        }
        // A return changes the passed goods row in place to the chosen SKU's codes and spec text.
        // The caller gets it with index under RESULT_OK and can replace the row at that index.
        if (returnGoods) {
            product.setErpCode(sku.getErpCode());
            product.setSkuBarCode(sku.getBarcode());
            product.setSkuId(sku.getSkuId());
            product.setSpecification(specInfo);
            Intent data = new Intent();
            data.putExtra("products", product);
            data.putExtra("index", index);
            getView().finishActivityForResult(android.app.Activity.RESULT_OK, data);
            return;
        }
        // A sale adds one unit of the chosen SKU's erp code; the salesman fields come from
        // SpHelper and default to empty.
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("uid", uid);
        map.put("erpcode", sku.getErpCode());
        map.put("number", "1");
        map.put("isgift", gift ? "1" : "0");
        map.put("trademanid", SpHelper.getString("sale_code_1", ""));
        map.put("trademanname", SpHelper.getString("sale_man_1", ""));
        addDisposable(api.addSaleItem(ApiPaths.ADD_CART_ITEM, map)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    // Only after the add succeeds, the sale screen is told to reload its cart and
                    // this screen closes.
                    EventBusHelper.post(new QueryShopEvent());
                    getView().finishActivity();
                }, throwable -> getView().showToast(throwable.getMessage())));
    }
}
