/*
 * Adds one ticked goods at a time to the return cart of the uid and till set through initParams.
 * Each add builds the full cart form itself, including a quantity and the stored sales person.
 * addToCartNew also packs any chosen batches into it. The answer goes to one of two callback
 * pairs, chosen by which add method was used. The screen sends the next goods from those
 * callbacks, so calls are made one after another.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AddShopCarRequest;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.util.PosUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;
import storage.SpHelper;

/**
 * Puts the goods ticked on the return goods choice into the return cart (saletag "1") of the bill's
 * uid at the till, one request per goods; each answer tells the screen to send the next.
 */
public class PosNormalSelectProductPresenter extends BSBasePresenterImpl<PosNormalSelectProductContract.View> {

    private final PosApi api = ServiceFactory.create(PosApi.class);
    /**
     * Set by initParams before any add; a null uid or posId is sent as an empty string.
     */
    private String uid;
    private String posId;

    public void initParams(String uid, String posId) {
        this.uid = uid;
        this.posId = posId;
    }

    /**
     * The same form PosNormalReturnPresenter.addItem builds, without batches. The quantity is the
     * return count when above zero, else one: returnNum 2 sends "2", returnNum 0 sends "1".
     */
    private Map<String, String> itemParams(QueryGoodsResponse.ProductsBean.RowsBean product, boolean gift) {
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        map.put("posid", posId == null ? "" : posId);
        map.put("uid", uid == null ? "" : uid);
        map.put("saletag", "1");
        map.put("erpcode", product.getErpCode());
        map.put("number", product.getReturnNum() > 0 ? String.valueOf(product.getReturnNum()) : "1");
        map.put("isgift", gift ? "1" : "0");
        map.put("trademanid", SpHelper.getString("sale_code_1", ""));
        map.put("trademanname", SpHelper.getString("sale_man_1", ""));
        return map;
    }

    /** A goods put into the cart with its batches chosen on the batch screens. */
    public void addToCartNew(QueryGoodsResponse.ProductsBean.RowsBean product) {
        // Each batch becomes one comma-joined string of batch number, start, end, validity code
        // and validity state, as in buildBatchInfo.
        Map<String, String> map = itemParams(product, false);
        ArrayList<AddShopCarRequest.BatchInfo> batches = new ArrayList<>();
        if (product.getAddBatchInfoList() != null) {
            for (AddBatchInfo info : product.getAddBatchInfoList()) {
                AddShopCarRequest.BatchInfo batch = new AddShopCarRequest.BatchInfo();
                batch.setBatchNo(info.getBatchNo() + "," + info.getStartTime() + "," + info.getEndTime() + "," + info.getValBarCode() + "," + info.getValidityState());
                batch.setNum(info.getNumber());
                batches.add(batch);
            }
        }
        // The batchinfo field is sent only when at least one batch was chosen.
        if (!batches.isEmpty()) {
            AddShopCarRequest request = new AddShopCarRequest();
            AddShopCarRequest.MainSkuInfo main = new AddShopCarRequest.MainSkuInfo();
            main.setBatchInfo(batches);
            request.setMainSkuInfo(main);
            map.put("batchinfo", new Gson().toJson(request));
        }
        send(map, true);
    }

    public void addToCart(QueryGoodsResponse.ProductsBean.RowsBean product) {
        send(itemParams(product, false), false);
    }

    public void addGiftToCart(QueryGoodsResponse.ProductsBean.RowsBean product) {
        send(itemParams(product, true), false);
    }

    /**
     * Loading is not shown, since the screen sends several adds in a row. newCall selects the
     * Complete/Failed pair for addToCartNew and the Success/Error pair otherwise.
     */
    private void send(Map<String, String> map, boolean newCall) {
        addDisposable(api.addSaleItem(ApiPaths.ADD_CART_ITEM, map)
                .compose(handleEverythingResult(false))
                .subscribe(entity -> {
                    if (newCall) {
                        getView().onAddComplete();
                    } else {
                        getView().onAddSuccess();
                    }
                }, throwable -> {
                    // An empty error message is replaced by a fixed fallback text, so the view
                    // always gets something to show.
                    String message = TextUtils.isEmpty(throwable.getMessage()) ? "商品加购失败" : throwable.getMessage();
                    if (newCall) {
                        getView().onAddFailed(message);
                    } else {
                        getView().onAddError(message);
                    }
                }));
    }
}
