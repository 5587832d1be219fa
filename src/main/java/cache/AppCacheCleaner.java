/*
 * Deletes everything under the internal and external cache directories, depth first, and leaves
 * both directories in place.
 */
package cache;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache folders (internal and external), keeping the folders themselves.
 */
public class AppCacheCleaner {

    public static void clear(Context context) {
        deleteChildren(context.getCacheDir());
        // getExternalCacheDir gives null when there is no external storage; deleteChildren skips a
        // null folder.
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are deleted first, since File.delete removes only an empty directory.
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
