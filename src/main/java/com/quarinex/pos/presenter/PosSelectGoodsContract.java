/*
 * Contract between the goods choice screen and its presenter: the view shows the matched goods as
 * a refreshable list and opens the choice screen of one goods by route, while the list rows report
 * each tick through the callback.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryGoodsResponse;

/**
 * Goods choice (选择商品) when a code or name matches several goods: the goods ticked go into the
 * cart one after the other, through the batch choice for goods kept by batch.
 */
public interface PosSelectGoodsContract {

    interface View extends BaseRecyclerRefreshContact.View {
        /** Opens the choice screen of one goods (route, with its goods and index). */
        void navigateTo(String routePath, Bundle bundle);
    }

    /** The rows of the list. */
    interface ActivityCallback {
        /** A row was ticked or unticked (the row keeps the choice on its goods). */
        default void onGoodsChecked(QueryGoodsResponse.ProductsBean.RowsBean row, int position) {
        }
    }
}
