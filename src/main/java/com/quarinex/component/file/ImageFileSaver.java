/*
 * Writes pictures and videos to app folders chosen by AppFileFactory and returns their absolute
 * paths, "" on failure. Album saves go to the Pictures or Movies folder and are then passed to the
 * media scanner. App-file saves only write the file. JPEGs are compressed at quality 90 by
 * writeJpeg or the Uri variant. Videos and existing images are copied byte for byte by
 * copyToAlbum.
 */
package com.quarinex.component.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves pictures and videos the app made or downloaded: to the album (the app's Pictures/Movies
 * folder, announced to the media scanner so the gallery shows it) or to an app file. Each save
 * answers the saved file's path, "" when it could not be saved.
 */
public class ImageFileSaver {

    /** Saves {@code bitmap} as a JPEG into the album. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return "";
        }
        // A new time-stamped name in the Pictures folder root.
        File file = new File(AppFileFactory.createImagePath(context, null, ".jpg"));
        if (!writeJpeg(bitmap, file)) {
            return "";
        }
        // Scanned only after a successful write, so the gallery never gets a failed file.
        scan(context, file);
        return file.getAbsolutePath();
    }

    /** Saves {@code bitmap} as a JPEG app file (not shown in the album). */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        Context context = Utils.getApp();
        // Goes to files/images under the app's context from Utils.getApp(); not scanned.
        File file = new File(AppFileFactory.createFilePath(context, "images", ".jpg"));
        return writeJpeg(bitmap, file) ? file.getAbsolutePath() : "";
    }

    /** The same as {@link #saveBitmap(Bitmap)}: a local copy of the picture. */
    public static String save(Bitmap bitmap) {
        return saveBitmap(bitmap);
    }

    /** Writes {@code bitmap} as a JPEG to {@code uri} (a file or content uri). */
    public static boolean saveBitmap(Context context, Bitmap bitmap, Uri uri) {
        if (context == null || bitmap == null || uri == null) {
            return false;
        }
        try (OutputStream out = "file".equals(uri.getScheme())
                ? new FileOutputStream(new File(uri.getPath()))
                : context.getContentResolver().openOutputStream(uri)) {
            // A null stream from the resolver counts as failure, as does a false from compress.
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static String saveImageToAlbum(Context context, File image) {
        // Only names without a dot get an extension: "abc" becomes "abc.jpg", and "a.png" stays as
        // is.
        String name = image.getName().contains(".") ? image.getName() : image.getName() + ".jpg";
        return copyToAlbum(context, image, Environment.DIRECTORY_PICTURES, name);
    }

    public static String saveVideoToAlbum(Context context, File video) {
        String name = video.getName().contains(".") ? video.getName() : video.getName() + ".mp4";
        return copyToAlbum(context, video, Environment.DIRECTORY_MOVIES, name);
    }

    /** Loads the picture at {@code url} (blocking: call it off the main thread). */
    public static Bitmap loadBitmap(String url) throws Exception {
        // Blocks on Glide's future until the bitmap is loaded; load errors are thrown from get().
        return Glide.with(Utils.getApp()).asBitmap().load(url).submit().get();
    }

    private static String copyToAlbum(Context context, File source, String type, String name) {
        if (context == null || source == null || !source.isFile()) {
            return "";
        }
        // Same-named files in the album folder are overwritten.
        File target = new File(AppFileFactory.folder(context, type, null), name);
        // When source and target are the same file, opening the output stream would truncate the
        // source before it is read. So it is only scanned.
        if (target.getAbsoluteFile().equals(source.getAbsoluteFile())) {
            scan(context, target);
            return target.getAbsolutePath();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at end of file.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // An I/O error on either stream gives "" and the file is not scanned.
            return "";
        }
        scan(context, target);
        return target.getAbsolutePath();
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    private static void scan(Context context, File file) {
        // The application context is passed so the scan does not hold the caller. With no callback
        // the scan runs without any report back.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
    }
}
