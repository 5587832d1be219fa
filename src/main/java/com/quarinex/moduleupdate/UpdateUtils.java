/*
 * Static helpers with no shared state. Two parse a download link with android.net.Uri, one picks
 * and creates the folder the APK is saved in, and one turns a byte count into a short label. The
 * private constructor keeps the class from being instantiated.
 */
package com.quarinex.moduleupdate;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/** Helpers of the APK download: file name and base URL of a link, the download folder, sizes for display. */
public final class UpdateUtils {

    private UpdateUtils() {
    }

    /** The link's last path segment without its extension, e.g. "store-app-2.27.2" for ".../store-app-2.27.2.apk". */
    public static String getFileName(String link) {
        String segment = link == null ? null : Uri.parse(link).getLastPathSegment();
        if (TextUtils.isEmpty(segment)) {
            return "update";
        }
        int dot = segment.lastIndexOf('.');
        // dot > 0 keeps a name that only starts with a dot whole, so ".apk" stays ".apk". Only the
        // last extension is cut, so "a.b.apk" gives "a.b".
        return dot > 0 ? segment.substring(0, dot) : segment;
    }

    /** Scheme and host of the link with a closing "/", e.g. "http://127.0.0.1:8080/". */
    public static String getBaseUrl(String link) {
        Uri uri = Uri.parse(link);
        return uri.getScheme() + "://" + uri.getAuthority() + "/";
    }

    /** The app's own download folder (external files "apk", else the cache). */
    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir("apk");
        // getExternalFilesDir returns null when shared storage is not available, so the app's
        // private cache folder is used instead.
        if (dir == null) {
            dir = new File(context.getCacheDir(), "apk");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Bytes as B, KB or MB with one decimal, e.g. 1572864 -> "1.5MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        // Each branch divides by 1024 once more. 1048575 bytes is 1023.999 KB, which "%.1f" prints
        // as "1024.0KB". Locale.US keeps the dot as the decimal mark whatever the device language
        // is.
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
    }
}
