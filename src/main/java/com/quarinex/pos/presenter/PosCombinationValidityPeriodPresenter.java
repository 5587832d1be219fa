/*
 * For the combined goods given to initData, loads each bound goods' batch rows from the server,
 * keyed by ERP code. It hands the rows and the line's number to the adapter; the list rows
 * themselves are the bound goods. submit reads the picked count on each batch row and checks the
 * total against the bound goods' count times the number. It then posts the line to the cart with a
 * Gson batch document, asks the cart to requery and closes the screen.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.function.BSInternal;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.AddShopCarRequest;
import com.quarinex.pos.model.CombinationValidityPeriodResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodRequest;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;
import com.quarinex.pos.ui.salebatch.adapter.PosCombinationValidityPeriodOldAdapter;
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
 * The goods bound into a combined goods kept by validity period, each with its batches in stock:
 * for each bound goods kept by batch the counts chosen must make up its share of the combined
 * goods' number; the line goes into the sale cart with the batches of each bound goods.
 */
public class PosCombinationValidityPeriodPresenter extends BaseRecyclerRefreshPresenter<PosCombinationValidityPeriodContract.View, QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean> {

    private final PosApi api = ServiceFactory.create(PosApi.class);
    private QueryGoodsResponse.ProductsBean.RowsBean goods;
    private String posId;
    private String uid;
    private boolean isZenPin;
    /**
     * Batch rows per bound goods ERP code; submit reads the counts on these rows, so they must
     * hold the user's picks by then.
     */
    private final Map<String, List<SingleValidityPeriodResponse2.ResultBean.DetailListBean>> batches = new HashMap<>();

    /**
     * Must run before submit, which reads goods without a null check; it stores the line and
     * starts the refresh.
     */
    public void initData(QueryGoodsResponse.ProductsBean.RowsBean goods, String posId, String uid, int index, boolean isUpdate, boolean isZenPin) {
        this.goods = goods;
        this.posId = posId;
        this.uid = uid;
        this.isZenPin = isZenPin;
        onRefresh();
    }

    private int number() {
        // An empty number counts as 1; a number that is not an integer throws
        // NumberFormatException.
        return TextUtils.isEmpty(goods.getNumber()) ? 1 : Integer.parseInt(goods.getNumber());
    }

    @Override
    public void onRefresh(DataCallback<QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean> callback) {
        // Before initData there is no goods, so the list is empty and no request is sent.
        if (goods == null) {
            callback.onSuccess(new ArrayList<>());
            return;
        }
        SingleValidityPeriodRequest request = new SingleValidityPeriodRequest();
        request.setPlatformNum(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setDeptCode(PosUtils.getPosSettingModel().getDeptCode());
        request.setErpCode(goods.getErpCode());
        addDisposable(api.getCombinationValidityPeriod(ApiPaths.COMBINATION_VALIDITY_PERIOD, request)
                .compose(handleEverythingResult(false))
                .subscribe(entity -> {
                    // Cleared first so a refresh never keeps rows of a bound goods that the new
                    // answer leaves out; a child without rows maps to an empty list.
                    batches.clear();
                    CombinationValidityPeriodResponse content = entity.getContent();
                    if (content != null && content.getResult() != null && content.getResult().getChildList() != null) {
                        for (CombinationValidityPeriodResponse.ChildBean child : content.getResult().getChildList()) {
                            batches.put(child.getErpCode(), child.getDetailList() == null ? new ArrayList<>() : child.getDetailList());
                        }
                    }
                    ((PosCombinationValidityPeriodOldAdapter) getView().getRecyclerAdapter()).setBatches(batches, number());
                    // The rows shown are the bound goods, not their batches.
                    callback.onSuccess(goods.getVecBindPo() == null ? new ArrayList<>() : goods.getVecBindPo());
                }, throwable -> callback.onFail(throwable.getMessage())));
    }

    @Override
    public void onLoadMore(DataCallback<QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean> callback) {
        callback.onSuccess(new ArrayList<>());
    }

    /** Each bound goods kept by batch must have its share (its count x the number) chosen. */
    public void submit() {
        ArrayList<AddShopCarRequest.ChildSkuInfo> children = new ArrayList<>();
        // A bound goods without batch rows is not checked and gets no ChildSkuInfo in the request.
        for (QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean child : goods.getVecBindPo()) {
            List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> rows = batches.get(child.getErpCodeX());
            if (rows == null || rows.isEmpty()) {
                continue;
            }
            ArrayList<AddShopCarRequest.BatchInfo> chosen = new ArrayList<>();
            int total = 0;
            for (SingleValidityPeriodResponse2.ResultBean.DetailListBean row : rows) {
                if (row.getCount() > 0) {
                    AddShopCarRequest.BatchInfo batch = new AddShopCarRequest.BatchInfo();
                    // Each batch is sent as one comma-joined string: batch number, start, end,
                    // validity barcode and state, in that order.
                    batch.setBatchNo(row.getBatchNo() + "," + row.getStartTime() + "," + row.getEndTime() + "," + row.getValidityBarCode() + "," + row.getValidityState());
                    batch.setNum(row.getCount());
                    chosen.add(batch);
                    total += row.getCount();
                }
            }
            // Example: a bound count of 2 with a number of 3 needs picks that add up to 6, so
            // picks of 4 and 1 show the toast and nothing is sent. The first bound goods that
            // fails stops the whole submit.
            if (total != child.getCount() * number()) {
                getView().showToast("请选择" + child.getSkuTitleX() + "的效期数量：" + child.getCount() * number());
                return;
            }
            AddShopCarRequest.ChildSkuInfo info = new AddShopCarRequest.ChildSkuInfo();
            info.setErpCode(child.getErpCodeX());
            info.setBatchInfo(chosen);
            children.add(info);
        }
        AddShopCarRequest request = new AddShopCarRequest();
        AddShopCarRequest.MainSkuInfo main = new AddShopCarRequest.MainSkuInfo();
        main.setChildSkuInfo(children);
        request.setMainSkuInfo(main);
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        map.put("posid", TextUtils.isEmpty(posId) ? "" : posId);
        map.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
        map.put("erpcode", goods.getErpCode());
        // The number sent is the same one the shares were checked against.
        map.put("number", String.valueOf(number()));
        map.put("isgift", isZenPin ? "1" : "0");
        map.put("batchinfo", new Gson().toJson(request));
        // Salesman code and name are read from local storage and default to empty strings.
        map.put("trademanid", SpHelper.getString("sale_code_1", ""));
        map.put("trademanname", SpHelper.getString("sale_man_1", ""));
        addDisposable(api.addSaleItem(ApiPaths.ADD_CART_ITEM, map)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    // The cart is told to requery before the screen closes; an error only shows a
                    // toast and keeps the screen open.
                    EventBusHelper.post(new QueryShopEvent());
                    getView().finishActivity();
                }, throwable -> getView().showToast(throwable.getMessage())));
    }
}
