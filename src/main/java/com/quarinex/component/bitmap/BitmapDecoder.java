/*
 * Decodes Android bitmaps from byte arrays, database blobs, file descriptors, file paths,
 * resources and content URIs, optionally bounded to a requested size. Each scaled decoder follows
 * one sequence: a bounds-only decode reads the source size, computeTargetDimension turns the
 * request into a target width and height, calculateSampleSize picks a power-of-two subsample
 * capped by an eighth of the heap, a second decode builds the bitmap, and createScaledBitmap trims
 * whatever is still larger than the target. The descriptor, path and URI decoders then read the
 * EXIF orientation and rotate the result with rotateBitmap. Most decoders catch OutOfMemoryError
 * and return null or the bitmap built so far.
 */
package com.quarinex.component.bitmap;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

import util.SdkVersion;

/**
 * The suppression covers the deprecated inPurgeable and inInputShareable options that every
 * Options-building decoder sets.
 */
@SuppressWarnings("deprecation")
public class BitmapDecoder {

    /**
     * Kept in its own method under TargetApi so the API 11 field inMutable is only touched behind
     * the callers' SdkVersion.isHoneycombOrLater check; a mutable result can be drawn into or
     * edited in place.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void makeMutable(BitmapFactory.Options options) {
        options.inMutable = true;
    }

    /**
     * Pairs the decoded height (held in w) with reqHeight and the decoded width (held in h) with
     * reqWidth. Example: 4000 wide, 3000 high, req 500x400: halves 1500 and 2000 stay above 400
     * and 500 until ret is 4, then 3,000,000 pixels are halved against 400,000 until ret is 16.
     */
    public static int computeSampleSize(BitmapFactory.Options options,
                                        int reqWidth, int reqHeight) {
        int w = options.outHeight;
        int h = options.outWidth;
        int ret = 1;
        if (w > reqHeight || h > reqWidth) {

            int hw = w / 2;
            int hh = h / 2;

            while (hw / ret > reqHeight && hh / ret > reqWidth) {

                ret *= 2;
            }

            // The product is computed in int before it is widened to long.
            long num = w * h / ret;
            long den = reqWidth * reqHeight * 2;
            while (num > den) {
                num /= 2;
                ret *= 2;
            }

        }

        return ret;
    }

    /**
     * w*h*4 is the byte size of the full-resolution ARGB_8888 image; it is divided by ret itself,
     * not ret squared, and ret grows (doubling, or by one when powerOf2 is false) until that
     * figure is at or below limitSize. A limitSize of zero or less turns the cap off.
     */
    private static int limitSampleSize(int w, int h, int initSize, int limitSize,
                                       boolean powerOf2) {
        if (limitSize <= 0)
            return initSize;

        int ret;
        for (ret = initSize; w * h * 4 / ret > limitSize; ) {
            if (powerOf2)
                ret *= 2;
            else
                ret++;
        }

        return ret;
    }

    /**
     * Decode bitmap from the byte array in memory(source->bmp).
     */
    public static Bitmap decodeSampledBytes(final byte[] data, int sampleSize) {
        if (data == null || data.length == 0)
            return null;

        Bitmap bitmap = null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inInputShareable = true;
        options.inPurgeable = true;

        try {
            // Zero or negative sampleSize decodes at full size with the default config and no
            // mutability.
            if (sampleSize <= 0) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } else {
                // The bounds-only pass allocates no pixels; inJustDecodeBounds must be reset
                // before the real decode or that decode would also return no bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = sampleSize;
                if (SdkVersion.isHoneycombOrLater()) {
                    makeMutable(options);
                }

                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }
        } catch (final OutOfMemoryError e) {
            // Nothing we can do really.
        }
        return bitmap;
    }

    /**
     * Decode bitmap from the byte array in memory(source->bmp), scaled to fit the requested size.
     */
    public static Bitmap decodeBytesScaled(final byte[] data, int width,
                                           int height) {
        if (data == null || data.length == 0)
            return null;

        Bitmap bitmap = null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inInputShareable = true;
        options.inPurgeable = true;

        try {
            // Only when both are zero is the image left at full size; if one is zero,
            // computeTargetDimension derives it from the aspect ratio.
            if (width == 0 && height == 0) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } else {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int srcWidth = options.outWidth;
                int srcHeight = options.outHeight;
                // The same helper serves both axes by swapping which side is primary, so each
                // target respects the other limit.
                int targetWidth = computeTargetDimension(width, height, srcWidth, srcHeight);
                int targetHeight = computeTargetDimension(height, width, srcHeight, srcWidth);
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = calculateSampleSize(srcWidth, srcHeight, targetWidth, targetHeight, getDefaultCacheSize());

                if (SdkVersion.isHoneycombOrLater()) {
                    makeMutable(options);
                }

                Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                // Power-of-two sampling is coarse, so the decode can still exceed the target; it
                // is then resized exactly and the intermediate recycled at once. Results already
                // within the target are kept as they are and never enlarged.
                if (src != null && (src.getWidth() > targetWidth
                        || src.getHeight() > targetHeight)) {
                    bitmap = Bitmap.createScaledBitmap(src, targetWidth, targetHeight, true);
                    src.recycle();
                } else {
                    bitmap = src;
                }
            }
        } catch (final OutOfMemoryError e) {
            // Nothing we can do really.
        }
        return bitmap;
    }


    /**
     * Decode bitmap from a blob column in a database
     */
    public static Bitmap decodeBlobFromUri(final Context context, final Uri uri,
                                           final String column, final String where) {
        Cursor cursor = null;
        try {
            // The projection holds just one column, which is why the blob is read at index 0.
            cursor = context.getContentResolver().query(uri,
                    new String[]{column}, where, null, null);

            // Only the first matching row is used; an empty result yields null.
            if (cursor != null && cursor.moveToNext()) {
                byte[] blob = cursor.getBlob(0);
                if (blob != null && blob.length > 0) {
                    return BitmapFactory.decodeByteArray(blob, 0, blob.length);
                }
            }

            return null;
        } catch (final Exception e) {
            return null;
        } finally {
            // The finally block closes the cursor on every return path, including the early return
            // with a bitmap.
            if (cursor != null)
                cursor.close();
        }
    }


    /**
     * Decode bitmap from file descriptor(pfd->bitmap).
     */
    public static Bitmap decodeFileDescriptorScaled(final FileDescriptor src,
                                                    int reqWidth, int reqHeight) {
        Bitmap bitmap = null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inInputShareable = true;
        options.inPurgeable = true;

        try {
            if (reqWidth == 0 && reqHeight == 0) {
                // This unscaled branch returns without applying EXIF rotation.
                bitmap = BitmapFactory.decodeFileDescriptor(src, null, options);

            } else {
                options.inJustDecodeBounds = true;
                // The same descriptor is read three times: bounds pass, full decode, and EXIF
                // lookup.
                BitmapFactory.decodeFileDescriptor(src, null, options);
                int srcWidth = options.outWidth;
                int srcHeight = options.outHeight;

                int targetWidth = computeTargetDimension(reqWidth, reqHeight, srcWidth, srcHeight);
                int targetHeight = computeTargetDimension(reqHeight, reqWidth, srcHeight, srcWidth);

                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = calculateSampleSize(srcWidth, srcHeight, targetWidth, targetHeight, getDefaultCacheSize());

                if (SdkVersion.isHoneycombOrLater()) {
                    makeMutable(options);
                }

                Bitmap origin = BitmapFactory.decodeFileDescriptor(src, null, options);

                if (origin != null && (origin.getWidth() > targetWidth
                        || origin.getHeight() > targetHeight)) {
                    bitmap = Bitmap.createScaledBitmap(origin, targetWidth, targetHeight, true);
                    origin.recycle();
                } else {
                    bitmap = origin;
                }

                // Rotation happens after scaling, so the rotated bitmap has the target's
                // dimensions swapped for 90 and 270 degrees.
                int orientation = getRotationFromDescriptor(src);
                if (orientation != 0) {
                    bitmap = rotateBitmap(orientation, bitmap);
                }
            }
        } catch (final OutOfMemoryError e) {
            // Nothing we can do really.
        }

        return bitmap;
    }

    /**
     * Decode bitmap from file(path->bitmap).
     */
    public static Bitmap decodeFileScaled(final String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inInputShareable = true;
        options.inPurgeable = true;

        try {
            if (reqWidth == 0 && reqHeight == 0) {
                bitmap = BitmapFactory.decodeFile(path, options);

            } else {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int srcWidth = options.outWidth;
                int srcHeight = options.outHeight;

                // For landscape sources the request is treated as given in portrait terms.
                // Example: req 600x800 on a 4000x3000 file becomes 800 wide by 600 high.
                if (srcWidth > srcHeight) {
                    int temp = reqHeight;
                    reqHeight = reqWidth;
                    reqWidth = temp;
                }

                int targetWidth = computeTargetDimension(reqWidth, reqHeight, srcWidth, srcHeight);
                int targetHeight = computeTargetDimension(reqHeight, reqWidth, srcHeight, srcWidth);

                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = calculateSampleSize(srcWidth, srcHeight, targetWidth, targetHeight, getDefaultCacheSize());

                if (SdkVersion.isHoneycombOrLater()) {
                    makeMutable(options);
                }

                Bitmap origin = BitmapFactory.decodeFile(path, options);

                if (origin != null && (origin.getWidth() > targetWidth
                        || origin.getHeight() > targetHeight)) {
                    bitmap = Bitmap.createScaledBitmap(origin, targetWidth, targetHeight, true);
                    origin.recycle();
                } else {
                    bitmap = origin;
                }
            }

            // Unlike the descriptor decoder, rotation here runs for both the unscaled and the
            // scaled branch.
            int orientation = getRotationFromPath(path);
            if (orientation != 0) {
                bitmap = rotateBitmap(orientation, bitmap);
            }

        } catch (final OutOfMemoryError e) {
            // Nothing we can do really.
        }

        return bitmap;
    }

    /**
     * Decode bitmap from a resource(res->bitmap).
     */
    public static Bitmap decodeResourceScaled(final Resources res, final int resId,
                                              int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inInputShareable = true;
        options.inPurgeable = true;

        try {
            // Resources carry no EXIF lookup here, so no rotation is applied.
            if (reqWidth == 0 && reqHeight == 0) {
                bitmap = BitmapFactory.decodeResource(res, resId, options);
            } else {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(res, resId, options);
                int srcWidth = options.outWidth;
                int srcHeight = options.outHeight;
                int targetWidth = computeTargetDimension(reqWidth, reqHeight, srcWidth, srcHeight);
                int targetHeight = computeTargetDimension(reqHeight, reqWidth, srcHeight, srcWidth);
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = calculateSampleSize(srcWidth, srcHeight, targetWidth, targetHeight, getDefaultCacheSize());

                if (SdkVersion.isHoneycombOrLater()) {
                    makeMutable(options);
                }

                Bitmap origin = BitmapFactory.decodeResource(res, resId, options);

                if (origin != null && (origin.getWidth() > targetWidth
                        || origin.getHeight() > targetHeight)) {
                    bitmap = Bitmap.createScaledBitmap(origin, targetWidth, targetHeight, true);
                    origin.recycle();
                } else {
                    bitmap = origin;
                }
            }

        } catch (OutOfMemoryError e) {
            // Nothing we can do really.
        }

        return bitmap;
    }

    /**
     * Decode bitmap from the input stream of a content URI(src->bitmap).
     */
    public static Bitmap decodeStreamScaled(Context context, Uri src,
                                            int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inInputShareable = true;
        options.inPurgeable = true;

        try {
            // The bounds pass consumes this stream, so the scaled branch closes it and opens
            // another below.
            InputStream inputStream = context.getContentResolver().openInputStream(src);

            if (reqWidth == 0 && reqHeight == 0) {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);

            } else {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                if (inputStream != null) {
                    inputStream.close();
                }
                int srcWidth = options.outWidth;
                int srcHeight = options.outHeight;

                if (srcWidth > srcHeight) {
                    int temp = reqHeight;
                    reqHeight = reqWidth;
                    reqWidth = temp;
                }

                int targetWidth = computeTargetDimension(reqWidth, reqHeight, srcWidth, srcHeight);
                int targetHeight = computeTargetDimension(reqHeight, reqWidth, srcHeight, srcWidth);

                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = calculateSampleSize(srcWidth, srcHeight, targetWidth, targetHeight, getDefaultCacheSize());

                if (SdkVersion.isHoneycombOrLater()) {
                    makeMutable(options);
                }

                // The bounds pass consumed the stream, so decode from a fresh one
                inputStream = context.getContentResolver().openInputStream(src);
                Bitmap origin = BitmapFactory.decodeStream(inputStream, null, options);

                if (origin != null && (origin.getWidth() > targetWidth
                        || origin.getHeight() > targetHeight)) {
                    bitmap = Bitmap.createScaledBitmap(origin, targetWidth, targetHeight, true);
                    origin.recycle();
                } else {
                    bitmap = origin;
                }
            }
            // Closes whichever stream the taken branch left open.
            if (inputStream != null) {
                inputStream.close();
            }

            // Opens yet another stream through getOrientationFromUri to read the EXIF data.
            int orientation = getOrientationFromUri(context, src);
            if (orientation != 0) {
                bitmap = rotateBitmap(orientation, bitmap);
            }

        } catch (Exception e) {
        }
        return bitmap;
    }


    /**
     * Example: 4000x3000 source, 500x400 target: ration is min(8, 7.5) = 7.5, doubling stops at 4
     * since 8 > 7.5, then limitSampleSize keeps 4 if 48,000,000 / 4 bytes fit in maxMemory.
     */
    public static int calculateSampleSize(int width, int height, int reqWidth, int reqHeight, int maxMemory) {
        float inSampleSize = 1;
        int editSampleSize = 1;
        // Taking the smaller ratio lets the less-reduced axis decide, so neither side is sampled
        // below its target.
        double ration = Math.min((double) width / reqWidth,
                (double) height / reqHeight);

        while (inSampleSize * 2 <= ration) {
            inSampleSize *= 2;

        }
        if (inSampleSize < 1) {
            inSampleSize = 1;
        }
        editSampleSize = (int) inSampleSize;

        // 根据可允许且本身大小限制的采样参数值
        int outEditSampleSize = limitSampleSize(width, height, editSampleSize,
                maxMemory, true);

        return outEditSampleSize;
    }


    /**
     * One eighth of the heap limit, e.g. a 256 MiB heap gives 33,554,432 bytes as the cap passed
     * to limitSampleSize.
     */
    private static int getDefaultCacheSize() {
        return Math.round(0.125f * Runtime.getRuntime().maxMemory());
    }

    /**
     * Get orientation of jpeg image specified by URI.
     *
     * @return Degree of rotation.
     */
    public static int getOrientationFromUri(Context context, Uri contentUri) {
        try {
            // This stream is separate from any stream used for decoding and is always closed in
            // the finally block.
            InputStream in = context.getContentResolver().openInputStream(contentUri);
            try {
                ExifInterface exifInterface = new ExifInterface(in);
                return getExifRotation(exifInterface);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

            return 0;
        }
    }

    public static int getExifRotation(@NonNull ExifInterface exifInterface) {
        int rotation = 0;
        try {
            // A missing tag defaults to normal, which maps to 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; mirrored and transposed orientations
            // fall through to 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (Exception e) {
            // Any parse failure is logged and leaves rotation at 0.
            e.printStackTrace();
        }
        return rotation;
    }

    public static int getRotationFromDescriptor(FileDescriptor src) {
        try {
            // Reads EXIF from the descriptor's current position, after it has already been decoded
            // twice by the caller.
            ExifInterface exifInterface = new ExifInterface(src);
            return getExifRotation(exifInterface);
        } catch (IOException e) {
            e.printStackTrace();

            return 0;
        }
    }

    @Deprecated
    public static int getRotationFromPath(String path) {
        try {
            // Same mapping as the descriptor variant, driven by a file path.
            ExifInterface exifInterface = new ExifInterface(path);
            return getExifRotation(exifInterface);
        } catch (IOException e) {
            e.printStackTrace();

            return 0;
        }
    }

    public static Bitmap rotateBitmap(int orientation, Bitmap src) {
        // Zero degrees or a null bitmap passes through untouched, so callers need not check before
        // calling.
        if (orientation == 0 || src == null)
            return src;

        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            // Filtering smooths the pixels during the rotation transform.
            Bitmap bitmap = Bitmap.createBitmap(src, 0, 0,
                    src.getWidth(), src.getHeight(), matrix, true);
            // The source is recycled only after the rotated copy exists; callers must use the
            // returned bitmap, never the one they passed in.
            src.recycle();
            return bitmap;
        } catch (OutOfMemoryError e) {
            // Nothing we can do really.
        }

        // On out-of-memory the original, unrotated bitmap is returned.
        return src;
    }

    /**
     * @param maxPrimary    Maximum size of the primary dimension (i.e. width for max width), or zero to maintain aspect ratio with secondary dimension
     * @param maxSecondary  Maximum size of the secondary dimension, or zero to maintain aspect ratio with primary dimension
     * @param actualPrimary Actual size of the primary dimension
     * @param actualSecondary Actual size of the secondary dimension
     */
    private static int computeTargetDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary) {
        // If no dominant value at all, just return the actual.
        if ((maxPrimary == 0) && (maxSecondary == 0)) {
            // Example: both limits zero on a 1600-wide image returns 1600.
            return actualPrimary;
        }

        // If primary is unspecified, scale primary to match secondary's scaling ratio.
        if (maxPrimary == 0) {
            // Example: maxSecondary 300, actualSecondary 1200, actualPrimary 1600 gives ratio 0.25
            // and primary 400.
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }

        if (maxSecondary == 0) {
            // Returned as is, even if larger than the actual size.
            return maxPrimary;
        }

        // Example: 1000x800 into 500x500: for width, ratio 0.8 and 500*0.8 = 400 fits, so 500; for
        // height (primary 800, secondary 1000) ratio 1.25 and 500*1.25 > 500, so 500/1.25 = 400,
        // giving 500x400.
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;

        // If ratio is large enough, aspect ratio doesn't matter
        if (ratio >= 2.0d) {
            // Here the secondary side is at least twice the primary; the primary is capped at
            // maxPrimary but never enlarged.
            if (actualPrimary <= resized) {
                return actualPrimary;
            } else {
                return resized;
            }
        }
        // If ratio is small enough, aspect ratio doesn't matter
        if (ratio <= 0.5d) {
            // The primary is derived from the clamped secondary. Example: 4000x2000 into 800x600
            // gives 600/0.5 = 1200, which can exceed maxPrimary.
            if (actualSecondary > maxSecondary) {
                resized = maxSecondary;
            } else {
                resized = actualSecondary;
            }
            return (int) (resized / ratio);
        }

        // Constrain to max secondary size
        if (resized * ratio > maxSecondary) {
            // Shrinks the primary so that the secondary, scaled by the same ratio, fits
            // maxSecondary.
            return (int) (maxSecondary / ratio);
        }

        // The primary fits and its matching secondary fits too, so the full maxPrimary is used.
        return resized;
    }

}
