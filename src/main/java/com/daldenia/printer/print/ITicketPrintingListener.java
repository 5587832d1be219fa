/*
 * Three callbacks: a ticket's change of state, a ticket's failure with a message, and the end of
 * the whole queue.
 */
package com.daldenia.printer.print;

import com.daldenia.printer.model.TicketPrintModel;

/**
 * Print progress of the tickets, for the waiting list.
 */
public interface ITicketPrintingListener {

    void printing(TicketPrintModel ticket, TicketPrintState state);

    void printFailed(TicketPrintModel ticket, String message);

    void printAllFinish();
}
