/*
 * Callbacks that one poll reports to as it runs: when it starts and ends, whether printing is
 * enabled, and the tickets the server returned.
 */
package com.daldenia.printer.print;

import com.daldenia.printer.model.TicketPrintModel;

import java.util.List;

/**
 * Steps of one poll for unprinted orders, for the print trace.
 */
public interface ITicketRequestTimeListener {

    void requestStart();

    void requestEnd();

    void enablePrinter(boolean enable);

    void requestResult(List<TicketPrintModel> items);
}
