/*
 * Flat, serializable row model for an order list, where every instance plays one of three roles
 * chosen by viewHolderType. Head rows fill the order fields and goods rows fill the goods fields,
 * so each row leaves the other group null. All values, counts and prices included, are kept as
 * strings exactly as set, with no parsing or checks.
 */
package com.quarinex.kidim.bi.kfc.modle;

import java.io.Serializable;

/** A row of the order list: an order head (1), a goods line (2) or a gap (3). */
public class KWIMOrderItem implements Serializable {
    /**
     * Picks which of the three row kinds this is; 0, the int default, matches none of them until
     * it is set.
     */
    private int viewHolderType;
    private String dealcode;
    private String bdealcode;
    /**
     * state and stateString are stored independently, so setting one never updates the other;
     * dealtype and dealtypeString work the same way.
     */
    private String state;
    private String stateString;
    private String dealtype;
    private String dealtypeString;
    private String payment;
    private String gentime;
    private String logo;
    /**
     * number and the other goods fields below share KWIMTrade's names and types, so a goods row
     * can be filled field by field from one trade.
     */
    private String number;
    private String skuid;
    private String price;
    private String title;

    public int getViewHolderType() {
        return viewHolderType;
    }

    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
