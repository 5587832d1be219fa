/*
 * Writes bytes from the app's own files to a content-resolver uri, removes files given either as a
 * plain path or as a file: uri, and supplies the folder and the names for new files. Nothing is
 * kept between calls, so each method stands alone. createFileName and getImageDir together give
 * the location of a fresh file.
 */
package com.quarinex.component.file;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Copies a file to a uri (a media-store entry or a file), deletes the app's temporary files, names new ones. */
public class UriFileCopier {

    /** Writes the file's bytes to the uri. */
    public static void copyFile(Context context, File source, Uri target) throws IOException {
        // Try-with-resources closes both streams, the output first, even when the copy fails
        // partway; the resolver opens a content uri or a file uri alike.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(target)) {
            // The resolver can return null instead of throwing, so null is turned into an
            // IOException and callers see only one kind of failure.
            if (out == null) {
                throw new IOException("cannot write " + target);
            }
            byte[] buffer = new byte[8192];
            int n;
            // With this 8192-byte buffer, a FileInputStream read returns at least one byte until
            // the end of the file, where it returns -1 and ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Deletes the file at this path (a plain path or a file: uri); false when there was none. */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = path.startsWith("file:") ? new File(Uri.parse(path).getPath()) : new File(path);
        // isFile makes a directory or a missing path give false without trying to delete it; the
        // result is also false when the delete itself fails.
        return file.isFile() && file.delete();
    }

    /**
     * Another name for delete, with the same result.
     */
    public static boolean deleteFile(String path) {
        return delete(path);
    }

    /** The app's own external files folder (null when there is no external storage). */
    public static File getImageDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    /** A new time-stamped file name with this suffix (".jpg"). */
    public static String createFileName(String suffix) {
        // Milliseconds are in the name so that two names made within the same second differ; the
        // name is "IMG_", eight date digits, six time digits, three millisecond digits, then the
        // suffix. Locale.US keeps the digits ASCII whatever the device language is.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + suffix;
    }
}
