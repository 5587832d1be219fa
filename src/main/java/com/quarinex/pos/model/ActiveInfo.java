/*
 * Parcelable and Serializable model with no fields. writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so every instance comes out of a Parcel as a new empty object.
 */
package com.quarinex.pos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of a virtual-service order as the server sends it; no screen reads its fields yet, so it
 * is carried through a Parcel as it is.
 */
public class ActiveInfo implements Parcelable, java.io.Serializable {

    public ActiveInfo() {
    }

    protected ActiveInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding the class from a
     * Parcel, so it must keep that name.
     */
    public static final Creator<ActiveInfo> CREATOR = new Creator<ActiveInfo>() {
        @Override
        public ActiveInfo createFromParcel(Parcel in) {
            return new ActiveInfo(in);
        }

        @Override
        public ActiveInfo[] newArray(int size) {
            return new ActiveInfo[size];
        }
    };
}
