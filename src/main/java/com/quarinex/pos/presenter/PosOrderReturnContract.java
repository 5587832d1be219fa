/*
 * Declares the callbacks the original-order return screen gets from PosOrderReturnPresenter. A
 * lookup ends in onSearchFailed, or in onMemberLoaded (member orders only) followed by
 * onAfterSaleListLoaded. Making the return order ends in onOrderCreated or showError.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.AfterSaleDealInfo;
import com.quarinex.pos.model.CanAfterSaleListResponse;

import java.util.ArrayList;

/**
 * Contract of the return by original order: the order is looked up by its number, the lines to
 * return are chosen, and the return order is made from them.
 */
public interface PosOrderReturnContract {

    interface View extends BSBaseView {

        /**
         * Gets the empty-input prompt, the no-returnable-order message and request failures alike.
         */
        void onSearchFailed(String message);

        /**
         * Gets both a failed create request and an answer without an order id.
         */
        void showError(String message);

        void onLoadFailed(String message);

        /** The order's returnable deals and lines. */
        void onAfterSaleListLoaded(CanAfterSaleListResponse response);

        /** The order belongs to a member: the member is looked up for the header. */
        void onMemberLoaded(String memberId);

        /** The return order was made: the refund cashier opens for it. */
        void onOrderCreated(String orderId);

        void onOrderCancelled();

        void onDealsLoaded(ArrayList<AfterSaleDealInfo> dealList);

        void showWarning(String message);
    }
}
