/*
 * Helpers for comment pictures: reading a picture's dimensions without loading it, loading it
 * capped to the screen width, and saving a bitmap as a JPEG file whose uri can be uploaded.
 */
package com.quarinex.comment.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quarinex.common.utils.BitmapUtils;
import com.quarinex.component.file.AppFileFactory;

/** The size of a picture, its bitmap (no wider than the screen) and a JPEG copy of a bitmap. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** {width, height} of the picture at {@code path} ({0, 0} when it cannot be read). */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated. A failed read leaves -1 in the
        // sizes and a null path leaves 0, and both come out as 0.
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        return new int[] {Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }

    /** The picture scaled down to the screen's width. */
    public static Bitmap decodeBitmap(Context context, Uri uri) {
        Bitmap bitmap = BitmapUtils.getBitmap(context, uri);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (bitmap == null || bitmap.getWidth() <= screenWidth) {
            return bitmap;
        }
        // The height keeps the aspect ratio and is multiplied as a long before dividing. For
        // example, 2160x3840 on a 1080-wide screen gives 3840*1080/2160 = 1920. A 4000x2 strip
        // gives 0, which Math.max raises to 1 because a scaled bitmap needs a positive height.
        int height = (int) ((long) bitmap.getHeight() * screenWidth / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, screenWidth, Math.max(1, height), true);
    }

    /** Writes the bitmap to a new app file; its file uri (null when it could not). {@code recycle}: free it then. */
    public static Uri saveBitmap(Context context, Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        String path = AppFileFactory.createImagePath(context, "comment", ".jpg");
        boolean saved = BitmapUtils.saveBitmap(bitmap, path);
        // The bitmap is recycled whether or not the save worked, so the caller must not use it
        // after passing true.
        if (recycle) {
            bitmap.recycle();
        }
        return saved ? Uri.fromFile(new java.io.File(path)) : null;
    }
}
