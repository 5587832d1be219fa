/*
 * Wraps the parameter list as result, typed as ArrayList rather than List, so setResult accepts
 * only an ArrayList; result is null when no list is set.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class SystemParamsResponse implements java.io.Serializable {
    private ArrayList<SystemParamsInfo> result;

    public ArrayList<SystemParamsInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<SystemParamsInfo> result) {
        this.result = result;
    }
}
