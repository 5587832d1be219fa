/*
 * Rounds a bitmap's corners as a Glide transformation. equals, hashCode and the disk cache key all
 * include the radius, so Glide reuses a cached result only for the same radius.
 */
package corner;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** Rounds the picture's corners by a radius in pixels (0: left as it is). */
public class RoundTransformation extends BitmapTransformation {

    /**
     * This is the prefix of both the hash and the disk cache key; changing it stops earlier
     * disk-cached results from matching.
     */
    private static final String ID = "corner.RoundTransformation";
    private final int radius;

    /**
     * The context is not stored; only the radius is kept.
     */
    public RoundTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A radius of 0 or less returns the input bitmap itself, with no new bitmap drawn.
        return radius > 0 ? TransformationUtils.roundedCorners(pool, toTransform, radius) : toTransform;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransformation && ((RoundTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radius 12 feeds the bytes of "corner.RoundTransformation12", encoded in
        // Glide's CHARSET, into the digest.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
