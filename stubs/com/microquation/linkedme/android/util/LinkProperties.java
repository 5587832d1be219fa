/*
 * Stand-in for the LinkedME deep-link SDK's LinkProperties (the SDK is not served): the link's
 * control parameters (view_url, tracker_info ...) that the SDK hands the app's middle page as the
 * parcelable extra "lmLinkProperties".
 */
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class LinkProperties implements Parcelable {

    private final HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties() {
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(controlParams.size());
        for (java.util.Map.Entry<String, String> e : controlParams.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            LinkProperties properties = new LinkProperties();
            for (int i = in.readInt(); i > 0; i--) {
                properties.controlParams.put(in.readString(), in.readString());
            }
            return properties;
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
