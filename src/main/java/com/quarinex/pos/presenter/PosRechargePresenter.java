/*
 * Looks up a member and lists the member's recharge records. search logs the member in with the
 * first field, stores the uid and then fetches all records or those matching the second field. The
 * reply replaces records and refreshes the list. updateItem puts a record edited on the detail
 * screen back at its position.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.pos.model.PosRechargeModel;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;
import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;

/**
 * 充值记录: finds the member (mobile, card or uid in the first field) and lists the member's
 * recharge records, filtered by the product name or code in the second field.
 */
public class PosRechargePresenter extends BaseRecyclerRefreshPresenter<PosRechargeContract.View, PosRechargeModel.RechargeableListBean> {

    private final PosApi api = ServiceFactory.create(PosApi.class);
    private final List<PosRechargeModel.RechargeableListBean> records = new ArrayList<>();
    /**
     * Set by the last successful member login; null before any search.
     */
    private String uid;

    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    public String getUid() {
        return uid;
    }

    public void search(String memberKey, String nameOrCode) {
        // The member field is trimmed, so blank input toasts and sends nothing.
        if (TextUtils.isEmpty(memberKey.trim())) {
            showToast("请输入会员手机号/卡号");
            return;
        }
        // A blank name or code means no filter, and the unfiltered query is used.
        final String filter = TextUtils.isEmpty(nameOrCode.trim()) ? null : nameOrCode.trim();
        addDisposable(api.memberLogin(ApiPaths.MEMBER_LOGIN, PromotionPresenter.memberParams(memberKey.trim()))
                .compose(handleEverythingResult(true))
                .flatMap(entity -> {
                    // The uid is stored before the record query, so it stays set even if that
                    // query fails.
                    uid = entity.getContent().getResult().getUid();
                    // Both queries use the same path; only the filtered one sends the trimmed name
                    // or code.
                    return (filter == null ? api.getRechargeInfo(ApiPaths.RECHARGE_QUERY, uid)
                            : api.searchRecharge(ApiPaths.RECHARGE_QUERY, uid, filter))
                            .compose(handleEverythingResult(true));
                })
                .subscribe(entity -> {
                    // A new search replaces the old records instead of adding to them.
                    records.clear();
                    if (entity.getData() != null && entity.getData().getRechargeableList() != null) {
                        records.addAll(entity.getData().getRechargeableList());
                    }
                    // An empty result toasts but still refreshes, so the old rows are cleared.
                    if (records.isEmpty()) {
                        showToast("暂无充值记录");
                    }
                    onRefresh();
                }, throwable -> handleThrowableMessage(throwable, "查询失败")));
    }

    @Override
    public void onRefresh(DataCallback<PosRechargeModel.RechargeableListBean> callback) {
        // The adapter gets a copy, so later changes to records do not reach it until the next
        // refresh.
        callback.onSuccess(new ArrayList<>(records));
    }

    /** The detail screen's edited record goes back into its row. */
    public void updateItem(PosRechargeModel.RechargeableListBean bean, int position) {
        // A null record or a position outside the list is ignored; a new search in between can
        // change the size.
        if (bean == null || position < 0 || position >= records.size()) {
            return;
        }
        records.set(position, bean);
        onRefresh();
    }
}
