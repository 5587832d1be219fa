/*
 * There is no setter, so orderId stays null unless it is filled field by field, as Java
 * deserialization does.
 */
package com.quarinex.pos.model;


/** Bean of a POS service (PosApi), as the server sends it; the screens that read it add their fields. */
public class CreatAfterSaleResponse implements java.io.Serializable {
    /** The return order made from the chosen lines. */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
