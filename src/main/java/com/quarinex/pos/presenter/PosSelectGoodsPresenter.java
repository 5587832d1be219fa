/*
 * Keeps the matched goods given to initData and serves them as the list's only page. On submit it
 * walks the ticked rows by position through showGoodsAt. Each step either hands the goods to a
 * batch choice screen and stops there, or posts it straight to the cart and moves on to the next
 * position when the answer comes. The next position travels in the bundle as index, and
 * showGoodsAt is public, so the walk can resume from it. Once the position runs past the end, a
 * QueryShopEvent asks for a cart reload and the screen finishes; submit must run first, since it
 * fills the chosen list the walk reads.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.function.BSInternal;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.util.PosBusinessParam;
import com.quarinex.pos.util.PosBusinessParamCache;
import com.quarinex.pos.util.PosUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.DataCallback;
import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;
import storage.SpHelper;

/**
 * Puts the goods ticked on the goods choice into the cart, one after the other: goods kept by
 * batch open their batch choice first (which puts them in the cart), the others go in at once.
 * Once all are in, the sale screen reloads its cart and this screen closes.
 */
public class PosSelectGoodsPresenter extends BaseRecyclerRefreshPresenter<PosSelectGoodsContract.View, QueryGoodsResponse.ProductsBean.RowsBean> {

    private final PosApi api = ServiceFactory.create(PosApi.class);
    /**
     * The full list as given. Ticks live on the row objects themselves, and onRefresh hands out
     * copies holding these same objects, so a tick made in the list is seen by submit.
     */
    private final List<QueryGoodsResponse.ProductsBean.RowsBean> rows = new ArrayList<>();
    /**
     * The rows ticked when submit last ran, in list order. showGoodsAt indexes into this list, so
     * it must not change while a walk runs.
     */
    private final List<QueryGoodsResponse.ProductsBean.RowsBean> chosen = new ArrayList<>();
    private String posId;
    private String uid;
    private boolean gift;
    /**
     * The position last passed to showGoodsAt; it equals chosen.size() once the walk has finished.
     */
    private int index;

    /**
     * Only the list, posId, uid and isZenPin are kept, and a null list leaves the goods empty. The
     * other flags are not read here.
     */
    public void initData(List<QueryGoodsResponse.ProductsBean.RowsBean> list, String posId, String uid, boolean isZenPin,
                         boolean isNewAddCart, boolean isWithholdingMode, boolean isCashInOut) {
        rows.clear();
        if (list != null) {
            rows.addAll(list);
        }
        this.posId = posId;
        this.uid = uid;
        this.gift = isZenPin;
    }

    @Override
    public void onRefresh(DataCallback<QueryGoodsResponse.ProductsBean.RowsBean> callback) {
        // A copy, so the base class's list does not alias rows, while the rows inside are the same
        // objects.
        callback.onSuccess(new ArrayList<>(rows));
    }

    @Override
    public void onLoadMore(DataCallback<QueryGoodsResponse.ProductsBean.RowsBean> callback) {
        // Everything comes in one page, so loading more always yields nothing.
        callback.onSuccess(new ArrayList<>());
    }

    public int getIndex() {
        return index;
    }

    /** The ticked goods go into the cart. */
    public void submit() {
        chosen.clear();
        for (QueryGoodsResponse.ProductsBean.RowsBean row : rows) {
            if (row.isSelect()) {
                chosen.add(row);
            }
        }
        // With nothing ticked only a toast is shown, and no walk starts.
        if (chosen.isEmpty()) {
            getView().showToast("请选择商品");
            return;
        }
        showGoodsAt(0);
    }

    /** Goes on with the ticked goods from position i. */
    public void showGoodsAt(int i) {
        index = i;
        // Past the last ticked goods, the sale screen reloads its cart and this screen closes.
        // With three ticked goods, the walk ends at showGoodsAt(3).
        if (i >= chosen.size()) {
            EventBusHelper.post(new QueryShopEvent());
            getView().finishActivity();
            return;
        }
        QueryGoodsResponse.ProductsBean.RowsBean row = chosen.get(i);
        // Goods kept by batch (islotcontrol 1) go to a batch choice only when the 线下销售 parameter
        // is zero-valued; otherwise they are added directly like the rest.
        if (row.getIslotcontrol() == 1 && PosBusinessParamCache.instance.isZeroValue(PosBusinessParam.线下销售)) {
            Bundle bundle = new Bundle();
            // An empty number is set to 1 on the row itself, so the choice screen starts with one
            // piece.
            if (TextUtils.isEmpty(row.getNumber())) {
                row.setNumber("1");
            }
            bundle.putSerializable("products", row);
            bundle.putString("posid", posId);
            bundle.putString("uid", uid);
            bundle.putInt("index", i + 1);
            bundle.putBoolean("isZenPin", gift);
            // Goods with a non-empty vecBindPo take the combination route and the rest take the
            // single route; the walk pauses here.
            getView().navigateTo(row.getVecBindPo() != null && !row.getVecBindPo().isEmpty()
                    ? "goodcombinationsselect" : "goodsinglesselect", bundle);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("uid", uid);
        map.put("erpcode", row.getErpCode());
        // Same default of 1 as the batch path, but this path leaves the row unchanged.
        map.put("number", TextUtils.isEmpty(row.getNumber()) ? "1" : row.getNumber());
        map.put("isgift", gift ? "1" : "0");
        map.put("trademanid", SpHelper.getString("sale_code_1", ""));
        map.put("trademanname", SpHelper.getString("sale_man_1", ""));
        addDisposable(api.addSaleItem(ApiPaths.ADD_CART_ITEM, map)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> showGoodsAt(i + 1), throwable -> {
                    getView().showToast(row.getSkuTitle() + "：" + throwable.getMessage());
                    showGoodsAt(i + 1);
                }));
    }
}
