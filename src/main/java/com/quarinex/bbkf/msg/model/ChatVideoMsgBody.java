/*
 * Describes a video attachment through a local path, remote URL, thumbnail, duration, size and
 * media status, and exposes them as a ChatFileSource of type VIDEO. The parcel carries all seven
 * fields after the ChatMsgBody part. JSON carries six of them, built on a fresh object rather than
 * the parent's: localUrl, width and height, plus the keys thumbnailurl, vediourl and length.
 * toJsonString drops localUrl from that JSON before producing text.
 */
package com.quarinex.bbkf.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.fileupdownload.file.KWFileType;

import org.json.JSONObject;

public class ChatVideoMsgBody extends ChatMsgBody implements ChatFileSource {
    public static final Parcelable.Creator<ChatVideoMsgBody> CREATOR = new Parcelable.Creator<ChatVideoMsgBody>() {
        @Override
        public ChatVideoMsgBody createFromParcel(Parcel parcel) {
            return new ChatVideoMsgBody(parcel);
        }

        @Override
        public ChatVideoMsgBody[] newArray(int i) {
            return new ChatVideoMsgBody[i];
        }
    };
    public long duration;
    /**
     * The URL fields start as empty strings rather than null.
     */
    public String localUrl = "";
    public String webUrl = "";
    public String thumbnailUrl = "";
    public int width;
    public int height;
    /**
     * mediaStatus travels only through the parcel; JSON neither writes nor reads it.
     */
    public int mediaStatus = 0;

    public ChatVideoMsgBody() {
    }

    public ChatVideoMsgBody(Parcel parcel) {
        super(parcel);
        this.localUrl = parcel.readString();
        this.thumbnailUrl = parcel.readString();
        this.webUrl = parcel.readString();
        this.duration = parcel.readLong();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.mediaStatus = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.localUrl);
        parcel.writeString(this.thumbnailUrl);
        parcel.writeString(this.webUrl);
        parcel.writeLong(this.duration);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.mediaStatus);
    }

    @Override
    public String toJsonString() {
        JSONObject jsonObject = (JSONObject) toJson();
        try {
            // localUrl is removed so the outgoing string holds only the remote fields; an
            // exception yields an empty string.
            jsonObject.remove("localUrl");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Object toJson() {
        // Starts from a new object, so the ChatMsgBody fields are not part of this JSON.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("localUrl", this.localUrl);
            jsonObject.put("thumbnailurl", this.thumbnailUrl);
            jsonObject.put("vediourl", this.webUrl);
            jsonObject.put("length", this.duration);
            jsonObject.put("width", this.width);
            jsonObject.put("height", this.height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseFromJson(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Missing keys give empty strings and zeros, and a parse failure leaves every field
            // unchanged.
            this.localUrl = jsonObject.optString("localUrl");
            this.thumbnailUrl = jsonObject.optString("thumbnailurl");
            this.webUrl = jsonObject.optString("vediourl");
            this.duration = jsonObject.optLong("length");
            this.width = jsonObject.optInt("width");
            this.height = jsonObject.optInt("height");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebUrl(String str) {
        this.webUrl = str;
    }

    @Override
    public String getWebUrl() {
        return this.webUrl;
    }

    @Override
    public String getFilePath() {
        // The file path is the local copy, while the remote address is kept separately in webUrl.
        return this.localUrl;
    }

    @Override
    public KWFileType getFileType() {
        return KWFileType.VIDEO;
    }

    @Override
    public String getVideoCoverUrl() {
        return this.thumbnailUrl;
    }

    @Override
    public void setVideoCoverUrl(String str) {
        this.thumbnailUrl = str;
    }

    @Override
    public String getShowContent() {
        // Returns a fixed bracketed label rather than any URL.
        return "[视频]";
    }
}
