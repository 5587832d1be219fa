/*
 * Holds a campaign's invitation as three strings, and can be written either to an Android Parcel
 * or through Java serialization.
 */
package com.quarinex.decoration.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** The join-group invitation of a campaign (the group's QR code and texts). */
public class InviteData implements Parcelable, Serializable {
    private String qr_url;
    private String title;
    private String desc;

    public InviteData() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them. A field added to one
     * method must go to the same position in the other, or every later value is read into the
     * wrong field.
     */
    protected InviteData(Parcel in) {
        qr_url = in.readString();
        title = in.readString();
        desc = in.readString();
    }

    public String getQr_url() {
        return qr_url;
    }

    public void setQr_url(String qr_url) {
        this.qr_url = qr_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qr_url);
        dest.writeString(title);
        dest.writeString(desc);
    }

    /**
     * Android builds instances from a Parcel through this CREATOR; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<InviteData> CREATOR = new Creator<InviteData>() {
        @Override
        public InviteData createFromParcel(Parcel in) {
            return new InviteData(in);
        }

        @Override
        public InviteData[] newArray(int size) {
            return new InviteData[size];
        }
    };
}
