/*
 * Shows the items of one bought service given by setBundle and, on confirm, hands that same object
 * back through setResultInfo. There is no server call: the rows come straight from the service's
 * item list. setBundle must therefore come before any refresh can show rows.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.pos.model.PosWriteOffModel;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;

/**
 * The items of one bought service (passed in by the write-off list): the rows keep the choice,
 * the count and the salesman; confirming checks each chosen count against the uses left.
 */
public class PosWriteOffDetailPresenter extends BaseRecyclerRefreshPresenter<PosWriteOffDetailContract.View, PosWriteOffModel.UsableListBean.ItemListBean> {

    /**
     * Null until setBundle. Every method treats null as an empty service: no name, no rows, and
     * confirm does nothing.
     */
    private PosWriteOffModel.UsableListBean bean;

    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    public void setBundle(PosWriteOffModel.UsableListBean bean) {
        this.bean = bean;
        onRefresh();
    }

    public String getName() {
        return bean == null ? "" : bean.getProductName();
    }

    public String getPkgType() {
        return bean == null ? null : bean.getPkgType();
    }

    @Override
    public void onRefresh(DataCallback<PosWriteOffModel.UsableListBean.ItemListBean> callback) {
        // The list is copied, but the item objects are the same ones, so a change to an item is a
        // change to the service's own item.
        List<PosWriteOffModel.UsableListBean.ItemListBean> items = new ArrayList<>();
        if (bean != null && bean.getItemList() != null) {
            items.addAll(bean.getItemList());
        }
        callback.onSuccess(items);
    }

    /** Returns the service with its choices, unless a chosen count is 0 or more than is left. */
    public void confirmSelection() {
        if (bean == null) {
            return;
        }
        if (bean.getItemList() != null) {
            for (PosWriteOffModel.UsableListBean.ItemListBean item : bean.getItemList()) {
                if (!item.isSelect()) {
                    continue;
                }
                // Example: an item with 3 uses left passes with counts 1 to 3. A count of 0 or 4
                // stops at the first such item with a toast, and nothing is returned.
                if (item.getCount() <= 0) {
                    showToast(item.getItemName() + "的消费次数须大于0");
                    return;
                }
                if (item.getCount() > item.getUsableCount()) {
                    showToast(item.getItemName() + "剩余" + item.getUsableCount() + "次，消费次数超出");
                    return;
                }
            }
        }
        if (isViewAttached()) {
            getView().setResultInfo(bean);
        }
    }
}
