/*
 * Registers an existing JPEG file in the shared image collection by inserting a row that points at
 * its path.
 */
package media;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import java.io.File;

/** Makes a picture file known to the device's media store (so the album and other apps list it). */
public final class MediaStoreUtils {
    private MediaStoreUtils() {
    }

    public static void insertToMediaStore(Context context, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // DATE_ADDED is in seconds, so the millisecond clock is divided by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.SIZE, file.length());
        // Insert failures are swallowed, so callers get no signal of them; the file at the path is
        // left as it is in either case.
        try {
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException noMediaStore) {
            // the file stays usable by path
        }
    }
}
