/*
 * Holds the outcome of one payment as the server returns it: result code and trade state,
 * out_trade_no, the total and discount amounts, the pay type and sub type, and sub_mch_id. Two
 * nested lists break the payment down. FundChannelListBean gives an amount per fund channel, and
 * WalletBonusDetail gives recharge and bonus shares per goods and SKU. PaidListBean reuses both
 * nested types, so the lists can be moved from a response into a paid line unchanged. Every amount
 * here is a String, and wallet_bonus_type is the only number.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PayResponseModel extends com.quarinex.basic.network.bean.ExBaseEntity implements java.io.Serializable {
    /**
     * result_code and trade_state are plain text as received. The class does not interpret them,
     * so any test for success is left to the caller.
     */
    private String result_code;
    private String trade_state;
    private String out_trade_no;
    private String total_fee;
    private String pay_type;
    private String sub_pay_type;
    private String sub_mch_id;
    private String discount_amount;
    /**
     * A primitive int, so it reads 0 when it is never set.
     */
    private int wallet_bonus_type;
    private List<FundChannelListBean> fund_channel_list;
    private List<WalletBonusDetail> wallet_bonus_detail;

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getTrade_state() {
        return trade_state;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getSub_pay_type() {
        return sub_pay_type;
    }

    public void setSub_pay_type(String sub_pay_type) {
        this.sub_pay_type = sub_pay_type;
    }

    public String getSub_mch_id() {
        return sub_mch_id;
    }

    public void setSub_mch_id(String sub_mch_id) {
        this.sub_mch_id = sub_mch_id;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public int getWallet_bonus_type() {
        return wallet_bonus_type;
    }

    public void setWallet_bonus_type(int wallet_bonus_type) {
        this.wallet_bonus_type = wallet_bonus_type;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that change it change this response.
     * It is null until set.
     */
    public List<FundChannelListBean> getFund_channel_list() {
        return fund_channel_list;
    }

    public void setFund_channel_list(List<FundChannelListBean> fund_channel_list) {
        this.fund_channel_list = fund_channel_list;
    }

    public List<WalletBonusDetail> getWallet_bonus_detail() {
        return wallet_bonus_detail;
    }

    public void setWallet_bonus_detail(List<WalletBonusDetail> wallet_bonus_detail) {
        this.wallet_bonus_detail = wallet_bonus_detail;
    }

    /**
     * Static, so it can be created and serialized without a PayResponseModel. Both fields are
     * text, and amount must be parsed before amounts are added up across channels.
     */
    public static class FundChannelListBean implements java.io.Serializable {
        private String fund_channel;
        private String amount;

        public String getFund_channel() {
            return fund_channel;
        }

        public void setFund_channel(String fund_channel) {
            this.fund_channel = fund_channel;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * One entry of wallet_bonus_detail, keyed by skuId, goodsId and goodsExtraId. The recharge and
     * bonus shares are kept as text, and nothing here checks that they add up to total_fee.
     */
    public static class WalletBonusDetail implements java.io.Serializable {
        private String skuId;
        private String goodsId;
        private String goodsExtraId;
        private String rechargeSharePrice;
        private String bonusSharePrice;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsExtraId() {
            return goodsExtraId;
        }

        public void setGoodsExtraId(String goodsExtraId) {
            this.goodsExtraId = goodsExtraId;
        }

        public String getRechargeSharePrice() {
            return rechargeSharePrice;
        }

        public void setRechargeSharePrice(String rechargeSharePrice) {
            this.rechargeSharePrice = rechargeSharePrice;
        }

        public String getBonusSharePrice() {
            return bonusSharePrice;
        }

        public void setBonusSharePrice(String bonusSharePrice) {
            this.bonusSharePrice = bonusSharePrice;
        }
    }
}
