/*
 * Resolves a picked uri to a file path. File uris give their path directly; other uris are queried
 * through the content resolver for their data column, and uri.getPath is the last resort.
 */
package com.quarinex.kidim.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** The file path of a picked media uri. */
public final class MediaPathUtil {
    private MediaPathUtil() {
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (Exception ignored) {
            // A query that throws yields null rather than the uri-path fallback.
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Reached when the query returns no cursor or no rows.
        return uri.getPath();
    }
}
