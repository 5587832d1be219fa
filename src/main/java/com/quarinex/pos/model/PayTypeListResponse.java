/*
 * Wraps the list of PayTypeInfo entries in a single result field, which is null until set and is
 * returned as the same ArrayList it holds.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PayTypeListResponse implements java.io.Serializable {
    private ArrayList<PayTypeInfo> result;

    public ArrayList<PayTypeInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<PayTypeInfo> result) {
        this.result = result;
    }
}
