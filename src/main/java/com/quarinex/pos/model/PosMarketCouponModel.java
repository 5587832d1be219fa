/*
 * A coupon with a code, a name and an amount that can travel both as Serializable and as an
 * Android Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, and CREATOR rebuilds instances from a parcel through that constructor.
 */
package com.quarinex.pos.model;

import android.os.Parcel;
import android.os.Parcelable;

import annotation.ParcelModel;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
@ParcelModel
public class PosMarketCouponModel implements java.io.Serializable, Parcelable {
    private String couponCode;
    private String couponName;
    /**
     * An int, so it reads 0 when unset.
     */
    private int money;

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

    public void setMoney(int money) {
        this.money = money;
    }

    public PosMarketCouponModel() {
    }

    protected PosMarketCouponModel(Parcel in) {
        // Reads in exactly the order that writeToParcel writes: couponCode, couponName, then
        // money. A new field must be added at the same position in both methods, or the values
        // after it are read from the wrong slot.
        couponCode = in.readString();
        couponName = in.readString();
        money = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponCode);
        dest.writeString(couponName);
        dest.writeInt(money);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public
     * static final and keep the name CREATOR.
     */
    public static final Creator<PosMarketCouponModel> CREATOR = new Creator<PosMarketCouponModel>() {
        @Override
        public PosMarketCouponModel createFromParcel(Parcel in) {
            return new PosMarketCouponModel(in);
        }

        @Override
        public PosMarketCouponModel[] newArray(int size) {
            return new PosMarketCouponModel[size];
        }
    };
}
