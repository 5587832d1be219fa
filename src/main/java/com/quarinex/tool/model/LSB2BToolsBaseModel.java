/*
 * Holds one tool's fields and carries them between screens as a Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so a new field must go in the
 * same place in both. The local image resource and the selected flag are transient, which leaves
 * them out of Java serialization, but both still travel in the Parcel.
 */
package com.quarinex.tool.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tool: its name, icon (a picture URL or a bundled drawable), the link it opens, its
 * permission id and privilege type ("0" or empty: open to everyone), and whether it is in the
 * user's custom menu.
 */
public class LSB2BToolsBaseModel implements Parcelable {
    private String text;
    private String image;
    private String link;
    private String limitId;
    private String privilegeType;
    private String stcatename;
    /**
     * 0 when no bundled drawable has been set, since int fields start at 0.
     */
    private transient int localImageRes;
    private transient boolean selected;

    public LSB2BToolsBaseModel() {
    }

    protected LSB2BToolsBaseModel(Parcel in) {
        text = in.readString();
        image = in.readString();
        link = in.readString();
        limitId = in.readString();
        privilegeType = in.readString();
        stcatename = in.readString();
        localImageRes = in.readInt();
        // Any non-zero byte reads as selected; writeToParcel writes only 1 or 0.
        selected = in.readByte() != 0;
    }

    /**
     * Required by Parcelable: rebuilds a tool from a Parcel and makes typed arrays.
     */
    public static final Creator<LSB2BToolsBaseModel> CREATOR = new Creator<LSB2BToolsBaseModel>() {
        @Override
        public LSB2BToolsBaseModel createFromParcel(Parcel in) {
            return new LSB2BToolsBaseModel(in);
        }

        @Override
        public LSB2BToolsBaseModel[] newArray(int size) {
            return new LSB2BToolsBaseModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(image);
        dest.writeString(link);
        dest.writeString(limitId);
        dest.writeString(privilegeType);
        dest.writeString(stcatename);
        dest.writeInt(localImageRes);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getLimitId() { return limitId; }
    public void setLimitId(String limitId) { this.limitId = limitId; }
    public String getPrivilegeType() { return privilegeType; }
    public void setPrivilegeType(String privilegeType) { this.privilegeType = privilegeType; }
    public String getStcatename() { return stcatename; }
    public void setStcatename(String stcatename) { this.stcatename = stcatename; }
    public int getLocalImageRes() { return localImageRes; }
    public void setLocalImageRes(int localImageRes) { this.localImageRes = localImageRes; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    /**
     * Toggles selection, the same as setSelected(!isSelected()).
     */
    public void changeSelectedState() {
        selected = !selected;
    }
}
