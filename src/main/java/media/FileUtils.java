/*
 * Builds time-stamped file names and paths under the app's private files directory.
 */
package media;

import android.content.Context;

import java.io.File;

/** Names and places of the files the app writes (crop results). */
public final class FileUtils {

    private FileUtils() {
    }

    /** A new time-stamped name: prefix + time + suffix. */
    public static String createFileName(String suffix, String prefix) {
        // A null prefix counts as empty, e.g. prefix null with suffix ".jpg" gives the current
        // milliseconds followed by ".jpg".
        return (prefix == null ? "" : prefix) + System.currentTimeMillis() + suffix;
    }

    /** The path of this file in the app's folder {@code dir} (made when missing). */
    public static String getFilePath(Context context, String dir, String name) {
        File folder = new File(context.getFilesDir(), dir);
        // The result of mkdirs is not checked; the path is returned either way.
        folder.mkdirs();
        return new File(folder, name).getAbsolutePath();
    }
}
