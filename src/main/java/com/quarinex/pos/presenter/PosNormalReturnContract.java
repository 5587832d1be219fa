/*
 * Declares what the bill-less return screen must offer PosNormalReturnPresenter. The presenter
 * reads the return cart and hands it to updateShopCar, or to showMemberCartPrompt when a member's
 * cart already holds goods. It sends every failed cart request to displayError. It calls
 * clearCartAndRefresh when there is no uid or the cart was dropped. The screen also supplies the
 * recycler adapter, layout manager and refresh layout that BaseRecyclerRefreshContact.View
 * expects.
 */
package com.quarinex.pos.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosBaseProductModel;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SystemParamsInfo;

import java.util.ArrayList;

import refresh.RefreshView;

/**
 * Contract of the return without a bill: the return cart of the bill's uid (member or a made-up
 * one), its goods and gifts, quantities and batches, and the way on to the refund cashier.
 */
public interface PosNormalReturnContract {

    /**
     * Extends the recycler-refresh view, so the list setup below is the refresh base's contract.
     * The rest are the presenter's callbacks.
     */
    interface View extends BaseRecyclerRefreshContact.View {

        boolean isShowSaleManDialog();

        void onNoDataLoaded();

        void onNoDataLoaded(String message);

        /**
         * The presenter calls this only when loading the offline-return business parameter fails
         * and the view is still attached.
         */
        void onRequestError(String message);

        void onRefreshFailed(String message);

        void displayMessage(String message);

        /**
         * Every failed cart request ends here with the throwable's message, which may be null.
         */
        void displayError(String message);

        /**
         * Called after a violation order is deleted.
         */
        void displayHint(String message);

        void displayNotice(String message);

        void clearSearchText(String text);

        /** The system parameters of the return (INTEGRALPROCESSMETHOD, MAXBILLAMOUNT, ...). */
        void applySystemParams(ArrayList<SystemParamsInfo> params);

        /** The parameters could not be loaded: the values held are stored as they are. */
        void saveSysParamsToCache(String message);

        /**
         * Gets the response's data as it came back, which may be null when the service returned no
         * cart.
         */
        void updateShopCar(QueryShopCarResponse response);

        /** The member's cart already holds goods: the user is asked whether to take them over. */
        void showMemberCartPrompt(QueryShopCarResponse response);

        void getProductDiscountSuccess();

        void refreshCart();

        void reloadCart();

        /**
         * Called instead of reading the cart when the uid is empty, and after the whole cart was
         * cancelled.
         */
        void clearCartAndRefresh();

        /** The cart is settled: the refund cashier opens. */
        void openReturnGoods();

        void openCashier(String orderId);

        void submitGiftCarWithErp(String erpCode, ArrayList<PosBaseProductModel> list);

        void submitGiftCart(String erpCode, int count, ArrayList<PosBaseProductModel> list);

        void showViolationConfirm(String billNumber);

        void submitBatchInfo(String sequence, ArrayList<PosBaseProductModel> list);

        void showBatchDataSelect(String sequence, ArrayList<PosBaseProductModel> list);

        RecyclerView.Adapter createRecyclerAdapter();

        RecyclerView.LayoutManager getLayoutManger();

        @Override
        RefreshView getRefreshLayout();

        void setCustomTitleLayout(android.view.View view);

        void setEnableLoadMore(boolean enable);

        void setEnableRefresh(boolean enable);

        void setRecyclerAdapter();
    }
}
