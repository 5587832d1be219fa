/*
 * Wraps the list of StoreInfo as result; the list is stored and returned as given and stays null
 * when none is set.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class StoreListResponse implements java.io.Serializable {
    private List<StoreInfo> result;

    public List<StoreInfo> getResult() {
        return result;
    }

    public void setResult(List<StoreInfo> result) {
        this.result = result;
    }
}
