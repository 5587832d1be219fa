/*
 * Keeps the ticket text in one field, printtext, whose lower-case name the getter and setter
 * follow; it is null until set.
 */
package com.quarinex.pos.model;

/** The ticket text of the cashier takings print (PosCashierPaymentPrintResponse). */
public class PrintString implements java.io.Serializable {
    private String printtext;

    public String getPrinttext() {
        return printtext;
    }

    public void setPrinttext(String printtext) {
        this.printtext = printtext;
    }
}
