/*
 * Both the list type and the page index travel as strings. getPrintItems returns its results
 * through the passed callback, while getQueueItems answers directly.
 */
package com.daldenia.printer.presenter;

import com.daldenia.printer.model.TicketPrintModel;

import java.util.List;

/**
 * What the list screens ask the printer for: a page of tickets ("0" waiting, "1" printed) and
 * the tickets still queued.
 */
public interface ITicketPrintItemsCallback {

    void getPrintItems(String isCPrinted, String pageIndex, IRequestItemsCallback callback);

    List<TicketPrintModel> getQueueItems();
}
