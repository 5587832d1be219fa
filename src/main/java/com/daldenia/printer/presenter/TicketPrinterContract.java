/*
 * Pairs the auto-print screen with its presenter. The presenter starts, pauses, stops or
 * backgrounds printing and reports its settings, and the view is told whether starting worked or
 * that printing stopped.
 */
package com.daldenia.printer.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

/**
 * The order auto-print screen and its presenter.
 */
public interface TicketPrinterContract {

    interface View extends BSBaseView {

        void startPrintSuccess();

        void startPrintFailed();

        void stopPrint();
    }

    interface Presenter extends BSBasePresenter<View> {

        void startPrint();

        void pausePrinter();

        void shutdownPrint();

        void startBackgroundPrint();

        boolean isEnableAutoPrint();

        boolean isEnablePrint();

        boolean isContainManual();
    }
}
