/*
 * Holds the state of one picked picture or video as it moves through editing, filtering and
 * upload, and passes between Android components as a Parcelable. The upload state is an int code
 * read by the predicate methods, and a non-empty picWebUrl also counts as success. An optional
 * extEntry of the same type carries a second upload; the "Ext" methods and getProgress defer to
 * it. Equality follows uploadUri and timeStamp, while sort order follows position only.
 */
package com.quarinex.decoration.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import base.BaseModel;

public class BBSSharePicEntry implements BaseModel, Parcelable, Comparable<BBSSharePicEntry> {

    public int type = 0;
    public Uri rawUri;
    public Uri uploadUri;
    public String picWebUrl;
    public long duration;
    public int uploadStatus;
    public int progress;
    public BBSSharePicEntry extEntry;
    public String id;
    public boolean isEditing;
    public boolean hasClipped;
    public boolean hasSaved;
    public SparseArray<Uri> filterUris = new SparseArray<>();
    public int position;
    public int filterPosition;
    public int width;
    public int height;
    public long timeStamp;
    public boolean deleted;

    public BBSSharePicEntry() {
    }

    public BBSSharePicEntry(Uri rawUri) {
        this(0, rawUri);
    }

    /**
     * Both URIs start equal, so hasEdited is false until uploadUri is replaced. Key 0 of
     * filterUris keeps the unfiltered image, and the creation time later feeds equals.
     */
    public BBSSharePicEntry(int type, Uri rawUri) {
        this.type = type;
        this.rawUri = rawUri;
        this.uploadUri = rawUri;
        this.filterUris.put(0, rawUri);
        this.hasSaved = true;
        this.timeStamp = System.currentTimeMillis();

    }

    /**
     * Keeps only the key 0 entry; with one filter or none nothing changes.
     */
    public void clearFilters() {
        if (filterUris.size() > 1) {
            Uri normalUri = filterUris.get(0);
            filterUris.clear();
            filterUris.put(0, normalUri);
        }
    }

    public boolean extUploading() {
        if (extEntry != null) {
            return extEntry.uploading();
        }
        return false;
    }

    /**
     * Defers to extEntry when one is attached, recursing down the chain, so this entry's own
     * progress field is then ignored.
     */
    public int getProgress() {
        return extEntry != null ? extEntry.getProgress() : progress;
    }

    /**
     * A null rawUri always counts as unedited, whatever uploadUri holds.
     */
    public boolean hasEdited() {
        return null != rawUri && !rawUri.equals(uploadUri);
    }

    public boolean isVideo() {
        return type == 1;
    }

    /**
     * Once this entry counts as uploaded, only the attached extEntry is reset, so a finished
     * upload is kept; otherwise status and progress return to 0.
     */
    public void resetUploadStatus() {
        if (uploadSuccess() && extEntry != null) {
            extEntry.resetUploadStatus();
        } else {
            uploadStatus = 0;
            progress = 0;
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * With no extEntry this reports true, so an entry without a second upload counts as done for
     * that part; uploadExtFail and extUploading report false in the same case.
     */
    public boolean startExtUploaded() {
        if (extEntry != null) {
            return extEntry.startUploaded();
        } else {
            return true;
        }
    }

    public boolean startUploaded() {
        return 0 != uploadStatus;
    }

    public boolean uploadExtFail() {
        if (extEntry != null) {
            return extEntry.uploadFail();
        } else {
            return false;
        }
    }

    public boolean uploadExtSuccess() {
        if (extEntry != null) {
            return extEntry.uploadSuccess();
        } else {
            return true;
        }
    }

    /**
     * Fail needs status 4 and no web URL, while success needs status 3 or any non-empty web URL,
     * so a URL alone outweighs status 4.
     */
    public boolean uploadFail() {
        return TextUtils.isEmpty(picWebUrl) && 4 == uploadStatus;
    }

    public boolean uploadSuccess() {
        return !TextUtils.isEmpty(picWebUrl) || 3 == uploadStatus;
    }

    /**
     * Status 0 counts as uploading, so a fresh entry reads as in progress before any upload
     * starts.
     */
    public boolean uploading() {
        return 1 == uploadStatus || 2 == uploadStatus || 0 == uploadStatus;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value. Booleans travel as ints, with 1 meaning true.
     */
    public BBSSharePicEntry(Parcel in) {
        rawUri = in.readParcelable(Uri.class.getClassLoader());
        uploadUri = in.readParcelable(Uri.class.getClassLoader());
        picWebUrl = in.readString();
        duration = in.readLong();
        uploadStatus = in.readInt();
        progress = in.readInt();
        deleted = in.readInt() == 1;
        isEditing = in.readInt() == 1;
        hasClipped = in.readInt() == 1;
        hasSaved = in.readInt() == 1;
        position = in.readInt();
        filterPosition = in.readInt();
        timeStamp = in.readLong();
        width = in.readInt();
        height = in.readInt();
        type = in.readInt();
        extEntry = in.readParcelable(BBSSharePicEntry.class.getClassLoader());
    }

    public static final Creator<BBSSharePicEntry> CREATOR = new Creator<BBSSharePicEntry>() {
        @Override
        public BBSSharePicEntry createFromParcel(Parcel in) {
            return new BBSSharePicEntry(in);
        }

        @Override
        public BBSSharePicEntry[] newArray(int size) {
            return new BBSSharePicEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(rawUri, flags);
        dest.writeParcelable(uploadUri, flags);
        dest.writeString(picWebUrl);
        dest.writeLong(duration);
        dest.writeInt(uploadStatus);
        dest.writeInt(progress);
        dest.writeInt(deleted ? 1 : 0);
        dest.writeInt(isEditing ? 1 : 0);
        dest.writeInt(hasClipped ? 1 : 0);
        dest.writeInt(hasSaved ? 1 : 0);
        dest.writeInt(position);
        dest.writeInt(filterPosition);
        dest.writeLong(timeStamp);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(type);
        // extEntry is written as a nested Parcelable, so a chain of entries is written
        // recursively.
        dest.writeParcelable(extEntry, flags);
    }


    /**
     * Two entries match when uploadUri and timeStamp match. For example, the same Uri picked twice
     * in different milliseconds gives two unequal entries.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        BBSSharePicEntry other = (BBSSharePicEntry) obj;
        if (uploadUri == null) {
            if (other.uploadUri != null) {
                return false;
            }
        } else if (!uploadUri.equals(other.uploadUri)) {
            return false;
        }
        if (timeStamp != other.timeStamp) {
            return false;
        }
        return true;
    }

    /**
     * Orders by position alone, so entries with equal position compare as 0 even when equals
     * returns false.
     */
    @Override
    public int compareTo(BBSSharePicEntry o) {
        if (this.position > o.position) {
            return 1;
        } else if (this.position == o.position) {
            return 0;
        } else {
            return -1;
        }
    }
}
