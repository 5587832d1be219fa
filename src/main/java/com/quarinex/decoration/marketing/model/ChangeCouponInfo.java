/*
 * Holds the changeable members of an existing coupon together with c_bmd5, which picks the coupon
 * to change. Every member starts null or 0 and is sent as it was set.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;

/** What a changed coupon sends: its id (c_bmd5) and the members that may still change. */
public class ChangeCouponInfo implements Serializable {
    /**
     * A plain String set by the caller; nothing here checks it.
     */
    private String c_bmd5;
    private String c_name;
    private int c_canshare;
    private String c_coupondesc;
    /**
     * c_canshare, c_issuenum and c_sceneid are ints with 0 as the default, so an unset value
     * cannot be told apart from a real 0.
     */
    private int c_issuenum;
    private String c_operator;
    private int c_sceneid;

    public String getC_bmd5() {
        return c_bmd5;
    }

    public void setC_bmd5(String c_bmd5) {
        this.c_bmd5 = c_bmd5;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public int getC_canshare() {
        return c_canshare;
    }

    public void setC_canshare(int c_canshare) {
        this.c_canshare = c_canshare;
    }

    public String getC_coupondesc() {
        return c_coupondesc;
    }

    public void setC_coupondesc(String c_coupondesc) {
        this.c_coupondesc = c_coupondesc;
    }

    public int getC_issuenum() {
        return c_issuenum;
    }

    public void setC_issuenum(int c_issuenum) {
        this.c_issuenum = c_issuenum;
    }

    public String getC_operator() {
        return c_operator;
    }

    public void setC_operator(String c_operator) {
        this.c_operator = c_operator;
    }

    public int getC_sceneid() {
        return c_sceneid;
    }

    public void setC_sceneid(int c_sceneid) {
        this.c_sceneid = c_sceneid;
    }
}
