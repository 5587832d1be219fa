/*
 * Turns a path into a uri another app can open, and turns such a uri back into a path. getFileUri
 * tries the app's FileProvider first and falls back to a plain file uri, while getPath hands every
 * uri to MediaFileUtils.
 */
package com.quarinex.component.file;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import media.MediaFileUtils;
import utils.FileUriHelper;

/** The uri other apps open a file of this app by. */
public final class KWUriFileUtils {
    private KWUriFileUtils() {
    }

    /** A content uri of the app's FileProvider for {@code path}; a file uri where the provider does not serve it. */
    public static Uri getFileUri(Context context, String path) {
        File file = new File(path);
        try {
            return FileProvider.getUriForFile(context, FileUriHelper.authority(context), file);
        } catch (IllegalArgumentException outsideProviderPaths) {
            // FileProvider throws IllegalArgumentException when the file lies outside the roots
            // its path configuration serves, so such a file still gets a uri, of the file: scheme.
            return Uri.fromFile(file);
        }
    }

    /** The file a file uri, this app's provider uri or a media-store uri stands for. */
    public static String getPath(Context context, Uri uri) {
        return MediaFileUtils.resolveUriPath(context, uri);
    }
}
