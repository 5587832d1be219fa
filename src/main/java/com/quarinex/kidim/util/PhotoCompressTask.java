/*
 * Runs picked media through a background pass. Videos are wrapped and passed on unchanged;
 * pictures are downsampled, re-encoded as JPEG into the cache and wrapped with the new path and
 * size. Each result is published as progress, so onProgressUpdate hands it to the callback on the
 * main thread, one at a time in input order. Only the application context is kept, not the one
 * passed in.
 */
package com.quarinex.kidim.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.quarinex.album.model.Photo;
import com.quarinex.bbkf.ui.chat.ShareIMPicture;
import com.quarinex.bbkf.ui.chat.ShareIMVideo;

import java.io.File;
import java.io.FileOutputStream;

/** Scales picked pictures to at most 1280 px and JPEG 80 % into the cache before they are sent. */
public class PhotoCompressTask extends AsyncTask<Photo, Object, Void> {

    public interface Callback {
        void onVideoReady(ShareIMVideo video);

        void onPictureReady(ShareIMPicture picture);
    }

    static final int MAX_SIDE = 1280;

    private final Context context;
    private final Callback callback;

    public PhotoCompressTask(Context context, Callback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Photo... photos) {
        for (Photo photo : photos) {
            // Null entries are skipped without any callback.
            if (photo == null) {
                continue;
            }
            if (photo.isVideo()) {
                publishProgress(new ShareIMVideo(photo));
                continue;
            }
            ShareIMPicture picture = new ShareIMPicture(photo);
            String src = MediaPathUtil.getPath(context, photo.getMediaUri());
            // Falls back to the photo's own path when the uri gives none.
            if (src == null) {
                src = photo.path;
            }
            // If compression fails, the source path is kept. With no path at all, path ends up
            // null and size 0.
            picture.path = compress(src);
            picture.thumbPath = picture.path;
            picture.fileSize = picture.path == null ? 0 : new File(picture.path).length();
            publishProgress(picture);
        }
        return null;
    }

    private String compress(String src) {
        if (src == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, bounds);
        int sample = 1;
        // Doubles the sample until the long side fits. A 4000 by 3000 picture goes through 4000
        // and 2000 to 1000, so it stops at 4 and decodes near 1000 by 750. Unreadable bounds are
        // -1, so the loop stops at 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src, opts);
        // A file that cannot be decoded is sent as the original.
        if (bitmap == null) {
            return src;
        }
        // The file is named by the current time, inside the app cache directory.
        File out = new File(context.getCacheDir(), "kidim_img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return src;
        } finally {
            // Runs on every path once encoding is attempted, including a failed write.
            bitmap.recycle();
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // Values are told apart by type; anything else published is ignored.
        for (Object v : values) {
            if (v instanceof ShareIMPicture) {
                callback.onPictureReady((ShareIMPicture) v);
            } else if (v instanceof ShareIMVideo) {
                callback.onVideoReady((ShareIMVideo) v);
            }
        }
    }
}
