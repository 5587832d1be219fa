/*
 * Presents one ticket list for a single order type, linking the shared TicketPrinter singleton to
 * a refreshable recycler view. onPreCreate reads the order type from the view and registers both
 * the page callback and this presenter as printing listener under that tag; onDestroy removes
 * both, so the two must stay paired. Refresh and load-more both go through requestItems, which
 * stores the list's DataCallback in the single RequestItemsCallback before asking the printer for
 * a page; the printer answers later through updateItems. Printer events reach the view only while
 * it is attached.
 */
package com.daldenia.printer.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.print.ITicketPrintingListener;
import com.daldenia.printer.print.TicketPrintState;
import com.daldenia.printer.print.TicketPrinter;

import callback.DataCallback;

import java.util.List;

public class TicketPrintItemPresenter extends BaseRecyclerRefreshPresenter<TicketPrintItemContract.View, TicketPrintModel>
        implements TicketPrintItemContract.Presenter, ITicketPrintingListener {

    /**
     * Set once in onPreCreate and used as the registration tag; "1" turns on refresh and load
     * more.
     */
    private String orderType;
    private TicketPrinter mPrinter = TicketPrinter.getInstance();
    /**
     * One instance reused for every request; it holds only the most recent DataCallback, so a late
     * reply to an earlier request is delivered to the newest callback.
     */
    private RequestItemsCallback itemsCallback = new RequestItemsCallback();

    @Override
    public boolean isEnableStateLayout() {
        return false;
    }

    /**
     * The base state layout is disabled, then re-enabled here so the initial empty or content
     * state follows the printer's current queue size; then the first page is asked for.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        getView().setEnableStateLayout(true);
        if (mPrinter.getQueueItems().size() == 0) {
            getView().getStateLayout().showEmpty();
        } else {
            getView().getStateLayout().showContent();
        }
        onRefresh();
    }

    @Override
    public void onPreCreate() {
        super.onPreCreate();
        orderType = getView().getOrderType();
        mPrinter.registerIRequestItemsCallback(orderType, itemsCallback);
        mPrinter.registerTicketPrintingListener(orderType, this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPrinter.unregisterITicketPrintingListener(orderType, this);
        mPrinter.unregisterIRequestItemsCallback(orderType, itemsCallback);
    }

    @Override
    public void onLoadMore(DataCallback<TicketPrintModel> callback) {
        requestItems(callback);
    }

    @Override
    public void onRefresh(DataCallback<TicketPrintModel> callback) {
        requestItems(callback);
    }

    /**
     * When the view is detached the request is dropped and the given callback is never called.
     */
    private void requestItems(DataCallback<TicketPrintModel> callback) {
        if (!isViewAttached()) {
            return;
        }

        if (itemsCallback != null) {
            itemsCallback.setCallback(callback);
            // order type "0" always requests the first page
            mPrinter.getPrintItems(orderType, TextUtils.equals(orderType, "0") ? "1" : getCurrentPage() + "", itemsCallback);
        }
    }

    /**
     * Relays pages from the printer to whichever DataCallback was set last; updates that arrive
     * before any request or after the view detaches are dropped.
     */
    public final class RequestItemsCallback implements IRequestItemsCallback {

        public DataCallback<TicketPrintModel> callback;

        public void setCallback(DataCallback<TicketPrintModel> callback) {
            this.callback = callback;
        }

        @Override
        public void updateItems(List<TicketPrintModel> list) {
            if (callback == null) {
                return;
            }

            if (!isViewAttached()) {
                return;
            }

            callback.onSuccess(list);
        }

        /**
         * Checks only for a null view, not isViewAttached as the other paths do.
         */
        public void showToast(String msg) {
            if (getView() != null) {
                getView().showToast(msg);
            }
        }
    }

    /**
     * Unlike pausePrint and shutdown, this is skipped when the view is detached; null is passed as
     * the order type.
     */
    @Override
    public void startPrint() {

        if (!isViewAttached()) {
            return;
        }

        mPrinter.startPrinter(null);

    }

    @Override
    public void pausePrint() {
        mPrinter.pausePrinter();
    }

    @Override
    public void shutdown() {
        mPrinter.shutdownPrinter(null);
    }

    /**
     * Refresh and load more are offered only for order type "1"; any other type shows the list
     * without paging.
     */
    @Override
    public boolean isEnableRefresh() {
        if (!isViewAttached()) {
            return false;
        }

        return TextUtils.equals(orderType, "1");
    }


    @Override
    public boolean isEnableLoadMore() {
        if (!isViewAttached()) {
            return false;
        }

        return TextUtils.equals(orderType, "1");
    }

    @Override
    public void printing(TicketPrintModel ticket, TicketPrintState state) {
        if (!isViewAttached()) {
            return;
        }

        getView().printing(ticket, state);
    }

    @Override
    public void printFailed(TicketPrintModel ticket, String msg) {
        if (!isViewAttached()) {
            return;
        }

        getView().printFailed(ticket, msg);
    }

    @Override
    public void printAllFinish() {
        if (!isViewAttached()) {
            return;
        }

        getView().printAllFinish();
    }

    /**
     * Hands the ticket to the printer's rePrint; where it lands in the queue is decided by the
     * printer.
     */
    @Override
    public void addFirst(TicketPrintModel ticket) {
        mPrinter.rePrint(ticket);
    }

    /**
     * Only changes the model's type field; the view is not redrawn here.
     */
    @Override
    public void notifyTicketStatechanged(TicketPrintModel ticket, TicketPrintState state) {
        ticket.setType(state);
    }

}
