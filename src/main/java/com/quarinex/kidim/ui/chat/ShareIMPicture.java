package com.quarinex.kidim.ui.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.album.model.Photo;

public class ShareIMPicture extends Photo {

    public String remark;
    public int width;
    public int height;

    public ShareIMPicture() {}

    public ShareIMPicture(Photo photo) {
        super(photo);
    }

    public ShareIMPicture(Parcel source) {
        super(source);

        remark = source.readString();
        width = source.readInt();
        height = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(remark);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Parcelable.Creator<ShareIMPicture> CREATOR = new Parcelable.Creator<ShareIMPicture>() {
        public ShareIMPicture createFromParcel(Parcel source) {
            return new ShareIMPicture(source);
        }

        public ShareIMPicture[] newArray(int size) {
            return new ShareIMPicture[size];
        }
    };
}
