/*
 * Carries one media item's fields between the album screens and back to the caller as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must always change together. Whether an item is a video comes from its MIME
 * type, or from a positive duration when no type is known. That same choice picks the media-store
 * table used by getMediaUriOfId. The copy constructor duplicates every field and leaves a blank
 * photo when given null.
 */
package com.quarinex.album.model;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;

/** A picture or video picked from the album or taken with the camera. */
public class Photo implements Parcelable {
    public long id;
    public String path;
    public Uri uri;
    public String cropPath;
    public String thumbPath;
    public long fileSize;
    /** Length of a video in milliseconds (0 for pictures). */
    public long duration;
    public String mimeType;

    public Photo() {
    }

    /** A picture at {@code path} (its media-store id, if any, as text); {@code type} 0 is a picture. */
    public Photo(String id, String path, int type) {
        // Only an all-digit id is parsed: "42" gives 42, while null or "a1" gives 0.
        this.id = id != null && id.matches("\\d+") ? Long.parseLong(id) : 0;
        this.path = path;
    }

    public Photo(Photo other) {
        if (other != null) {
            id = other.id;
            path = other.path;
            uri = other.uri;
            cropPath = other.cropPath;
            thumbPath = other.thumbPath;
            fileSize = other.fileSize;
            duration = other.duration;
            mimeType = other.mimeType;
        }
    }

    public Photo(Parcel in) {
        id = in.readLong();
        path = in.readString();
        // Reads the Uri with its own class loader, matching the writeParcelable call in
        // writeToParcel.
        uri = in.readParcelable(Uri.class.getClassLoader());
        cropPath = in.readString();
        thumbPath = in.readString();
        fileSize = in.readLong();
        duration = in.readLong();
        mimeType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
        dest.writeString(cropPath);
        dest.writeString(thumbPath);
        dest.writeLong(fileSize);
        dest.writeLong(duration);
        dest.writeString(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isVideo() {
        // For example, MIME type "video/mp4" means a video and "image/jpeg" does not, even if a
        // duration is set. With no MIME type, a duration of 3000 counts as a video and 0 does not.
        return mimeType != null ? mimeType.startsWith("video") : duration > 0;
    }

    /** The uri of the media: the one it was picked with, else its file. */
    public Uri getMediaUri() {
        // A uri set on the photo wins; otherwise a file uri is built from the path, and the result
        // is null when both are missing.
        if (uri != null) {
            return uri;
        }
        return getMediaUriOfPath();
    }

    /** The media store uri of the media's id. */
    public Uri getMediaUriOfId() {
        Uri base = isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The id is appended as it stands, so a photo built without a numeric id gets 0 appended.
        return ContentUris.withAppendedId(base, id);
    }

    public Uri getMediaUriOfPath() {
        return path == null ? null : Uri.fromFile(new File(path));
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
