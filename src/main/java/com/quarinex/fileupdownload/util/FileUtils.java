/*
 * Makes a cover image for a video so it can be uploaded beside it.
 */
package com.quarinex.fileupdownload.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Files the upload service makes. */
public final class FileUtils {
    private FileUtils() {
    }

    /** A JPEG of the video's first frame in the app's cache (its path; null when the video has no frame). */
    public static String getVideoCoverPath(Context context, String videoPath) {
        // The retriever is always released in the finally block, whether a cover is made or not.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Time 0 asks for the frame at the start of the video.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            // The name is the video's file name plus "_cover.jpg" in the cache folder, so
            // "/x/a.mp4" becomes "a.mp4_cover.jpg", and a later call for a same-named video
            // overwrites it.
            File cover = new File(context.getCacheDir(), new File(videoPath).getName() + "_cover.jpg");
            try (OutputStream out = new FileOutputStream(cover)) {
                // JPEG at quality 85; the stream is closed before the path is returned.
                frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
            }
            return cover.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // released
            }
        }
    }
}
