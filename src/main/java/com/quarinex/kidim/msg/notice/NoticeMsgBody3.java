/*
 * Holds a customer-service reply notice about an order: reply and reminder times as longs, pay
 * total, goods count, deal codes, order id, reply text, comment, reply type and a list of
 * GoodsItem entries. getShowContent shows the service reply, or "" when it is null, and the base
 * class supplies the speak content. Every other accessor stores and returns its value as given,
 * with no defaults. getList hands back the same list reference that was passed to setList.
 */
package com.quarinex.kidim.msg.notice;

import java.util.List;

public class NoticeMsgBody3 extends NoticeMsgBody {

    /**
     * Both long times read 0 until they are set, so a 0 cannot be told apart from a missing time.
     */
    private long replyTime;
    private String totalPay;
    private String allGoodsCount;
    private String dealCode;
    /**
     * Spelled bdealcode with a lowercase c, unlike bdealCode in NoticeMsgBody10, so its accessors
     * are getBdealcode and setBdealcode, and one accessor name does not fit both classes.
     */
    private String bdealcode;
    private long reminderTime;
    private String customerServiceReply;
    private String commentContent;
    /**
     * The field and its accessors keep the spelling repleyType, and renaming them changes the
     * getRepleyType and setRepleyType names.
     */
    private String repleyType;
    private String orderId;
    /**
     * Null until setList is called, so callers that iterate it must check for null first.
     */
    private List<GoodsItem> list;

    @Override
    public String getShowContent() {
        // Only null is replaced. An empty reply is returned as the empty string it already is.
        return customerServiceReply == null ? "" : customerServiceReply;
    }

    public String getBdealcode() {
        return bdealcode;
    }

    public void setBdealcode(String bdealcode) {
        this.bdealcode = bdealcode;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public void setAllGoodsCount(String allGoodsCount) {
        this.allGoodsCount = allGoodsCount;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setCustomerServiceReply(String customerServiceReply) {
        this.customerServiceReply = customerServiceReply;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setRepleyType(String repleyType) {
        this.repleyType = repleyType;
    }

    public void setList(List<GoodsItem> list) {
        this.list = list;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public String getAllGoodsCount() {
        return allGoodsCount;
    }

    public String getDealCode() {
        return dealCode;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    public String getCustomerServiceReply() {
        return customerServiceReply;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getRepleyType() {
        return repleyType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<GoodsItem> getList() {
        return list;
    }

    /**
     * One goods line of the notice. Every field is a String, including count and price, so callers
     * must parse them before doing any arithmetic.
     */
    public static class GoodsItem {
        private String goodsCount;
        private String solidPrice;
        private String skuSaleAttr;
        private String goodsLogo;
        private String goodsName;
        private String skuId;

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public void setSolidPrice(String solidPrice) {
            this.solidPrice = solidPrice;
        }

        public void setSkuSaleAttr(String skuSaleAttr) {
            this.skuSaleAttr = skuSaleAttr;
        }

        public void setGoodsLogo(String goodsLogo) {
            this.goodsLogo = goodsLogo;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public String getSolidPrice() {
            return solidPrice;
        }

        public String getSkuSaleAttr() {
            return skuSaleAttr;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSkuId() {
            return skuId;
        }
    }
}
