package com.quarinex.album;

import java.io.Serializable;

/** What the album lets the user pick: images only or also videos, one or several (up to a count), cropped or not. */
public class AlbumMediaOptions implements Serializable {
    private boolean imageOnly = true;
    private boolean multiple;
    private boolean crop;
    private boolean showCamera;
    private int maxCount = 1;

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

    public static class Builder {
        private final AlbumMediaOptions options = new AlbumMediaOptions();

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

        public Builder imageAndVideo() {
            return setImageOnly(false);
        }

        /** The image options (edit before picking) are the album's own; nothing to set. */
        public Builder enableImageOptions() {
            return this;
        }

        public Builder excludeGif() {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            options.showCamera = showCamera;
            return this;
        }

        public Builder showCamera() {
            return showCamera(true);
        }

        public Builder showCamera(boolean showCamera) {
            options.showCamera = showCamera;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            options.maxCount = Math.max(1, maxCount);
            return this;
        }

        public Builder setMaxSelectCount(int maxCount) {
            return setMaxCount(maxCount);
        }

        public AlbumMediaOptions build() {
            return options;
        }
    }
}
