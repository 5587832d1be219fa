/*
 * An empty Parcelable: writeToParcel writes nothing and the Parcel constructor reads nothing, so
 * unparcelling always yields a fresh empty object. Any field added must be written and read in the
 * same order in both methods.
 */
package com.quarinex.pos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of a virtual-service order as the server sends it; no screen reads its fields yet, so it
 * is carried through a Parcel as it is.
 */
public class DiscountRemark implements Parcelable, java.io.Serializable {

    public DiscountRemark() {
    }

    protected DiscountRemark(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework looks this up by the exact name CREATOR, so it must stay public
     * static final.
     */
    public static final Creator<DiscountRemark> CREATOR = new Creator<DiscountRemark>() {
        @Override
        public DiscountRemark createFromParcel(Parcel in) {
            return new DiscountRemark(in);
        }

        @Override
        public DiscountRemark[] newArray(int size) {
            return new DiscountRemark[size];
        }
    };
}
