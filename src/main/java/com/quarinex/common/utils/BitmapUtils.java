/*
 * Both helpers report failure as null or false instead of throwing.
 */
package com.quarinex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Reads a picture into a bitmap and writes a bitmap as a JPEG file. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The picture at {@code uri} (file or content), or null when it cannot be read. */
    public static Bitmap getBitmap(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // try-with-resources closes the stream; openInputStream may give null, and decodeStream
        // gives null when the bytes are not an image.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Writes {@code bitmap} to {@code path} as a JPEG; false when it cannot. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Creates missing folders; if that fails, FileOutputStream throws and the method
            // returns false.
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100, and an existing file at path is overwritten.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
