/*
 * The single callback a ticket row calls with its ticket when its print button is tapped.
 */
package com.daldenia.printer.activity;

import com.daldenia.printer.model.TicketPrintModel;

/**
 * A row's "print first" / "reprint" tap.
 */
public interface FirstPrintCallBack {

    void firstPrint(TicketPrintModel printModel);
}
