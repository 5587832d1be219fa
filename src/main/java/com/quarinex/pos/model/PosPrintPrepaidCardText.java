/*
 * Wraps a single PosPrintPrintPrepaidCardTextResult in result; it is null until set, so callers
 * check it before reading the print text.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosPrintPrepaidCardText implements java.io.Serializable {
    private PosPrintPrintPrepaidCardTextResult result;

    public PosPrintPrintPrepaidCardTextResult getResult() {
        return result;
    }

    public void setResult(PosPrintPrintPrepaidCardTextResult result) {
        this.result = result;
    }
}
