/*
 * Carries a return's member uid and pay-back amount as two strings, and can travel either by Java
 * serialization or as a Parcel. The Parcel form is hand-written: writeToParcel writes uid then
 * realReturnPay, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * that order. A new field must be added at the same place in both, or every later value shifts.
 */
package com.quarinex.pos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A virtual-service return (cancelled settlement) as the return cashier submits it: the member (uid)
 * and the amount to hand back (realReturnPay, fen; "0" for a return with nothing to pay back).
 */
public class PosVSCashierReturnModel implements java.io.Serializable, Parcelable {

    private String uid;
    /**
     * Kept as a string, so the caller must parse it before any arithmetic or comparison with other
     * amounts.
     */
    private String realReturnPay;

    /**
     * Empty constructor for building the model with setters before it is submitted.
     */
    public PosVSCashierReturnModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: uid first, then realReturnPay; a null
     * string written by writeString comes back as null.
     */
    protected PosVSCashierReturnModel(Parcel in) {
        uid = in.readString();
        realReturnPay = in.readString();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRealReturnPay() {
        return realReturnPay;
    }

    public void setRealReturnPay(String realReturnPay) {
        this.realReturnPay = realReturnPay;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(realReturnPay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PosVSCashierReturnModel> CREATOR = new Creator<PosVSCashierReturnModel>() {
        @Override
        public PosVSCashierReturnModel createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor so the read order lives in one place.
            return new PosVSCashierReturnModel(in);
        }

        @Override
        public PosVSCashierReturnModel[] newArray(int size) {
            return new PosVSCashierReturnModel[size];
        }
    };
}
