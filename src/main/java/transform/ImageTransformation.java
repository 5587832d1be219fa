/*
 * Fits a bitmap inside the requested size with Glide's fitCenter. A fixed id string keys it, so
 * every instance shares the same memory and disk cache entries.
 */
package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * The app's image transformation for CMS icons and poster pictures: the whole image fitted inside
 * the target size, its aspect kept (nothing cut off).
 */
public class ImageTransformation extends BitmapTransformation {

    /**
     * This string drives both hashCode and the disk-cache key. Renaming it makes results cached
     * earlier on disk go unused.
     */
    private static final String ID = "transform.ImageTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // fitCenter scales by the smaller of the two ratios. For example, 400x200 into 100x100
        // gives 100x50.
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any instance is equal to any other, which matches the constant hashCode.
        return o instanceof ImageTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET is Glide's Key charset (UTF-8), so the key bytes do not depend on the device's
        // default charset.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
