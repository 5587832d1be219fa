/*
 * A content provider registered under the media authority, answering every images query with the
 * rows added through add. The album therefore reads real PNG files from the app's cache directory.
 * IMAGES is static and shared by all instances, so install must run first in each test: it clears
 * the list, drops FileProvider's cached roots and grants the storage and camera permissions. Rows
 * are kept newest first, and every query returns all of them, whatever selection or sort order was
 * asked for.
 */
package com.quarinex.album;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The device's media store in the tests: pictures (real PNG files) in folders, added by {@link #add}. */
public class TestMediaStore extends ContentProvider {
    /**
     * Each row matches the cursor's columns in order: id, path, bucket id, bucket name, MIME type,
     * size and date added.
     */
    private static final List<Object[]> IMAGES = new ArrayList<>();

    /** Registers the store, grants the album's permissions and clears the pictures. */
    public static void install() {
        // The list is static, so without this an earlier test's pictures would still be listed.
        IMAGES.clear();
        forgetFileProviderRoots();
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** FileProvider keeps each authority's roots for the process: each test's Application has its own folders. */
    public static void forgetFileProviderRoots() {
        try {
            // sCache is a private static field of FileProvider. A reflection failure is rethrown
            // unchecked, so the test fails at setup rather than later.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A picture of one colour in folder {@code bucket}; newer than those added before. Its path. */
    public static String add(String bucket, int color) throws IOException {
        // The file name uses the count before insertion, so the first picture is dcim_0.png and
        // the second is dcim_1.png.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dcim_" + IMAGES.size() + ".png");
        write(file, color);
        // The row is inserted at index 0 to keep the list newest first. With two earlier pictures,
        // the new row gets id 3 and date added 1002. The bucket id is the hash of the bucket name,
        // so all pictures in one folder share it.
        IMAGES.add(0, new Object[] {IMAGES.size() + 1, file.getAbsolutePath(), bucket.hashCode() + "", bucket, "image/png", file.length(),
            1000 + IMAGES.size()});
        return file.getAbsolutePath();
    }

    /** Writes a 40x40 picture of one colour (also what the tests' crop app writes). */
    public static void write(File file, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A colour of 0 is drawn as red instead.
        bitmap.eraseColor(color == 0 ? Color.RED : color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, "bucket_id",
            "bucket_display_name", MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED});
        // Only images URIs get rows; any other media query gets an empty cursor with the same
        // columns.
        if (uri.getPath().contains("images")) {
            for (Object[] row : IMAGES) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
