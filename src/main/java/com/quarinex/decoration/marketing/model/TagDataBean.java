/*
 * Carries a campaign tag's id and name, and can travel between Android components either as a
 * Parcelable or as a Serializable.
 */
package com.quarinex.decoration.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A service tag of a campaign (id and name). */
public class TagDataBean implements Parcelable, Serializable {
    private String id;
    private String name;

    public TagDataBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, id then name; changing one side
     * without the other swaps or shifts the values.
     */
    protected TagDataBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    /**
     * Android looks up this factory by the public static name CREATOR when unparceling, so it must
     * keep that name.
     */
    public static final Creator<TagDataBean> CREATOR = new Creator<TagDataBean>() {
        @Override
        public TagDataBean createFromParcel(Parcel in) {
            return new TagDataBean(in);
        }

        @Override
        public TagDataBean[] newArray(int size) {
            return new TagDataBean[size];
        }
    };
}
