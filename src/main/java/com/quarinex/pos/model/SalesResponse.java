/*
 * Wraps a single SalesInfo as result; it is null until set, and getResult returns it unchanged.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class SalesResponse implements java.io.Serializable {
    private SalesInfo result;

    public SalesInfo getResult() {
        return result;
    }

    public void setResult(SalesInfo result) {
        this.result = result;
    }
}
