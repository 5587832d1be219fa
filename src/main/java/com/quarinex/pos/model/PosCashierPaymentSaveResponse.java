/*
 * Wraps the reply in one String result, which is null until set.
 */
package com.quarinex.pos.model;

/** The saved hand-in: result is its number (PosApi.saveCashierPayment). */
public class PosCashierPaymentSaveResponse implements java.io.Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
