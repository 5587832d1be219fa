/*
 * Wraps a verified coupon under result; with no setter or constructor, result is only filled by
 * field-level deserialization and is otherwise null.
 */
package com.quarinex.pos.model;

/** A market coupon checked for an order (VERIFY_MARKET_VOUCHER): its code, name and worth (fen). */
public class PosVerifyMarketVoucherModel implements java.io.Serializable {

    private PosMarketCouponModel result;

    public PosMarketCouponModel getResult() {
        return result;
    }
}
