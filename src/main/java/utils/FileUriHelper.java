/*
 * Builds FileProvider content URIs so that another app can open this app's files. It also holds
 * two helpers that don't belong to that job: turning a null string into an empty one, and showing
 * a short toast.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** The URI another app opens a file of this app by (the install screen opening the downloaded APK). */
public final class FileUriHelper {

    /** The app's FileProvider authority: the application id + ".uni_provider". */
    public static String authority(Context context) {
        // FileProvider.getUriForFile throws IllegalArgumentException when no provider is
        // configured for this authority, or when the file lies outside that provider's paths.
        return context.getPackageName() + ".uni_provider";
    }

    private FileUriHelper() {
    }

    /** {@code value}, or "" for null (account ids compared by the A/B rules). */
    public static String normalize(String value) {
        return value == null ? "" : value;
    }

    /** A content URI through the app's FileProvider, with read access granted on the intent. */
    public static Uri getUri(Context context, Intent intent, File file) {
        // The read flag goes on the intent that carries the URI; without it the receiving app gets
        // no permission to read the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return FileProvider.getUriForFile(context, authority(context), file);
    }

    /**
     * Gives the same result as getUri, and also adds the read flag to the intent.
     */
    public static Uri getUriForFile(Context context, Intent intent, File file) {
        return getUri(context, intent, file);
    }

    /** A short toast (the H5 cache monitor's tapped row). */
    public static void showToast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
