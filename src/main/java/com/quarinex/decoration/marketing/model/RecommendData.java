/*
 * Holds a campaign's recommendation as avatar, text and video strings, which can be written either
 * to an Android Parcel or through Java serialization.
 */
package com.quarinex.decoration.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** The recommendation of a campaign (the recommender's avatar, text and video). */
public class RecommendData implements Parcelable, Serializable {
    private String avatar;
    private String text;
    private String video;

    public RecommendData() {
    }

    /**
     * Reads avatar, text and video in the order writeToParcel writes them. Parcel values carry no
     * names, so if the two methods drift apart in order, the video would land in text.
     */
    protected RecommendData(Parcel in) {
        avatar = in.readString();
        text = in.readString();
        video = in.readString();
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(text);
        dest.writeString(video);
    }

    /**
     * Android uses this CREATOR to rebuild a RecommendData from a Parcel.
     */
    public static final Creator<RecommendData> CREATOR = new Creator<RecommendData>() {
        @Override
        public RecommendData createFromParcel(Parcel in) {
            return new RecommendData(in);
        }

        @Override
        public RecommendData[] newArray(int size) {
            return new RecommendData[size];
        }
    };
}
