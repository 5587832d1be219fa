/*
 * Holds the fields of an order notice: title, jump link, order type, product, count, money,
 * receiver details, deal codes, receive tip and order time. The getters for tip, product name,
 * money, receiver name, phone and address, receive tip and order time turn a null or empty field
 * into "". getTotalCount turns a null or empty count into "0". The remaining getters return the
 * field as stored, which may be null. getShowContent shows the tip text, and the speak content
 * comes from the NoticeMsgBody base.
 */
package com.quarinex.kidim.msg.notice;

import android.text.TextUtils;

public class NoticeMsgBody10 extends NoticeMsgBody {
    private String msgTitle;
    private String jumpUrl;
    private String orderType;
    private String tip;
    private String productSkuid;
    private String productUrl;
    private String productName;
    private String totalCount;
    private String totalMoney;
    private String receiveName;
    private String receivePhone;
    private String receiveAddress;
    private String dealCode;
    private String bdealCode;
    private String receiveTip;
    private String orderTime;

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    /**
     * Returned without a default, so this is null until setJumpUrl is given a value.
     */
    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTip() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one gives ""
        // here, while a tip of a single space is returned unchanged.
        if (TextUtils.isEmpty(tip)) {
            return "";
        }
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getProductSkuid() {
        return productSkuid;
    }

    public void setProductSkuid(String productSkuid) {
        this.productSkuid = productSkuid;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductName() {
        if (TextUtils.isEmpty(productName)) {
            return "";
        }
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTotalCount() {
        // An empty count reads as "0" rather than "", so a body with no totalCount shows "0". A
        // non-numeric value such as "abc" passes through unchanged, so callers that parse it must
        // handle that.
        if (TextUtils.isEmpty(totalCount)) {
            return "0";
        }
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalMoney() {
        if (TextUtils.isEmpty(totalMoney)) {
            return "";
        }
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getReceiveName() {
        if (TextUtils.isEmpty(receiveName)) {
            return "";
        }
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        if (TextUtils.isEmpty(receivePhone)) {
            return "";
        }
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getReceiveAddress() {
        if (TextUtils.isEmpty(receiveAddress)) {
            return "";
        }
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    /**
     * Unlike the defaulting getters above, dealCode and bdealCode are returned as stored and may
     * be null.
     */
    public String getDealCode() {
        return dealCode;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public String getBdealCode() {
        return bdealCode;
    }

    public void setBdealCode(String bdealCode) {
        this.bdealCode = bdealCode;
    }

    public String getReceiveTip() {
        if (TextUtils.isEmpty(receiveTip)) {
            return "";
        }
        return receiveTip;
    }

    public void setReceiveTip(String receiveTip) {
        this.receiveTip = receiveTip;
    }

    public String getOrderTime() {
        if (TextUtils.isEmpty(orderTime)) {
            return "";
        }
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    @Override
    public String getShowContent() {
        // This tests tip only for null instead of calling getTip. A null tip and an empty tip both
        // give "", so the result matches getTip for every input.
        return tip == null ? "" : tip;
    }
}
