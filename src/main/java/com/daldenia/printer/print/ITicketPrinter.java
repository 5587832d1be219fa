/*
 * Contract of the print engine: it exposes its queue; starts, pauses and shuts down printing; and
 * keeps printing listeners and page callbacks keyed by a string tag. Each register call should be
 * matched by the unregister for the same tag.
 */
package com.daldenia.printer.print;

import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.presenter.IRequestItemsCallback;

public interface ITicketPrinter {

    ITicketPrinterQueue<TicketPrintModel> getPrintQueue();

    void startPrinter(String orderType);

    void pausePrinter();

    void shutdownPrinter(String orderType);

    void startBackgroundPrint();

    void registerTicketPrintingListener(String tag, ITicketPrintingListener listener);

    void unregisterITicketPrintingListener(String tag, ITicketPrintingListener listener);

    boolean isEnablePrint();

    boolean isContainManual();

    void registerIRequestItemsCallback(String tag, IRequestItemsCallback callback);

    void unregisterIRequestItemsCallback(String tag, IRequestItemsCallback callback);

}
