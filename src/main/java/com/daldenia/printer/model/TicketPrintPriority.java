/*
 * Two priority levels with the values 0 and 10; the higher value marks the ticket that is printing
 * now.
 */
package com.daldenia.printer.model;

/**
 * Order of the waiting list: the ticket printing now comes first.
 */
public enum TicketPrintPriority {
    NORM_PRIORITY(0),
    MAX_PRIORITY(10);

    private final int value;

    TicketPrintPriority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
