/*
 * Takes the bitmap an ImageView currently draws and saves it to the album through
 * ImageFileSaver.saveBitmap. It then reports the path, or a failure, to the callback
 * synchronously.
 */
package com.quarinex.component.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

/** Saves the picture an image view shows into the album (see ImageFileSaver). */
public final class FileSaver {

    public interface FileSaveCallback {
        void onSuccess(String path);

        void onFailure(Throwable e);
    }

    /**
     * Static helpers only; never instantiated.
     */
    private FileSaver() {
    }

    /** Saves the shown picture of the image loaded from url; the callback hears the saved path. */
    public static void saveImage(Context context, ImageView view, String url, FileSaveCallback callback) {
        Drawable d = view == null ? null : view.getDrawable();
        // Only a BitmapDrawable yields a bitmap; a null view or any other drawable gives null, and
        // the save then fails.
        Bitmap bitmap = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        String path = ImageFileSaver.saveBitmap(context, bitmap);
        if (TextUtils.isEmpty(path)) {
            // The url only goes into the failure message. The callback must not be null, since
            // both branches call it.
            callback.onFailure(new IllegalStateException("no picture shown for " + url));
        } else {
            callback.onSuccess(path);
        }
    }
}
