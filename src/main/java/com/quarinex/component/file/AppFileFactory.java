/*
 * Makes paths for new app files, all placed through folder(). folder() uses the app's external
 * files folder of the given type or, when that is unavailable, files/<type> in internal storage.
 * It adds dirName under that and creates the folders. newName builds a prefix, then a millisecond
 * time stamp, then the suffix. Only folders are created; the returned file paths point at files
 * that do not exist yet.
 */
package com.quarinex.component.file;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the app puts the files it makes (photos taken, downloads, recordings): in the app's own
 * external files folder of the kind (Pictures, Movies, Download...), else its internal files
 * folder, in the sub-folder {@code dirName} when one is given. The paths are new, time-stamped
 * names; their folders exist, the files do not yet.
 */
public class AppFileFactory {

    /** Told where a document being saved goes: {@code mediaUri} is true for a media-store entry. */
    public interface UriCallback {
        void onResult(Uri uri, boolean mediaUri);
    }

    public static String createImagePath(Context context, String dirName, String suffix) {
        // Name shape: "IMG_" + yyyyMMdd_HHmmss_SSS + suffix; a null suffix adds nothing.
        return new File(folder(context, Environment.DIRECTORY_PICTURES, dirName), newName("IMG_", suffix)).getAbsolutePath();
    }

    public static String createVideoPath(Context context, String dirName, String suffix) {
        return new File(folder(context, Environment.DIRECTORY_MOVIES, dirName), newName("VID_", suffix)).getAbsolutePath();
    }

    public static String createFilePath(Context context, String dirName, String suffix) {
        return createFilePath(context, dirName, null, suffix);
    }

    /** {@code fileName} null or empty: a new time-stamped name with {@code suffix}. */
    public static String createFilePath(Context context, String dirName, String fileName, String suffix) {
        // A given name gets the suffix only if it lacks it: "report" with ".pdf" becomes
        // "report.pdf", and "report.pdf" stays as is. With a null suffix the name is kept.
        String name = TextUtils.isEmpty(fileName) ? newName("FILE_", suffix)
                : (suffix == null || fileName.endsWith(suffix) ? fileName : fileName + suffix);
        // "files" is passed as the folder type, so the path lies in a sub-folder called files.
        return new File(folder(context, "files", dirName), name).getAbsolutePath();
    }

    /** The file {@code fileName} in the app's folder {@code dirName} (made if missing). */
    public static File createFile(Context context, String dirName, String fileName) {
        return new File(folder(context, "files", dirName), fileName);
    }

    /** A place to save a downloaded document named {@code fileName} (the app's Download folder). */
    public static void createSaveUri(Context context, String fileName, UriCallback callback) {
        // Always a plain file in the Download folder root, so mediaUri is always false. The
        // callback runs at once, on the caller's thread.
        File file = new File(folder(context, Environment.DIRECTORY_DOWNLOADS, null), fileName);
        if (callback != null) {
            callback.onResult(Uri.fromFile(file), false);
        }
    }

    static File folder(Context context, String type, String dirName) {
        // Returns null when external storage is unavailable, which selects the internal fallback
        // below.
        File base = context.getExternalFilesDir(type);
        if (base == null) {
            base = new File(context.getFilesDir(), type);
        }
        File dir = TextUtils.isEmpty(dirName) ? base : new File(base, dirName);
        if (!dir.exists()) {
            // Creates missing parent folders too; a folder that already exists is left as it is.
            dir.mkdirs();
        }
        return dir;
    }

    private static String newName(String prefix, String suffix) {
        // Millisecond precision with US digits; two calls in the same millisecond give the same
        // name.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return prefix + stamp + (suffix == null ? "" : suffix);
    }
}
