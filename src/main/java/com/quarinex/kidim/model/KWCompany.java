/*
 * Carries one transfer target between screens as an Android Parcel. writeToParcel writes id, name,
 * displayName and the selected flag in that order, and the Parcel constructor reads them back in
 * the same order, so a new field must go in at the same place in both. The public constructor sets
 * only id and name, leaving displayName null and selected false.
 */
package com.quarinex.kidim.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A company a customer-service chat can be transferred to. */
public class KWCompany implements Parcelable {

    private String id;
    private String name;
    private String displayName;
    private boolean selected;

    public KWCompany(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected KWCompany(Parcel in) {
        id = in.readString();
        name = in.readString();
        displayName = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        selected = in.readByte() != 0;
    }

    public static final Creator<KWCompany> CREATOR = new Creator<KWCompany>() {
        @Override
        public KWCompany createFromParcel(Parcel in) {
            return new KWCompany(in);
        }

        @Override
        public KWCompany[] newArray(int size) {
            return new KWCompany[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The name as the search list highlights it; empty once chosen. */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
