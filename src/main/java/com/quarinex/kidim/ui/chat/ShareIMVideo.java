package com.quarinex.kidim.ui.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.album.model.Photo;

public class ShareIMVideo extends Photo {

    public String coverUrl;
    public int duration;
    public int videoWidth;
    public int videoHeight;

    public ShareIMVideo() {}

    public ShareIMVideo(Photo photo) {
        super(photo);
    }

    public ShareIMVideo(Parcel source) {
        super(source);

        coverUrl = source.readString();
        duration = source.readInt();
        videoWidth = source.readInt();
        videoHeight = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(coverUrl);
        dest.writeInt(duration);
        dest.writeInt(videoWidth);
        dest.writeInt(videoHeight);
    }

    public static final Parcelable.Creator<ShareIMVideo> CREATOR = new Parcelable.Creator<ShareIMVideo>() {
        public ShareIMVideo createFromParcel(Parcel source) {
            return new ShareIMVideo(source);
        }

        public ShareIMVideo[] newArray(int size) {
            return new ShareIMVideo[size];
        }
    };
}
