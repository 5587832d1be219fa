/*
 * Carries one ticket from a reprint request to the waiting list. The ticket is fixed at
 * construction and may be null.
 */
package com.daldenia.printer.event;

import com.daldenia.printer.model.TicketPrintModel;

/**
 * Asks the waiting list to print a ticket again, first.
 */
public class RePrintEvent {

    private final TicketPrintModel printModel;

    public RePrintEvent(TicketPrintModel printModel) {
        this.printModel = printModel;
    }

    public TicketPrintModel getPrintModel() {
        return printModel;
    }
}
