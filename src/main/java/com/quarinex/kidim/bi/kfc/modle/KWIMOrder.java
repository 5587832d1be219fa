/*
 * Holds one customer order as plain fields with getters and setters: identifiers, state and type
 * (each a raw value paired with a display string), payment, gentime and the goods lines.
 */
package com.quarinex.kidim.bi.kfc.modle;

import java.util.List;

/** An order of the customer, with its goods lines. */
public class KWIMOrder {
    private String dealcode;
    private String bdealcode;
    /**
     * state holds the raw value and stateString the text to show; they are set separately and
     * nothing here keeps them in step.
     */
    private String state;
    private String stateString;
    private String dealtype;
    private String dealtypeString;
    /**
     * Payment and gentime stay strings, so no amount arithmetic or date parsing happens here.
     */
    private String payment;
    private String gentime;
    /**
     * Null when the reply has no goods lines for the order, so callers check before iterating.
     */
    private List<KWIMTrade> tradelist;

    public String getDealcode() {
        return dealcode;
    }

    public void setDealcode(String dealcode) {
        this.dealcode = dealcode;
    }

    public String getBdealcode() {
        return bdealcode;
    }

    public void setBdealcode(String bdealcode) {
        this.bdealcode = bdealcode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateString() {
        return stateString;
    }

    public void setStateString(String stateString) {
        this.stateString = stateString;
    }

    public String getDealtype() {
        return dealtype;
    }

    public void setDealtype(String dealtype) {
        this.dealtype = dealtype;
    }

    public String getDealtypeString() {
        return dealtypeString;
    }

    public void setDealtypeString(String dealtypeString) {
        this.dealtypeString = dealtypeString;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getGentime() {
        return gentime;
    }

    public void setGentime(String gentime) {
        this.gentime = gentime;
    }

    public List<KWIMTrade> getTradelist() {
        return tradelist;
    }

    public void setTradelist(List<KWIMTrade> tradelist) {
        this.tradelist = tradelist;
    }
}
