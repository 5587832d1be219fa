/*
 * Stand-in for android-image-cropper (com.theartofdev.edmodo, not served by Maven Central): only the
 * members the app calls. It holds the crop settings; the crop screen itself is not part of the stand-in,
 * so a picture goes on uncropped (CropImage.crop hands it back as it is).
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private int aspectX;
        private int aspectY;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectX = aspectRatioX;
            this.aspectY = aspectRatioY;
            return this;
        }

        public int getAspectX() {
            return aspectX;
        }

        public int getAspectY() {
            return aspectY;
        }

        /** The picture after cropping: the stand-in does not crop, so it is the source. */
        public Uri crop() {
            return source;
        }
    }
}
