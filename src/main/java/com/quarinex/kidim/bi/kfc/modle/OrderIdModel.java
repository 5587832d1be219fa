/*
 * Bean that serves as the payload type of KWIMOrderIdModelResponse and holds only five order
 * fields, all strings, stored as set with no checks.
 */
package com.quarinex.kidim.bi.kfc.modle;

/** An order as the chat's order card shows it. */
public class OrderIdModel {
    private String orderId;
    /**
     * Kept as a ready string; nothing here maps it from a state code.
     */
    private String stateString;
    /**
     * A string, so no currency, rounding or number parsing happens here.
     */
    private String payment;
    private String logo;
    private String title;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStateString() {
        return stateString;
    }

    public void setStateString(String stateString) {
        this.stateString = stateString;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
