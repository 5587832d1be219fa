/*
 * The single method through which a list request delivers its tickets to the screen that asked for
 * them.
 */
package com.daldenia.printer.presenter;

import com.daldenia.printer.model.TicketPrintModel;

import java.util.List;

/**
 * Receives the tickets of one list (waiting queue or printed page).
 */
public interface IRequestItemsCallback {

    void updateItems(List<TicketPrintModel> items);
}
