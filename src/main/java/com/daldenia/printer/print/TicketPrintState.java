/*
 * The stages a ticket moves through, from waiting in the queue to finished, in that order.
 */
package com.daldenia.printer.print;

/**
 * Where a ticket is in the print flow.
 */
public enum TicketPrintState {
    WAITTING,
    START,
    PRINTTING,
    FINISH
}
