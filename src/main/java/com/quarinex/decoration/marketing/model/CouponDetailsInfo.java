/*
 * Carries one coupon through plain getters and setters. Money and times are held as longs, while
 * the issue counts and the limit stay as text. Two String overloads read a campaign's text amount
 * and type into the long amount and the int flag. A transient select flag marks a ticked row on
 * screen and is left out of serialization.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;

/** A coupon as the coupon lists and the coupon form show it (amounts in fen, times in epoch seconds). */
public class CouponDetailsInfo implements Serializable {
    private String c_bmd5;
    private String c_name;
    private long c_amt;
    /**
     * c_amt and c_iscash each have both a numeric setter and a String setter; the String one
     * parses its text before storing it.
     */
    private int c_iscash;
    private long c_saleamt;
    /**
     * The issue, issued and limit counts are stored as given, with no parsing or checks.
     */
    private String c_issuenum;
    private String c_issuednum;
    private String c_limitnum;
    private long c_starttime;
    private long c_endtime;
    private long c_validtime;
    private long c_sendendtime;
    private String c_coupondesc;
    /**
     * c_canshare, like c_iscash, is an int rather than a boolean and is 0 until set.
     */
    private int c_canshare;
    private String c_storeid;
    private String c_time;
    private String c_bid;

    public String getC_bid() {
        return c_bid;
    }

    public void setC_bid(String c_bid) {
        this.c_bid = c_bid;
    }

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

    public long getC_amt() {
        return c_amt;
    }

    public void setC_amt(long c_amt) {
        this.c_amt = c_amt;
    }

    public int getC_iscash() {
        return c_iscash;
    }

    public void setC_iscash(int c_iscash) {
        this.c_iscash = c_iscash;
    }

    public long getC_saleamt() {
        return c_saleamt;
    }

    public void setC_saleamt(long c_saleamt) {
        this.c_saleamt = c_saleamt;
    }

    public String getC_issuenum() {
        return c_issuenum;
    }

    public void setC_issuenum(String c_issuenum) {
        this.c_issuenum = c_issuenum;
    }

    public String getC_issuednum() {
        return c_issuednum;
    }

    public void setC_issuednum(String c_issuednum) {
        this.c_issuednum = c_issuednum;
    }

    public String getC_limitnum() {
        return c_limitnum;
    }

    public void setC_limitnum(String c_limitnum) {
        this.c_limitnum = c_limitnum;
    }

    public long getC_starttime() {
        return c_starttime;
    }

    public void setC_starttime(long c_starttime) {
        this.c_starttime = c_starttime;
    }

    public long getC_endtime() {
        return c_endtime;
    }

    public void setC_endtime(long c_endtime) {
        this.c_endtime = c_endtime;
    }

    public long getC_validtime() {
        return c_validtime;
    }

    public void setC_validtime(long c_validtime) {
        this.c_validtime = c_validtime;
    }

    public long getC_sendendtime() {
        return c_sendendtime;
    }

    public void setC_sendendtime(long c_sendendtime) {
        this.c_sendendtime = c_sendendtime;
    }

    public String getC_coupondesc() {
        return c_coupondesc;
    }

    public void setC_coupondesc(String c_coupondesc) {
        this.c_coupondesc = c_coupondesc;
    }

    public int getC_canshare() {
        return c_canshare;
    }

    public void setC_canshare(int c_canshare) {
        this.c_canshare = c_canshare;
    }

    public String getC_storeid() {
        return c_storeid;
    }

    public void setC_storeid(String c_storeid) {
        this.c_storeid = c_storeid;
    }

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    /** A campaign's coupon row carries the amount and the type as text. */
    public void setC_amt(String c_amt) {
        // Null or empty becomes 0. Any other text is parsed by BigDecimal, and longValue drops any
        // fraction, so "1500" gives 1500 and "12.75" gives 12. Text that is not a number throws
        // NumberFormatException.
        this.c_amt = c_amt == null || c_amt.isEmpty() ? 0 : new java.math.BigDecimal(c_amt).longValue();
    }

    public void setC_iscash(String c_iscash) {
        // Only null and "" map to 0. Other text is trimmed before parseInt, so " 1 " gives 1.
        // All-space text passes the empty check and reaches parseInt as "", which throws
        // NumberFormatException, as does a non-integer such as "1.0".
        this.c_iscash = c_iscash == null || c_iscash.isEmpty() ? 0 : Integer.parseInt(c_iscash.trim());
    }

    /** Ticked in the coupon pick list (not sent). */
    private transient boolean select;

    /**
     * Because select is transient, Java serialization skips it, so a coupon rebuilt from
     * serialized form starts unticked (false).
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
