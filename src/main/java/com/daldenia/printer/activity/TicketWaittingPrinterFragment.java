/*
 * Shows the tickets still waiting to print and reorders them as printing goes on, reusing the list
 * screen of TicketFinishPrinterFragment. The adapter built in createRecyclerAdapter is kept in
 * mAdapter. Later callbacks change its data by copying the list, moving one model to index 0,
 * sorting by priority and passing the new list to setNewList. A reprint request arrives either
 * through FirstPrintCallBack from the adapter or as a RePrintEvent on the main thread; the event
 * path works only while the bus registration made in onCreate lasts, until onDestroy.
 */
package com.daldenia.printer.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.eventbus.EventBusHelper;
import com.daldenia.printer.event.RePrintEvent;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.model.TicketPrintPriority;
import com.daldenia.printer.print.TicketPrintState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 等待打印
 */
public class TicketWaittingPrinterFragment extends TicketFinishPrinterFragment implements FirstPrintCallBack {

    /**
     * Set only in createRecyclerAdapter, so firstPrint and printing need the adapter to have been
     * created before they run.
     */
    private TicketWaittingAdapter mAdapter;

    public static TicketWaittingPrinterFragment getInstance() {
        return new TicketWaittingPrinterFragment();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        mAdapter = new TicketWaittingAdapter(mContext, this);
        return mAdapter;
    }

    /**
     * Queues the model first through mPresenter.addFirst and moves it to the top of the visible
     * list. remove matches by order number, ties in compareTo return 0 and Collections.sort is
     * stable, so the model stays ahead of others with the same priority value. For example, with
     * A, B and C all at normal priority, passing C turns [A, B, C] into [C, A, B]; a model with a
     * larger priority value still sorts above it.
     */
    @Override
    public void firstPrint(TicketPrintModel printModel) {
        if (printModel == null) {
            return;
        }
        mPresenter.addFirst(printModel);
        printModel.setPriority(TicketPrintPriority.NORM_PRIORITY);
        List<TicketPrintModel> items = new ArrayList<>(mAdapter.getDataList());
        items.remove(printModel);
        items.add(0, printModel);
        Collections.sort(items);
        mAdapter.setNewList(items);
    }

    @Override
    public String getOrderType() {
        return "0";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so RePrintEvent reaches firstPrint only between
        // the two.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RePrintEvent event) {
        if (event != null) {
            firstPrint(event.getPrintModel());
        }
    }

    @Override
    public void printFailed(TicketPrintModel printModel, String message) {
        printModel.setType(TicketPrintState.WAITTING);
        showToast(message);
    }

    /**
     * FINISH removes the model. WAITTING raises it to MAX_PRIORITY, marks it as printing and moves
     * it to the top the same way firstPrint does. PRINTTING only updates the type and redraws
     * every row.
     */
    @Override
    public void printing(TicketPrintModel printModel, TicketPrintState printState) {
        if (printState == TicketPrintState.FINISH) {
            mAdapter.remove(printModel);
        } else if (printState == TicketPrintState.WAITTING) {
            printModel.setPriority(TicketPrintPriority.MAX_PRIORITY);
            printModel.setType(TicketPrintState.PRINTTING);
            List<TicketPrintModel> items = new ArrayList<>(mAdapter.getDataList());
            items.remove(printModel);
            items.add(0, printModel);
            Collections.sort(items);
            mAdapter.setNewList(items);
        } else if (printState == TicketPrintState.PRINTTING) {
            printModel.setType(TicketPrintState.PRINTTING);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void printAllFinish() {

    }

    @Override
    public void updateItems(List<TicketPrintModel> items) {

    }
}
