/*
 * Describes one payment line: how it was paid (interface code, payment code and name), the
 * amounts, the trading and center water numbers, a card code and a pay flag, plus fund channel and
 * wallet bonus lists. It borrows PayResponseModel's nested FundChannelListBean and
 * WalletBonusDetail types, so the lists from a pay result can be stored here unchanged. Amounts
 * come in mixed types: payMoney is an int while redMoney and total_fee are text, so any sum across
 * them needs parsing first.
 */
package com.quarinex.pos.model;


import java.util.List;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PaidListBean implements java.io.Serializable {
    private String interfaceCode;
    private String paymentCode;
    private String paymentName;
    /**
     * A primitive int, so an unset amount reads 0 and no fractional part can be held.
     */
    private int payMoney;
    private String redMoney;
    private String walletCoupon;
    private String tradingWaterNo;
    private String centerWaterNo;
    /**
     * A separate field from centerWaterNo with its own accessors (note the lower-case c in
     * getOldcenterWaterNo). Nothing in this class copies or compares the two.
     */
    private String oldcenterWaterNo;
    private String cardCode;
    private String payFlag;

    public String getInterfaceCode() {
        return interfaceCode;
    }

    public void setInterfaceCode(String interfaceCode) {
        this.interfaceCode = interfaceCode;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public String getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(String redMoney) {
        this.redMoney = redMoney;
    }

    public String getWalletCoupon() {
        return walletCoupon;
    }

    public void setWalletCoupon(String walletCoupon) {
        this.walletCoupon = walletCoupon;
    }

    public String getTradingWaterNo() {
        return tradingWaterNo;
    }

    public void setTradingWaterNo(String tradingWaterNo) {
        this.tradingWaterNo = tradingWaterNo;
    }

    public String getCenterWaterNo() {
        return centerWaterNo;
    }

    public void setCenterWaterNo(String centerWaterNo) {
        this.centerWaterNo = centerWaterNo;
    }

    public String getOldcenterWaterNo() {
        return oldcenterWaterNo;
    }

    public void setOldcenterWaterNo(String oldcenterWaterNo) {
        this.oldcenterWaterNo = oldcenterWaterNo;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    /**
     * These use the same element types as PayResponseModel, so a list taken from a pay result can
     * be set here as is. The setter stores the reference, so later changes to that list show
     * through both beans.
     */
    private List<PayResponseModel.FundChannelListBean> fund_channel_list;
    /**
     * Reads 0 when not set, like the field of the same name in PayResponseModel.
     */
    private int wallet_bonus_type;
    private List<PayResponseModel.WalletBonusDetail> wallet_bonus_detail;
    private String total_fee;

    public List<PayResponseModel.FundChannelListBean> getFund_channel_list() {
        return fund_channel_list;
    }

    public void setFund_channel_list(List<PayResponseModel.FundChannelListBean> fund_channel_list) {
        this.fund_channel_list = fund_channel_list;
    }

    public int getWallet_bonus_type() {
        return wallet_bonus_type;
    }

    public void setWallet_bonus_type(int wallet_bonus_type) {
        this.wallet_bonus_type = wallet_bonus_type;
    }

    public List<PayResponseModel.WalletBonusDetail> getWallet_bonus_detail() {
        return wallet_bonus_detail;
    }

    public void setWallet_bonus_detail(List<PayResponseModel.WalletBonusDetail> wallet_bonus_detail) {
        this.wallet_bonus_detail = wallet_bonus_detail;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }
}
