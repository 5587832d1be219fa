/*
 * Shows the printed tickets in a refreshable list. It creates the presenter and the adapter, hands
 * itself to the adapter as the row tap callback, answers the presenter's print callbacks, and
 * receives pages of items. A tap queues the ticket first through the presenter, a finished print
 * moves that ticket to the top, and a new page replaces the rows.
 */
package com.daldenia.printer.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.presenter.IRequestItemsCallback;
import com.daldenia.printer.presenter.TicketPrintItemContract;
import com.daldenia.printer.presenter.TicketPrintItemPresenter;
import com.daldenia.printer.print.TicketPrintState;

import java.util.List;

/**
 * 已打印: the printed orders, a page at a time from the print service; "补打印" on a row queues the
 * ticket again. The waiting tab extends it with order type "0".
 */
public class TicketFinishPrinterFragment extends BaseRecyclerRefreshFragment<TicketPrintItemContract.View, TicketPrintItemPresenter, TicketPrintModel>
        implements TicketPrintItemContract.View, FirstPrintCallBack, IRequestItemsCallback {

    private TicketFinishPrinterAdapter mFinishAdapter;

    public static TicketFinishPrinterFragment getInstance() {
        return new TicketFinishPrinterFragment();
    }

    @Override
    public TicketPrintItemPresenter createPresenter() {
        return new TicketPrintItemPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // Kept so that print progress and new pages can replace the rows later.
        mFinishAdapter = new TicketFinishPrinterAdapter(mContext, this);
        return mFinishAdapter;
    }

    @Override
    public String getOrderType() {
        // "1" is the printed list among the codes that getPrintItems takes.
        return "1";
    }

    @Override
    public void firstPrint(TicketPrintModel printModel) {
        if (printModel == null) {
            return;
        }
        mPresenter.addFirst(printModel);
    }

    @Override
    public void printAllFinish() {
    }

    @Override
    public void printFailed(TicketPrintModel printModel, String message) {
        showToast(message);
    }

    @Override
    public void printing(TicketPrintModel printModel, TicketPrintState printState) {
        // a ticket printed now belongs at the top of the printed list
        if (printState == TicketPrintState.FINISH && mFinishAdapter != null) {
            // Works on a copy. remove uses equals, so [A, B, C] with B finished becomes [B, A, C],
            // and a ticket not yet shown is simply put first.
            List<TicketPrintModel> items = new java.util.ArrayList<>(mFinishAdapter.getDataList());
            items.remove(printModel);
            items.add(0, printModel);
            mFinishAdapter.setNewList(items);
        }
    }

    @Override
    public void updateItems(List<TicketPrintModel> items) {
        // A null page keeps the current rows.
        if (mFinishAdapter != null && items != null) {
            mFinishAdapter.setNewList(items);
        }
    }
}
