/*
 * Carries a single orderId, which is null until set. Nothing here validates it, so callers check
 * it before use.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class CreatOrder4PosResponse implements java.io.Serializable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
