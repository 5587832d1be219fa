/*
 * Bitmap sizing and picture-field callbacks for the decoration screens. scaleBitmap is a stateless
 * fit-inside scaler, and OnPicReadyListener is the hook a screen implements to shape the crop step
 * and to receive the resulting picture entry.
 */
package com.quarinex.decoration.utils;

import android.graphics.Bitmap;

import com.quarinex.decoration.model.BBSSharePicEntry;
import com.theartofdev.edmodo.cropper.CropImage;

/** Bitmap helpers of the decoration screens. */
public class BitmapUtil {

    /** A screen's picture field waiting for its picture: sets the crop, then takes the uploaded picture. */
    public interface OnPicReadyListener {
        /**
         * Returns the builder to use, so an implementation can set its options on the given
         * builder and hand it back.
         */
        CropImage.ActivityBuilder adjustCropOptions(CropImage.ActivityBuilder builder);

        void onSharePicReady(BBSSharePicEntry entry);
    }

    /** The bitmap fitted inside width x height, its aspect kept; as it is when that size is not known (0). */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Null input, a non-positive target or an empty source returns the argument itself,
        // unscaled.
        if (bitmap == null || width <= 0 || height <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return bitmap;
        }
        // The smaller ratio keeps the aspect. Example: 400x200 into 100x100 gives scale 0.25 and a
        // 100x50 result; the same image into 1000x1000 gives scale 2.5 and 1000x500, so small
        // images are enlarged.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Rounding can reach 0 on a very thin image (1000x1 into 100x100 gives height
        // round(0.1)=0), and createScaledBitmap rejects 0, so each side is kept at least 1.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
