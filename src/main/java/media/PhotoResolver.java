/*
 * Gives a picked album photo a file path that can be opened directly, copying its content into the
 * cache when only a uri works. When the photo's own path exists, resolvePhoto updates that same
 * photo and returns it; when a copy is made, it returns a new Photo. isPhotoExists checks a path,
 * or falls back to whether a uri is set.
 */
package media;

import android.content.Context;
import android.net.Uri;

import com.quarinex.album.model.Photo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** Makes a picked media item readable by path (the callers upload and decode files). */
public final class PhotoResolver {
    private PhotoResolver() {
    }

    /**
     * The photo with a readable file: its own when it exists (size filled in), else a copy in the app's cache of
     * what its uri serves; null when neither can be read.
     */
    public static Photo resolvePhoto(Context context, Photo photo) {
        // A photo whose path exists is returned as itself, with fileSize updated in place.
        if (photo.path != null && new File(photo.path).isFile()) {
            photo.fileSize = new File(photo.path).length();
            return photo;
        }
        // The photo's uri is used first; otherwise a positive id is turned into a media uri; with
        // neither, there is nothing to read.
        Uri uri = photo.uri != null ? photo.uri : (photo.id > 0 ? photo.getMediaUriOfId() : null);
        if (uri == null) {
            return null;
        }
        // The id and the current milliseconds make each copy's cache name distinct per call.
        File copy = new File(context.getCacheDir(), "album_" + photo.id + "_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            MediaFileUtils.copy(in, copy);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        // The copy constructor leaves the original photo untouched; only the path and the size
        // differ on the result.
        Photo resolved = new Photo(photo);
        resolved.path = copy.getAbsolutePath();
        resolved.fileSize = copy.length();
        return resolved;
    }

    /** Whether the photo's file ({@code path} when given) still exists. */
    public static boolean isPhotoExists(Context context, Photo photo, String path) {
        String p = path != null ? path : photo.path;
        // With no path at all, a set uri counts as existing without being checked.
        return p != null ? new File(p).exists() : photo.uri != null;
    }
}
