/*
 * Turns byte arrays into Base64 text and local paths into file URLs, for values that leave the app
 * and for H5 pages.
 */
package app.format;

import android.util.Base64;

import java.io.File;

/** Encodes values sent to the servers (base64) and turns local paths into file URLs for H5 pages. */
public final class FileUrlUtil {

    private FileUrlUtil() {
    }

    /** Base64 (with line breaks, as callers strip them) of the bytes. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /** "file://" URL of a local path; a value that is already a URL is kept. */
    public static String toFileUrl(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return android.net.Uri.fromFile(new File(path)).toString();
    }
}
