/*
 * Holds an order's totals, discounts, coupons, promotion rules and score data as plain fields with
 * paired getters and setters. Most amounts are Strings, so callers parse them and a missing value
 * is null, while cashBackMoney is a long and removePm a boolean, which read 0 and false when never
 * set. Lists and nested beans are stored and returned by reference, not copied, so editing the
 * list from getCouponList or getPromotionRuleList changes this object. Every nested class
 * implements Serializable as well, which Java serialization needs in order to write the whole
 * object graph.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class ConfirmOrderResponse implements java.io.Serializable {
    /**
     * orderId, erpOrderId and out_trade_no are three separate identifiers, and no method derives
     * one from another, so each must be set on its own.
     */
    private String orderId;
    private String erpOrderId;
    private String out_trade_no;
    /**
     * Held as text, so comparing realPay with shouldPay needs parsing first, because string order
     * ranks "9" above "10".
     */
    private String realPay;
    /**
     * isShouldPayNull treats null, "" and "  " (which trims to empty) as absent but "0" as
     * present, so a zero total is not the same as no total.
     */
    private String shouldPay;
    /**
     * orderRebate, orderRebateType and orderRebateValue are set independently, and nothing here
     * keeps them consistent with each other.
     */
    private String orderRebate;
    private String orderRebateType;
    private String orderRebateValue;
    private String couponPayment;
    private String scorePayment;
    private String vipRebate;
    private String promotionPrice;
    private String giftPrice;
    /**
     * This is the only order amount held as a number. A long cannot be null, so an unset value
     * reads 0 and looks the same as a real zero.
     */
    private long cashBackMoney;
    private String score;
    /**
     * A primitive boolean, so an unset value reads false. The getter uses the is- prefix, which
     * gives a bean property named removePm.
     */
    private boolean removePm;
    /**
     * Declared as ArrayList, which is Serializable, but Java serialization of this object still
     * succeeds only if each UsableCouponItem it holds is serializable too.
     */
    private ArrayList<UsableCouponItem> couponList;
    private ArrayList<Rule> promotionRuleList;
    /**
     * Null until set, so check it before reading ratio, maxScore or other score fields.
     */
    private Score scoreInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getErpOrderId() {
        return erpOrderId;
    }

    public void setErpOrderId(String erpOrderId) {
        this.erpOrderId = erpOrderId;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public void setShouldPay(String shouldPay) {
        this.shouldPay = shouldPay;
    }

    public String getOrderRebate() {
        return orderRebate;
    }

    public void setOrderRebate(String orderRebate) {
        this.orderRebate = orderRebate;
    }

    public String getOrderRebateType() {
        return orderRebateType;
    }

    public void setOrderRebateType(String orderRebateType) {
        this.orderRebateType = orderRebateType;
    }

    public String getOrderRebateValue() {
        return orderRebateValue;
    }

    public void setOrderRebateValue(String orderRebateValue) {
        this.orderRebateValue = orderRebateValue;
    }

    public String getCouponPayment() {
        return couponPayment;
    }

    public void setCouponPayment(String couponPayment) {
        this.couponPayment = couponPayment;
    }

    public String getScorePayment() {
        return scorePayment;
    }

    public void setScorePayment(String scorePayment) {
        this.scorePayment = scorePayment;
    }

    public String getVipRebate() {
        return vipRebate;
    }

    public void setVipRebate(String vipRebate) {
        this.vipRebate = vipRebate;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public long getCashBackMoney() {
        return cashBackMoney;
    }

    public void setCashBackMoney(long cashBackMoney) {
        this.cashBackMoney = cashBackMoney;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isRemovePm() {
        return removePm;
    }

    public void setRemovePm(boolean removePm) {
        this.removePm = removePm;
    }

    public ArrayList<UsableCouponItem> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<UsableCouponItem> couponList) {
        this.couponList = couponList;
    }

    public ArrayList<Rule> getPromotionRuleList() {
        return promotionRuleList;
    }

    public void setPromotionRuleList(ArrayList<Rule> promotionRuleList) {
        this.promotionRuleList = promotionRuleList;
    }

    public Score getScoreInfo() {
        return scoreInfo;
    }

    public void setScoreInfo(Score scoreInfo) {
        this.scoreInfo = scoreInfo;
    }

    /** True while the order carries no should-pay amount yet. */

    public boolean isShouldPayNull() { return shouldPay == null || shouldPay.trim().isEmpty(); }

    /**
     * Score figures are kept as text exactly as given. Nothing here relates ratio, maxScore,
     * availableScore and scoreAmount, so any arithmetic among them happens in the caller.
     */
    public static class Score implements java.io.Serializable {
        private String ratio;
        private String maxScore;
        private String availableScore;
        private String scoreAmount;

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(String maxScore) {
            this.maxScore = maxScore;
        }

        public String getAvailableScore() {
            return availableScore;
        }

        public void setAvailableScore(String availableScore) {
            this.availableScore = availableScore;
        }

        public String getScoreAmount() {
            return scoreAmount;
        }

        public void setScoreAmount(String scoreAmount) {
            this.scoreAmount = scoreAmount;
        }
    }

    /**
     * One promotion rule together with the goods it hit, held in hitSkuList. A rule whose list was
     * never set returns null rather than an empty list.
     */
    public static class Rule implements java.io.Serializable {
        private String ruleName;
        private String ruleType;
        private String ruleTypeName;
        private String ruleDiscountPrice;
        /**
         * An int rather than a boolean, so it can hold more than two states. Nothing here says
         * what each number means, and an unset value reads 0.
         */
        private int hitFlag;
        private boolean open;
        /**
         * Declared as List rather than ArrayList, so serializing a Rule succeeds only if the list
         * object actually stored is itself serializable.
         */
        private List<HitRule> hitSkuList;

        public String getRuleName() {
            return ruleName;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        public String getRuleType() {
            return ruleType;
        }

        public void setRuleType(String ruleType) {
            this.ruleType = ruleType;
        }

        public String getRuleTypeName() {
            return ruleTypeName;
        }

        public void setRuleTypeName(String ruleTypeName) {
            this.ruleTypeName = ruleTypeName;
        }

        public String getRuleDiscountPrice() {
            return ruleDiscountPrice;
        }

        public void setRuleDiscountPrice(String ruleDiscountPrice) {
            this.ruleDiscountPrice = ruleDiscountPrice;
        }

        public int getHitFlag() {
            return hitFlag;
        }

        public void setHitFlag(int hitFlag) {
            this.hitFlag = hitFlag;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<HitRule> getHitSkuList() {
            return hitSkuList;
        }

        public void setHitSkuList(List<HitRule> hitSkuList) {
            this.hitSkuList = hitSkuList;
        }
    }

    /**
     * One goods line under a rule. saleAmount is a primitive int that reads 0 when unset, while
     * shouldPay and ruleDiscountPrice are text like the order-level amounts.
     */
    public static class HitRule implements java.io.Serializable {
        private String goodsName;
        private int saleAmount;
        /**
         * This is the line's own amount, separate from the order's shouldPay. isShouldPayNull
         * checks only the order-level field.
         */
        private String shouldPay;
        private String ruleDiscountPrice;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(int saleAmount) {
            this.saleAmount = saleAmount;
        }

        public String getShouldPay() {
            return shouldPay;
        }

        public void setShouldPay(String shouldPay) {
            this.shouldPay = shouldPay;
        }

        public String getRuleDiscountPrice() {
            return ruleDiscountPrice;
        }

        public void setRuleDiscountPrice(String ruleDiscountPrice) {
            this.ruleDiscountPrice = ruleDiscountPrice;
        }
    }
}
