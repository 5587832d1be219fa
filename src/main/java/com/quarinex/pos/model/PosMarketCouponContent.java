/*
 * Only getters are declared here, with no setters and no constructors. As a result, the result
 * list and every Rule field stay null or 0 unless something outside this class fills them.
 */
package com.quarinex.pos.model;

import java.util.List;

/**
 * The market-coupon rules an order may pay with (MARKET_COUPON): each rule's name and how many of
 * its coupons one order may use.
 */
public class PosMarketCouponContent implements java.io.Serializable {

    /**
     * May be null as well as empty, so callers check both before listing rules.
     */
    private List<Rule> result;

    public List<Rule> getResult() {
        return result;
    }

    public static class Rule implements java.io.Serializable {
        private String ruleId;
        private String ruleName;
        /**
         * An int, so it reads 0 when the value was absent.
         */
        private int couponQty;

        public String getRuleId() {
            return ruleId;
        }

        public String getRuleName() {
            return ruleName;
        }

        public int getCouponQty() {
            return couponQty;
        }
    }
}
