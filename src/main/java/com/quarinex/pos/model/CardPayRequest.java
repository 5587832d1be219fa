/*
 * Request body for paying with a card. It carries the member (uid, nickname, name, mobile), the
 * order code, card pay type, password, payment code, who created the request and the store. It
 * also carries a source number, the amount and a virtualSku. Every field has a plain getter and
 * setter with no checks, so whatever builds the request decides what values are valid.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class CardPayRequest implements java.io.Serializable {
    private String uid;
    private String userNickname;
    private String userName;
    private String userMobile;
    private String orderCode;
    private String cardPayType;
    private String password;
    private String paymentCode;
    private String createPin;
    private String createPinName;
    private String storeCode;
    private String storeName;
    /**
     * source and payAmount are primitive ints, so they read as 0 when never set, while the string
     * fields read as null.
     */
    private int source;
    /**
     * payAmount is taken as given; nothing here converts its unit or checks that it is positive.
     */
    private int payAmount;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCardPayType() {
        return cardPayType;
    }

    public void setCardPayType(String cardPayType) {
        this.cardPayType = cardPayType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getCreatePin() {
        return createPin;
    }

    public void setCreatePin(String createPin) {
        this.createPin = createPin;
    }

    public String getCreatePinName() {
        return createPinName;
    }

    public void setCreatePinName(String createPinName) {
        this.createPinName = createPinName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * virtualSku sits after the accessors but is an ordinary field, serialized with the rest, and
     * null until set.
     */
    private String virtualSku;

    public String getVirtualSku() {
        return virtualSku;
    }

    public void setVirtualSku(String virtualSku) {
        this.virtualSku = virtualSku;
    }
}
