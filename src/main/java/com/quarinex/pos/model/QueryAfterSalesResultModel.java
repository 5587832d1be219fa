/*
 * The reply is one string under result, with no parsing or checking here; it stays null until the
 * reply is parsed or setResult is called.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class QueryAfterSalesResultModel implements java.io.Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
