/*
 * Holds the picker settings and carries them between screens as a Parcel. Only the stored fields
 * travel; every fixed answer, such as the aspect, the callback id and the hooks, comes from code
 * on both sides. Builder writes straight into one instance, and build returns that same instance.
 * A builder used again after build therefore keeps changing options already handed out. The
 * defaults are images only, single pick, a count of one, no crop, camera hidden and no
 * compression.
 */
package com.quarinex.album;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.external.IAlbumVideoPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * What the album lets the user pick: images only or also videos, one or several (up to a count), cropped or not.
 * Parcelable: the album screen gets it in its intent (the adapter and video preview hooks stay in this process).
 */
public class AlbumMediaOptions implements Parcelable {
    /**
     * True offers images only; false also offers videos.
     */
    private boolean imageOnly = true;
    private boolean multiple;
    private boolean crop;
    private boolean showCamera;
    /**
     * Stays at least 1 when set through the Builder; the default is 1 as well.
     */
    private int maxCount = 1;
    private boolean compress;
    /**
     * Output size passed on as given; 0 unless setOutputSize was called.
     */
    private int outputX;
    private int outputY;
    /**
     * Uris of media already chosen; may be null, which haveMediaSelected treats as none.
     */
    private ArrayList<Uri> mediaListSelected;

    public AlbumMediaOptions() {
    }

    protected AlbumMediaOptions(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them; a new field must go at
        // the same spot in both, or every later field is read shifted.
        imageOnly = in.readInt() == 1;
        multiple = in.readInt() == 1;
        crop = in.readInt() == 1;
        showCamera = in.readInt() == 1;
        maxCount = in.readInt();
        compress = in.readInt() == 1;
        outputX = in.readInt();
        outputY = in.readInt();
        mediaListSelected = in.createTypedArrayList(Uri.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as the ints 1 or 0 and are read back with == 1.
        dest.writeInt(imageOnly ? 1 : 0);
        dest.writeInt(multiple ? 1 : 0);
        dest.writeInt(crop ? 1 : 0);
        dest.writeInt(showCamera ? 1 : 0);
        dest.writeInt(maxCount);
        dest.writeInt(compress ? 1 : 0);
        dest.writeInt(outputX);
        dest.writeInt(outputY);
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, so an unset list stays null.
        dest.writeTypedList(mediaListSelected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the options on the receiving side through the Parcel constructor.
     */
    public static final Creator<AlbumMediaOptions> CREATOR = new Creator<AlbumMediaOptions>() {
        @Override
        public AlbumMediaOptions createFromParcel(Parcel in) {
            return new AlbumMediaOptions(in);
        }

        @Override
        public AlbumMediaOptions[] newArray(int size) {
            return new AlbumMediaOptions[size];
        }
    };

    /**
     * Photos can always be picked; videos only when the options are not images-only.
     */
    public boolean canSelectPhoto() {
        return true;
    }

    public boolean canSelectVideo() {
        return !imageOnly;
    }

    /** Several videos are never offered by the options the callers build. */
    public boolean canSelectMultiVideo() {
        return false;
    }

    public boolean isCanSingleVideoPreview() {
        return false;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    /** The crop frame: square. */
    public int getAspectX() {
        return 1;
    }

    public int getAspectY() {
        return 1;
    }

    public List<Uri> getMediaListSelected() {
        return mediaListSelected;
    }

    public boolean haveMediaSelected() {
        return mediaListSelected != null && !mediaListSelected.isEmpty();
    }

    public int getExtraVideoExceptPhoto() {
        return 0;
    }

    public long getCropVideoDuration() {
        return 0;
    }

    public boolean isCropVideoBackground() {
        return false;
    }

    /** 0: the picks go back to the caller's onActivityResult (no AlbumCallbackActivity callback). */
    public int getCallbackId() {
        return 0;
    }

    public IAlbumAdapter getAlbumAdapter() {
        return null;
    }

    public IAlbumVideoPreview getVideoPreview() {
        return null;
    }

    /**
     * The same as the no-argument constructor: the field defaults.
     */
    public static AlbumMediaOptions createDefault() {
        return new AlbumMediaOptions();
    }

    public boolean isImageOnly() {
        return imageOnly;
    }

    public boolean canSelectMultiPhoto() {
        return multiple;
    }

    public boolean canCrop() {
        return crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** Whether the caller asked for compressed pictures (the system picker hands them on as picked). */
    public boolean isCompress() {
        return compress;
    }

    public static class Builder {
        /**
         * The one instance that build hands out; every builder call writes into it directly.
         */
        private final AlbumMediaOptions options = new AlbumMediaOptions();

        /**
         * imageOnly, selectImage, excludeVideo and setImageOnly() all set images only; most
         * setters below are likewise aliases for a few fields.
         */
        public Builder imageOnly() {
            options.imageOnly = true;
            return this;
        }

        public Builder selectImage() {
            return imageOnly();
        }

        public Builder excludeVideo() {
            return imageOnly();
        }

        public Builder setImageOnly(boolean imageOnly) {
            options.imageOnly = imageOnly;
            return this;
        }

        public Builder multiSelect() {
            options.multiple = true;
            return this;
        }

        public Builder multiple() {
            return multiSelect();
        }

        public Builder setMultiple(boolean multiple) {
            options.multiple = multiple;
            return this;
        }

        public Builder setCrop(boolean crop) {
            options.crop = crop;
            return this;
        }

        public Builder setCropEnabled(boolean crop) {
            return setCrop(crop);
        }

        public Builder enableCrop() {
            return setCrop(true);
        }

        /** Videos only: the album shows every kind of media (it has no video-only view). */
        public Builder videoOnly() {
            return setImageOnly(false);
        }

        /**
         * Same as videoOnly: both only clear imageOnly.
         */
        public Builder imageAndVideo() {
            return setImageOnly(false);
        }

        /** The image options (edit before picking) are the album's own; nothing to set. */
        public Builder enableImageOptions() {
            return this;
        }

        /**
         * Accepted for callers but changes no field.
         */
        public Builder excludeGif() {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            options.showCamera = showCamera;
            return this;
        }

        public Builder showCamera() {
            // setShowCamera, showCamera and setCameraEnabled all write the same field.
            return showCamera(true);
        }

        public Builder showCamera(boolean showCamera) {
            options.showCamera = showCamera;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            // Counts below 1 become 1, so setMaxCount(0) or setMaxCount(-3) gives 1.
            options.maxCount = Math.max(1, maxCount);
            return this;
        }

        public Builder setMaxSelectCount(int maxCount) {
            return setMaxCount(maxCount);
        }

        public Builder setImageOnly() {
            return setImageOnly(true);
        }

        public Builder setMultiple() {
            return setMultiple(true);
        }

        public Builder setCompress(boolean compress) {
            options.compress = compress;
            return this;
        }

        public Builder setVideoEnabled(boolean enabled) {
            // Inverts the flag: enabling video clears imageOnly.
            return setImageOnly(!enabled);
        }

        public Builder setCameraEnabled(boolean enabled) {
            return showCamera(enabled);
        }

        public Builder setSingleMode() {
            return setMultiple(false);
        }

        public Builder setMultiplePick(boolean multiple) {
            return setMultiple(multiple);
        }

        /**
         * Leaves every field as it is.
         */
        public Builder setDefaults() {
            return this;
        }

        public Builder setCanCrop(boolean crop) {
            return setCrop(crop);
        }

        public Builder setOutputSize(int outputX, int outputY) {
            options.outputX = outputX;
            options.outputY = outputY;
            return this;
        }

        public Builder setMediaListSelected(ArrayList<Uri> selected) {
            // The list is stored, not copied, so later changes to it show in the options.
            options.mediaListSelected = selected;
            return this;
        }

        public AlbumMediaOptions build() {
            // Returns the builder's own instance, not a copy.
            return options;
        }
    }
}
