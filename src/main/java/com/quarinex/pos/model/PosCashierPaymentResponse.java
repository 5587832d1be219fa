/*
 * Wraps a list of PosCashierPaymentModel rows in a single result field.
 */
package com.quarinex.pos.model;

import java.util.List;

/** The takings of a cashier's sale day, one row per pay type (PosApi.submitCashierPayment). */
public class PosCashierPaymentResponse implements java.io.Serializable {

    /**
     * Null until set. The getter returns the stored list itself, so edits made through it change
     * this response.
     */
    private List<PosCashierPaymentModel> result;

    public List<PosCashierPaymentModel> getResult() {
        return result;
    }

    public void setResult(List<PosCashierPaymentModel> result) {
        this.result = result;
    }
}
