/*
 * Starts the system camera and crop activities with their output files in the app's cache. On the
 * activity result, resolveUriPath maps the returned uris back to file paths, and toMediaPath or
 * insertImage moves a picture into shared storage. The callers keep the uri returned when they
 * start a request. The package-level copy method is shared with PhotoResolver.
 */
package media;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.quarinex.component.file.KWUriFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import utils.FileUriHelper;

/** The album's camera and crop requests (to the device's camera and crop apps) and the files they write. */
public final class MediaFileUtils {
    /**
     * The intent action of the platform crop screen; startActivityForResult throws when no
     * installed app handles it.
     */
    private static final String CROP_ACTION = "com.android.camera.action.CROP";

    private MediaFileUtils() {
    }

    /** Starts the camera for {@code requestCode}, the photo going to a new file in the app's cache; its uri. */
    public static Uri createCameraUri(Activity activity, int requestCode) {
        // The name is unique per millisecond. For a uri with the FileUriHelper authority,
        // resolveUriPath rebuilds this cache path from the uri's last path segment.
        File file = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileUriHelper.getUri(activity, intent, file);
        // Write permission lets the camera app save into the app's file through the uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
        return uri;
    }

    /**
     * Starts the crop app for {@code requestCode} on the picture at {@code path} (frame aspectX:aspectY, output
     * outputX x outputY); the crop goes to the returned file uri.
     */
    public static Uri createCropUri(Activity activity, String path, int aspectX, int aspectY, int outputX, int outputY, int requestCode) {
        File out = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(CROP_ACTION);
        Uri outUri = FileUriHelper.getUri(activity, intent, out);
        // The source picture is passed as the uri KWUriFileUtils gives for the path; the read and
        // write grants let the crop app open the source and write the output.
        intent.setDataAndType(KWUriFileUtils.getFileUri(activity, path), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false, the crop app writes to EXTRA_OUTPUT instead of putting a bitmap
        // in the result.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // The output uri is also set as clip data, so the uri permission flags apply to it; a uri
        // given only in an extra does not receive them.
        intent.setClipData(ClipData.newRawUri("output", outUri));
        activity.startActivityForResult(intent, requestCode);
        // Returns a plain file uri rather than outUri, so resolveUriPath later takes its file
        // branch and reads the path directly.
        return Uri.fromFile(out);
    }

    /** The file a uri of this app's camera or of the media store stands for. */
    public static String resolveUriPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Checked in order: file uris give their own path, uris of this app's authority map to the
        // cache file, and any other uri is queried for its DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (FileUriHelper.authority(context).equals(uri.getAuthority())) {
            return new File(context.getCacheDir(), uri.getLastPathSegment()).getAbsolutePath();
        }
        try (Cursor c = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (RuntimeException e) {
            // not a media-store uri
        }
        // Fallback when the query finds no row or throws; the uri path may not be a real file
        // path.
        return uri.getPath();
    }

    /** Copies a captured picture into the app's pictures folder and enters it into the media store; its new path. */
    public static String toMediaPath(Context context, File file) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to internal files when external storage is unavailable. The copy keeps the
        // source file name, so an existing file of that name is overwritten.
        File target = new File(dir == null ? context.getFilesDir() : dir, file.getName());
        try (InputStream in = new FileInputStream(file)) {
            copy(in, target);
        } catch (IOException e) {
            // When the copy fails, the original path is returned and nothing is added to the media
            // store.
            return file.getAbsolutePath();
        }
        MediaStoreUtils.insertToMediaStore(context, target.getAbsolutePath());
        return target.getAbsolutePath();
    }

    static void copy(InputStream in, File target) throws IOException {
        // Creates the target's folder first, then copies in 8 KB chunks until read returns no more
        // bytes; the input stream is left for the caller to close.
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Puts a picture in the device's album (the media store); its address there, or null when it was not taken. */
    public static String insertImage(Context context, android.graphics.Bitmap bitmap) {
        // The title in the album is "material_" plus the current milliseconds.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "material_" + System.currentTimeMillis(), null);
    }
}
