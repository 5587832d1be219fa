/*
 * Controls the shared TicketPrinter singleton for the printer screen. Start and pause also notify
 * the view and are skipped when it is detached, while shutdown and background printing run
 * regardless. Both enable queries return the printer's isEnablePrint, so they cannot differ.
 */
package com.daldenia.printer.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.daldenia.printer.print.TicketPrinter;

public class TicketPrinterPresenter extends BSBasePresenterImpl<TicketPrinterContract.View>
        implements TicketPrinterContract.Presenter {

    private TicketPrinter mPrinter = TicketPrinter.getInstance();

    @Override
    public void onDestroy() {
        // This presenter registers no printer listeners, so nothing is unregistered here.
        super.onDestroy();
    }

    @Override
    public void startPrint() {
        if (!isViewAttached()) {
            return;
        }

        mPrinter.startPrinter(null);
        getView().startPrintSuccess();
    }

    @Override
    public void pausePrinter() {
        if (!isViewAttached()) {
            return;
        }

        mPrinter.pausePrinter();
        getView().stopPrint();
    }

    @Override
    public void shutdownPrint() {
        mPrinter.shutdownPrinter(null);
    }

    @Override
    public void startBackgroundPrint() {
        mPrinter.startBackgroundPrint();
    }

    @Override
    public boolean isEnableAutoPrint() {
        return mPrinter.isEnablePrint();
    }

    @Override
    public boolean isEnablePrint() {
        return mPrinter.isEnablePrint();
    }

    @Override
    public boolean isContainManual() {
        return mPrinter.isContainManual();
    }

}
