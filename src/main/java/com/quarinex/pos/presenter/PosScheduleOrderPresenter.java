/*
 * Shows suspended sales that are passed in rather than fetched. initData copies the list and
 * refreshes; both refresh and load-more answer from that copy.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.pos.model.DiaoDanResponse;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;

/**
 * The suspended sales the sale screen found (it passes them in); the list shows them as they are.
 */
public class PosScheduleOrderPresenter extends BaseRecyclerRefreshPresenter<PosScheduleOrderContract.View, DiaoDanResponse.SuspendListBean> {

    private String posId;
    private String source;
    private final List<DiaoDanResponse.SuspendListBean> orders = new ArrayList<>();

    /**
     * posId and source are kept only for the view to read back through the getters.
     */
    public void initData(String posId, String source, List<DiaoDanResponse.SuspendListBean> list) {
        this.posId = posId;
        this.source = source;
        orders.clear();
        // A null list gives an empty screen.
        if (list != null) {
            orders.addAll(list);
        }
        onRefresh();
    }

    public String getPosId() {
        return posId;
    }

    public String getSource() {
        return source;
    }

    @Override
    public void onRefresh(DataCallback<DiaoDanResponse.SuspendListBean> callback) {
        // Each refresh hands out a new copy of the same orders.
        callback.onSuccess(new ArrayList<>(orders));
    }

    @Override
    public void onLoadMore(DataCallback<DiaoDanResponse.SuspendListBean> callback) {
        // Always an empty page, so the whole list comes from the first refresh.
        callback.onSuccess(new ArrayList<>());
    }
}
