/*
 * Declares the shared POS requests and a chain of callback classes through which their answers
 * arrive. A caller passes a CommonCallback subclass and overrides only the hook at the depth it
 * needs. A failure runs onFail, onError, onFailure and then onMessage. A boolean answer runs
 * onResult, onCompulsoryChecked and then onCompulsoryPayResult. Overriding an earlier hook without
 * calling super stops the chain at that hook. DataCallback sends success to onData and turns a
 * false answer into an error instead of the compulsory-check chain.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * The POS requests shared by the sale, cashier and return screens (CommonPresenter), and the
 * callbacks they answer through.
 */
public interface CommonContract {

    /**
     * Adds nothing to BSBaseView; it gives the shared requests a view type.
     */
    interface View extends BSBaseView {
    }

    /**
     * Answer of a shared request: onSuccess with the data, onFail with the error message, onResult
     * for requests that answer yes or no.
     */
    interface ResultCallback {
        void onSuccess(Object data);

        void onFail(String message);

        void onResult(boolean result);
    }

    /**
     * ResultCallback whose hooks all do nothing by default; a caller overrides the ones it needs.
     * A failure also reaches onError, then onFailure, then onMessage; a yes/no answer also reaches
     * onCompulsoryChecked (used for the cashier takings hand-in check).
     */
    abstract class CommonCallback implements ResultCallback {
        @Override
        public void onSuccess(Object data) {
        }

        @Override
        public void onFail(String message) {
            onError(message);
        }

        public void onError(String message) {
            onFailure(message);
        }

        public void onFailure(String message) {
            onMessage(message);
        }

        public void onMessage(String message) {
        }

        @Override
        public void onResult(boolean result) {
            onCompulsoryChecked(result);
        }

        /** show: the takings of the day checked are not handed in. */
        public void onCompulsoryChecked(boolean show) {
            onCompulsoryPayResult(show);
        }

        public void onCompulsoryPayResult(boolean hasUnpaid) {
        }
    }

    /** Callback of the employee permission query. */
    abstract class OperationCallback extends CommonCallback {
    }

    /**
     * Callback of the system parameter query: the parameter list arrives in onData; a failed or
     * empty query reaches onError.
     */
    abstract class DataCallback extends CommonCallback {
        public void onData(Object data) {
        }

        @Override
        public void onSuccess(Object data) {
            // Success goes to onData, so a subclass that overrides onSuccess instead never reaches
            // onData.
            onData(data);
        }

        @Override
        public void onResult(boolean result) {
            if (!result) {
                // A false answer runs the whole failure chain from onError, and a true one does
                // nothing, so a DataCallback never reaches the compulsory-check hooks.
                onError("系统参数获取失败");
            }
        }
    }

    interface PosPresenterContract {
        void queryConfirmOrder(String uid, String posId, CommonCallback callback);

        /**
         * These requests take the bare ResultCallback, so their callers implement all three
         * answers instead of picking hooks.
         */
        void queryEmployeePermission(ResultCallback callback);

        void queryAfterSales(String brefundId, ResultCallback callback);

        void queryPayTypes(CommonCallback callback);

        void querySystemParams(String paramCode, CommonCallback callback);

        void queryMemberKey(CommonCallback callback);

        void queryPayKey(CommonCallback callback);

        void queryOrderProductDetail(String billNumber, String isVoms, String orderSource, String orderType, String dealState, ResultCallback callback);

        void registerDevice(String macAddress, CommonCallback callback);
    }
}
