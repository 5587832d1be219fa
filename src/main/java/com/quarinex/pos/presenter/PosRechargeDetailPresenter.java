/*
 * Shows the items of one recharge record and checks the use counts entered before returning it.
 * setBundle stores the record and fills the list from its items. The rows edit the items in place.
 * submit checks every selected item and passes the same record back to the view.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.pos.model.PosRechargeModel;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;

/**
 * The items of one recharge record (passed in by the record list); submitting checks each chosen
 * count against the uses left and hands the record back.
 */
public class PosRechargeDetailPresenter extends BaseRecyclerRefreshPresenter<PosRechargeDetailContract.View, PosRechargeModel.RechargeableListBean.RechargeListBean> {

    private PosRechargeModel.RechargeableListBean bean;

    /**
     * The list cannot be pulled to refresh; it changes only through setBundle.
     */
    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    /**
     * Must be called before submit; until then submit does nothing.
     */
    public void setBundle(PosRechargeModel.RechargeableListBean bean) {
        this.bean = bean;
        onRefresh();
    }

    @Override
    public void onRefresh(DataCallback<PosRechargeModel.RechargeableListBean.RechargeListBean> callback) {
        // A copy of the record's items, so the adapter list is separate from the record's list;
        // the item objects are shared, so row edits reach the record.
        List<PosRechargeModel.RechargeableListBean.RechargeListBean> items = new ArrayList<>();
        if (bean != null && bean.getRechargeList() != null) {
            items.addAll(bean.getRechargeList());
        }
        callback.onSuccess(items);
    }

    public void submit() {
        if (bean == null) {
            return;
        }
        if (bean.getRechargeList() != null) {
            for (PosRechargeModel.RechargeableListBean.RechargeListBean item : bean.getRechargeList()) {
                // A selected item needs a count of at least 1 and at most its usable count. For
                // example, with 3 uses left, counts 0 and 4 both toast, and 3 passes. The first
                // bad item stops the submit. Items not selected are not checked.
                if (item.isSelect() && (item.getCount() <= 0 || item.getCount() > item.getUsableCount())) {
                    showToast(item.getItemName() + "剩余" + item.getUsableCount() + "次，请重新输入次数");
                    return;
                }
            }
        }
        // Only an attached view gets the record.
        if (isViewAttached()) {
            getView().setResultInfo(bean);
        }
    }
}
