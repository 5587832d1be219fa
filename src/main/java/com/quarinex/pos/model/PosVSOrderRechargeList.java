/*
 * Carries no fields: it is Parcelable and Serializable so it can sit inside a larger order object,
 * but its Parcel write and read do nothing.
 */
package com.quarinex.pos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of a virtual-service order as the server sends it; no screen reads its fields yet, so it
 * is carried through a Parcel as it is.
 */
public class PosVSOrderRechargeList implements Parcelable, java.io.Serializable {

    public PosVSOrderRechargeList() {
    }

    /**
     * Reads nothing, matching writeToParcel; if fields are ever added, both must handle them in
     * the same order.
     */
    protected PosVSOrderRechargeList(Parcel in) {
    }

    /**
     * Writes nothing, so the Parcel position is unchanged and any value written after it in a
     * parent parcel stays aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PosVSOrderRechargeList> CREATOR = new Creator<PosVSOrderRechargeList>() {
        @Override
        public PosVSOrderRechargeList createFromParcel(Parcel in) {
            return new PosVSOrderRechargeList(in);
        }

        @Override
        public PosVSOrderRechargeList[] newArray(int size) {
            return new PosVSOrderRechargeList[size];
        }
    };
}
