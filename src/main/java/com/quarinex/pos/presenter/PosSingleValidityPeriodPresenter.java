/*
 * Loads the batches of one goods from the validity-period service when initData runs, then hands
 * them to the view and to the refresh callback and lets the view recount. On submit it reads the
 * counts back from the screen's adapter. It builds one batch entry for each batch with a positive
 * count, then posts the goods to the cart with the sum of the counts as its number. On success a
 * QueryShopEvent makes the sale screen reread its cart, and the screen closes. initData must run
 * before submit, since submit reads the goods it stored.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.function.BSInternal;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.AddShopCarRequest;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodRequest;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;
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
 * The batches in stock of a goods kept by validity period: the counts chosen per batch go into the
 * sale cart as the line's number and batches; the sale screen then reads its cart again.
 */
public class PosSingleValidityPeriodPresenter extends BaseRecyclerRefreshPresenter<PosSingleValidityPeriodContract.View, SingleValidityPeriodResponse2.ResultBean.DetailListBean> {

    private final PosApi api = ServiceFactory.create(PosApi.class);
    private QueryGoodsResponse.ProductsBean.RowsBean goods;
    private String posId;
    private String uid;
    /**
     * Set when either gift flag given to initData is set; sent as isgift.
     */
    private boolean isZenPin;

    /**
     * index and isUpdate are not kept. The method ends by starting a refresh, which calls the
     * service only when goods is non-null.
     */
    public void initData(QueryGoodsResponse.ProductsBean.RowsBean goods, String posId, String uid, int index, boolean isUpdate, boolean isZenPin, boolean isGzZenPin) {
        this.goods = goods;
        this.posId = posId;
        this.uid = uid;
        this.isZenPin = isZenPin || isGzZenPin;
        onRefresh();
    }

    @Override
    public void onRefresh(DataCallback<SingleValidityPeriodResponse2.ResultBean.DetailListBean> callback) {
        // Without goods the list is empty and no request is sent.
        if (goods == null) {
            callback.onSuccess(new ArrayList<>());
            return;
        }
        SingleValidityPeriodRequest request = new SingleValidityPeriodRequest();
        request.setPlatformNum(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setDeptCode(PosUtils.getPosSettingModel().getDeptCode());
        request.setErpCode(goods.getErpCode());
        addDisposable(api.getSingleValidityPeriod(ApiPaths.SINGLE_VALIDITY_PERIOD, request)
                .compose(handleEverythingResult(false))
                .subscribe(entity -> {
                    SingleValidityPeriodResponse2 content = entity.getContent();
                    // If any level of the answer is missing (content, result or detail list), the
                    // list is empty rather than failing.
                    List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> list =
                            content == null || content.getResult() == null || content.getResult().getDetailList() == null
                                    ? new ArrayList<>() : content.getResult().getDetailList();
                    getView().showDetailList(list);
                    callback.onSuccess(list);
                    // Runs after the callback has filled the list, so the view counts from the
                    // fresh rows.
                    getView().updateSelectedCount();
                }, throwable -> callback.onFail(throwable.getMessage())));
    }

    @Override
    public void onLoadMore(DataCallback<SingleValidityPeriodResponse2.ResultBean.DetailListBean> callback) {
        callback.onSuccess(new ArrayList<>());
    }

    /** The counts chosen go into the cart (number: their sum; batchinfo: the batches with a count). */
    public void submit() {
        ArrayList<AddShopCarRequest.BatchInfo> batches = new ArrayList<>();
        int number = 0;
        // Counts are read from the adapter's rows, where the view keeps them. The cast requires
        // the view's adapter to be a PosSingleValidityPeriodAdapter.
        List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> rows =
                ((com.quarinex.pos.ui.salebatch.adapter.PosSingleValidityPeriodAdapter) getView().getRecyclerAdapter()).getDataList();
        for (SingleValidityPeriodResponse2.ResultBean.DetailListBean row : rows) {
            // Batches with a zero count are left out: counts 2, 0, 3 give two batch entries and a
            // number of 5.
            if (row.getCount() > 0) {
                AddShopCarRequest.BatchInfo batch = new AddShopCarRequest.BatchInfo();
                // The batch key joins the batch number, start, end, validity bar code and state
                // with commas, in that order.
                batch.setBatchNo(row.getBatchNo() + "," + row.getStartTime() + "," + row.getEndTime() + "," + row.getValidityBarCode() + "," + row.getValidityState());
                batch.setNum(row.getCount());
                batches.add(batch);
                number += row.getCount();
            }
        }
        // When every count is zero, a toast is shown and nothing is sent.
        if (number == 0) {
            getView().showToast("请选择效期商品数量");
            return;
        }
        AddShopCarRequest request = new AddShopCarRequest();
        AddShopCarRequest.MainSkuInfo main = new AddShopCarRequest.MainSkuInfo();
        main.setBatchInfo(batches);
        request.setMainSkuInfo(main);
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        // A null or empty posId or uid is sent as an empty string.
        map.put("posid", TextUtils.isEmpty(posId) ? "" : posId);
        map.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
        map.put("erpcode", goods.getErpCode());
        map.put("number", String.valueOf(number));
        map.put("isgift", isZenPin ? "1" : "0");
        // The batches are sent as the Gson JSON of the whole request, wrapped in mainSkuInfo, not
        // as a bare list.
        map.put("batchinfo", new Gson().toJson(request));
        map.put("trademanid", SpHelper.getString("sale_code_1", ""));
        map.put("trademanname", SpHelper.getString("sale_man_1", ""));
        addDisposable(api.addSaleItem(ApiPaths.ADD_CART_ITEM, map)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    // The cart reload and closing happen only on success; a failure shows a toast
                    // and keeps the counts for another try.
                    EventBusHelper.post(new QueryShopEvent());
                    getView().finishActivity();
                }, throwable -> getView().showToast(throwable.getMessage())));
    }
}
