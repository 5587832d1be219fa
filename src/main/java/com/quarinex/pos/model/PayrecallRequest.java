/*
 * Collects the fields of one pay request: platform and pay numbers, the pay detail as one String,
 * a remark, a wallet coupon, a free-form give discount, a wallet discount with per-SKU amounts,
 * and the list of coupons paid with, plus a timestamp and sign. PayVouchersDetail is both
 * Serializable and Parcelable, so the same coupon objects can travel inside this request and
 * between Android components. WalletDiscountBean and its SkuListBean are plain Serializable beans
 * whose amounts are text.
 */
package com.quarinex.pos.model;

import android.os.Parcelable.Creator;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PayrecallRequest implements java.io.Serializable {
    private String _platform_num;
    private String paynumber;
    /**
     * A single String, not a list, so any structure inside it is built by the caller before it is
     * set.
     */
    private String payDetail;
    private String timestamp;
    private String sign;
    private String remark;
    private String walletCoupon;
    /**
     * Typed Object, so any value is accepted and nothing here checks its type, which means readers
     * must cast or inspect it. If the value is not Serializable, Java serialization of this
     * request fails with NotSerializableException.
     */
    private Object giveDiscount;
    private WalletDiscountBean walletDiscount;
    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList.
     */
    private ArrayList<PayVouchersDetail> payVouchersDetail;

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getPaynumber() {
        return paynumber;
    }

    public void setPaynumber(String paynumber) {
        this.paynumber = paynumber;
    }

    public String getPayDetail() {
        return payDetail;
    }

    public void setPayDetail(String payDetail) {
        this.payDetail = payDetail;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWalletCoupon() {
        return walletCoupon;
    }

    public void setWalletCoupon(String walletCoupon) {
        this.walletCoupon = walletCoupon;
    }

    public Object getGiveDiscount() {
        return giveDiscount;
    }

    public void setGiveDiscount(Object giveDiscount) {
        this.giveDiscount = giveDiscount;
    }

    public WalletDiscountBean getWalletDiscount() {
        return walletDiscount;
    }

    public void setWalletDiscount(WalletDiscountBean walletDiscount) {
        this.walletDiscount = walletDiscount;
    }

    public ArrayList<PayVouchersDetail> getPayVouchersDetail() {
        return payVouchersDetail;
    }

    public void setPayVouchersDetail(ArrayList<PayVouchersDetail> payVouchersDetail) {
        this.payVouchersDetail = payVouchersDetail;
    }

    /** A market coupon paid with; the coupon screen hands the list back as Parcelables. */
    public static class PayVouchersDetail implements java.io.Serializable, android.os.Parcelable {
        private String couponCode;
        private String couponName;
        private int money;

        /**
         * Lets code build a detail and fill it through the setters, while the Parcel constructor
         * below is the one CREATOR calls.
         */
        public PayVouchersDetail() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: two strings, then an
         * int. Changing one side without the other would shift the values, for example putting the
         * coupon name into couponCode.
         */
        protected PayVouchersDetail(android.os.Parcel in) {
            couponCode = in.readString();
            couponName = in.readString();
            money = in.readInt();
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(couponCode);
            dest.writeString(couponName);
            dest.writeInt(money);
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static final field named CREATOR to rebuild the object from
         * a Parcel, so its name and modifiers must stay. newArray lets the platform make a typed
         * array of the requested size.
         */
        public static final Creator<PayVouchersDetail> CREATOR = new Creator<PayVouchersDetail>() {
            @Override
            public PayVouchersDetail createFromParcel(android.os.Parcel in) {
                return new PayVouchersDetail(in);
            }

            @Override
            public PayVouchersDetail[] newArray(int size) {
                return new PayVouchersDetail[size];
            }
        };

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getMoney() {
            return money;
        }

        /**
         * An int, so a coupon amount is a whole number and reads 0 if never set.
         */
        public void setMoney(int money) {
            this.money = money;
        }
    }

    /**
     * Static nested, so it can be built on its own. totalAmount, luckyMoney and redPackType are
     * text as received, and skuList, which is null until set, breaks the discount down per SKU.
     */
    public static class WalletDiscountBean implements java.io.Serializable {
        private String totalAmount;
        private String luckyMoney;
        private String redPackType;
        private List<SkuListBean> skuList;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getLuckyMoney() {
            return luckyMoney;
        }

        public void setLuckyMoney(String luckyMoney) {
            this.luckyMoney = luckyMoney;
        }

        public String getRedPackType() {
            return redPackType;
        }

        public void setRedPackType(String redPackType) {
            this.redPackType = redPackType;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<SkuListBean> skuList) {
            this.skuList = skuList;
        }

        /**
         * One SKU's part of the wallet discount, keyed by skuId, skuErpCode and skuTradeId, with
         * renewAmount and luckyAmount as text. Nothing checks that their sum matches totalAmount
         * or luckyMoney.
         */
        public static class SkuListBean implements java.io.Serializable {
            private String skuId;
            private String skuErpCode;
            private String skuTradeId;
            private String renewAmount;
            private String luckyAmount;

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getSkuErpCode() {
                return skuErpCode;
            }

            public void setSkuErpCode(String skuErpCode) {
                this.skuErpCode = skuErpCode;
            }

            public String getSkuTradeId() {
                return skuTradeId;
            }

            public void setSkuTradeId(String skuTradeId) {
                this.skuTradeId = skuTradeId;
            }

            public String getRenewAmount() {
                return renewAmount;
            }

            public void setRenewAmount(String renewAmount) {
                this.renewAmount = renewAmount;
            }

            public String getLuckyAmount() {
                return luckyAmount;
            }

            public void setLuckyAmount(String luckyAmount) {
                this.luckyAmount = luckyAmount;
            }
        }
    }
}
