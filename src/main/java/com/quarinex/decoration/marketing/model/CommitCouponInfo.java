/*
 * Holds every member of a new coupon as a plain field: its name and amounts, the kind of validity
 * chosen by c_type and the time members it uses, the sharing and receiving options, the issue
 * count and limit, the store and goods range, the creator and c_iconurl. Every int starts at 0 and
 * every String at null, so members a screen never sets are sent with those values.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;

/** What a new coupon sends (amounts in fen, times in epoch seconds; c_type 1 = a date range, 3 = a number of days). */
public class CommitCouponInfo implements Serializable {
    private String c_name;
    /**
     * Amounts are int fen, so 5 yuan is 500 and 12.50 yuan is 1250; no sign or range check happens
     * here.
     */
    private int c_amt;
    private int c_saleamt;
    private int c_iscash;
    /**
     * This class accepts any int for c_type and keeps every time member whatever the type, so
     * members of the kind not chosen keep their values or 0.
     */
    private int c_type;
    /**
     * Epoch seconds are stored in an int, so the largest time this can hold is 2147483647. A value
     * coming from a long must be narrowed first, and a later time would wrap.
     */
    private int c_starttime;
    private int c_endtime;
    /**
     * c_validtime, c_sendendtime and c_delaytime are also ints with 0 as the default; nothing here
     * ties them to c_starttime or c_endtime.
     */
    private int c_validtime;
    private int c_sendendtime;
    private int c_delaytime;
    private int c_canshare;
    private int c_canreceive;
    private int c_issuenum;
    /**
     * c_rangestore and c_rangegoods are free Strings; any format they follow is set by the caller,
     * not by this class.
     */
    private String c_rangestore;
    private String c_coupondesc;
    /**
     * c_limitnum and c_rangetype are ints with 0 as the default, and 0 is also what is sent when
     * they are never set.
     */
    private int c_limitnum;
    private int c_rangetype;
    private String c_rangegoods;
    private String c_creater;
    private String c_iconurl;

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public int getC_amt() {
        return c_amt;
    }

    public void setC_amt(int c_amt) {
        this.c_amt = c_amt;
    }

    public int getC_saleamt() {
        return c_saleamt;
    }

    public void setC_saleamt(int c_saleamt) {
        this.c_saleamt = c_saleamt;
    }

    public int getC_iscash() {
        return c_iscash;
    }

    public void setC_iscash(int c_iscash) {
        this.c_iscash = c_iscash;
    }

    public int getC_type() {
        return c_type;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public int getC_starttime() {
        return c_starttime;
    }

    public void setC_starttime(int c_starttime) {
        this.c_starttime = c_starttime;
    }

    public int getC_endtime() {
        return c_endtime;
    }

    public void setC_endtime(int c_endtime) {
        this.c_endtime = c_endtime;
    }

    public int getC_validtime() {
        return c_validtime;
    }

    public void setC_validtime(int c_validtime) {
        this.c_validtime = c_validtime;
    }

    public int getC_sendendtime() {
        return c_sendendtime;
    }

    public void setC_sendendtime(int c_sendendtime) {
        this.c_sendendtime = c_sendendtime;
    }

    public int getC_delaytime() {
        return c_delaytime;
    }

    public void setC_delaytime(int c_delaytime) {
        this.c_delaytime = c_delaytime;
    }

    public int getC_canshare() {
        return c_canshare;
    }

    public void setC_canshare(int c_canshare) {
        this.c_canshare = c_canshare;
    }

    public int getC_canreceive() {
        return c_canreceive;
    }

    public void setC_canreceive(int c_canreceive) {
        this.c_canreceive = c_canreceive;
    }

    public int getC_issuenum() {
        return c_issuenum;
    }

    public void setC_issuenum(int c_issuenum) {
        this.c_issuenum = c_issuenum;
    }

    public String getC_rangestore() {
        return c_rangestore;
    }

    public void setC_rangestore(String c_rangestore) {
        this.c_rangestore = c_rangestore;
    }

    public String getC_coupondesc() {
        return c_coupondesc;
    }

    public void setC_coupondesc(String c_coupondesc) {
        this.c_coupondesc = c_coupondesc;
    }

    public int getC_limitnum() {
        return c_limitnum;
    }

    public void setC_limitnum(int c_limitnum) {
        this.c_limitnum = c_limitnum;
    }

    public int getC_rangetype() {
        return c_rangetype;
    }

    public void setC_rangetype(int c_rangetype) {
        this.c_rangetype = c_rangetype;
    }

    public String getC_rangegoods() {
        return c_rangegoods;
    }

    public void setC_rangegoods(String c_rangegoods) {
        this.c_rangegoods = c_rangegoods;
    }

    public String getC_creater() {
        return c_creater;
    }

    public void setC_creater(String c_creater) {
        this.c_creater = c_creater;
    }

    public String getC_iconurl() {
        return c_iconurl;
    }

    public void setC_iconurl(String c_iconurl) {
        this.c_iconurl = c_iconurl;
    }
}
