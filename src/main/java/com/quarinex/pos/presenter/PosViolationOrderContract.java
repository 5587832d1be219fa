/*
 * Contract shared by two kinds of screen. Every view method has an empty default, so a sale screen
 * overrides only the notice and import callbacks and the violation order screen only the list
 * ones. A call that a screen does not override does nothing.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.ViolationOrderListResponse;

import java.util.List;

/**
 * Violation orders (违规单): sales a till left unfinished. The sale screens are told of the
 * violation orders of their sale on start and import them into the cart; the violation order
 * screen lists them for a member. Each view takes the answers it shows.
 */
public interface PosViolationOrderContract {

    interface View extends BaseRecyclerRefreshContact.View {
        /** Sale screens: the violation orders found for the sale. */
        default void showViolationOrders(List<ViolationOrderListResponse.ResultBean> list) {
        }

        /** Sale screens: the cart changed on the server (orders imported), reload it. */
        default void syncSale() {
        }

        /**
         * A failed lookup's message, shown on the sale screens.
         */
        default void onNotice(String message) {
        }

        /** Violation order screen: the orders found. */
        default void showViolationOrderList(List<ViolationOrderListResponse.ResultBean> data) {
        }

        /**
         * Shown on the violation order screen when a search finds nothing.
         */
        default void showMessage(String message) {
        }
    }

    /** The rows of the violation order list. */
    interface ActivityCallback {
        /** A row was checked or unchecked (the row keeps the choice on its order). */
        default void onOrderChecked(ViolationOrderListResponse.ResultBean order, int position) {
        }
    }
}
