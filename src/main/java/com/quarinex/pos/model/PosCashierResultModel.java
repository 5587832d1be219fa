/*
 * Pairs a boolean result, false until set, with a text remark.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosCashierResultModel implements java.io.Serializable {
    private boolean result;
    private String remark;

    /**
     * Read through getResult, not the more usual isResult, so callers must use this name.
     */
    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
