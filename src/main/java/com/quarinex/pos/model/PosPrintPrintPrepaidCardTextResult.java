/*
 * Holds one string, the print text, through a plain getter and setter; it stays null until set.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosPrintPrintPrepaidCardTextResult implements java.io.Serializable {
    private String printText;

    public String getPrintText() {
        return printText;
    }

    public void setPrintText(String printText) {
        this.printText = printText;
    }
}
