/*
 * Each public load wraps a Query. Its background step fills media on an AsyncTask pool thread, and
 * its done step then runs on the main thread and reports through the Callback. query reads one
 * media-store table, newest first, into Items. Folder loads group those Items by bucket, while
 * content loads filter by bucket and push Photos into the activity's photoAdapter, led by a camera
 * cell when the activity shows one. After release clears the callback, loads that finish report
 * nothing.
 */
package com.quarinex.album.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.Photo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import folder.FolderItem;

/**
 * Reads the device's media store (pictures, videos) for the album screen: its folders (buckets) and the media of
 * one folder, newest first, off the main thread; the grid of the screen gets the media of a folder.
 */
public class FolderLoader {

    /**
     * Called on the main thread from onPostExecute, and only while the loader has not been
     * released.
     */
    public interface Callback {
        /** Folders of pictures (type 0) and the number of pictures. */
        void onFoldersLoaded(ArrayList<FolderItem> folders, int count);

        /** Folders of videos (type 1) and the number of videos. */
        void onVideoFolderLoaded(ArrayList<FolderItem> folders, int count);

        /** The grid has new media: their thumbnails may be made. */
        void refreshThumbnails();

        /** The checked media, matched to the grid's new items. */
        void updateCheckList(ArrayList<Photo> checkList);
    }

    /**
     * Column order matters, because query reads these columns by index: 0 id, 1 path, 2 bucket id,
     * 3 bucket name, 4 MIME type, 5 size and 6 date added.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, "bucket_id", "bucket_display_name",
        MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED};

    private final AlbumGalleryActivity activity;
    private final Context context;
    private Callback callback;

    public FolderLoader(AlbumGalleryActivity activity, Callback callback) {
        this.activity = activity;
        // Queries go through the application context; the activity is kept for isShowCamera and
        // its photoAdapter.
        this.context = activity.getApplicationContext();
        this.callback = callback;
    }

    public void release() {
        // Tasks already running still do their background work, but onPostExecute skips done once
        // the callback is null.
        callback = null;
    }

    /** The folders of pictures (type 0) or videos (type 1). */
    public AsyncTask loadFolders(final int type) {
        return run(new Query() {
            @Override
            void background() {
                // media.size() in done is the total of that kind across all folders, not the
                // number of folders.
                media = query(type);
            }

            @Override
            void done(Callback cb) {
                ArrayList<FolderItem> folders = toFolders(media, type);
                if (type == 1) {
                    cb.onVideoFolderLoaded(folders, media.size());
                } else {
                    cb.onFoldersLoaded(folders, media.size());
                }
            }
        });
    }

    /** The media of folder {@code folderId} ("all_folder", "all_video_folder" or a bucket id) of pictures (0) or videos (1). */
    public AsyncTask loadFolderContent(final String folderId, final int type) {
        return run(new Query() {
            @Override
            void background() {
                media = query(type);
                // The two "all" ids keep every row. Any other id keeps only rows whose bucket id
                // equals it, so an unknown id gives an empty grid, apart from the camera cell when
                // one is shown.
                if (!"all_folder".equals(folderId) && !"all_video_folder".equals(folderId)) {
                    List<Item> inFolder = new ArrayList<>();
                    for (Item item : media) {
                        if (folderId.equals(item.bucketId)) {
                            inFolder.add(item);
                        }
                    }
                    media = inFolder;
                }
            }

            @Override
            void done(Callback cb) {
                show(cb, media);
            }
        });
    }

    /** Pictures and videos together, newest first. */
    public AsyncTask loadAllFolders() {
        return run(new Query() {
            @Override
            void background() {
                media = query(0);
                // Each list is already newest first on its own; the sort merges them into a single
                // newest-first order by date added.
                media.addAll(query(1));
                // Sorts in descending order: comparing y against x puts an item added at 200
                // before one added at 100.
                Collections.sort(media, (x, y) -> Long.compare(y.date, x.date));
            }

            @Override
            void done(Callback cb) {
                show(cb, media);
            }
        });
    }

    private void show(Callback cb, List<Item> media) {
        ArrayList<Photo> items = new ArrayList<>();
        // The camera cell always goes first, ahead of the newest media.
        if (activity.isShowCamera()) {
            items.add(new CameraPhoto());
        }
        for (Item item : media) {
            items.add(item.photo);
        }
        // Replaces the grid's items before the checks are matched, so updateCheckList can find the
        // new objects by path.
        activity.photoAdapter.setData(items);
        // Passes the current checks so the screen can rematch them against the new items.
        cb.updateCheckList(activity.photoAdapter.getCheckList());
        cb.refreshThumbnails();
    }

    /** The media of a kind, newest first. */
    private List<Item> query(int type) {
        Uri uri = type == 1 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<Item> media = new ArrayList<>();
        // The store itself sorts newest first, and try-with-resources closes the cursor even if a
        // read throws.
        try (Cursor c = context.getContentResolver().query(uri, COLUMNS, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor ends the loop at once, giving an empty list.
            while (c != null && c.moveToNext()) {
                Item item = new Item();
                // The id column is read as text; Photo turns it into 0 when it is not all digits.
                item.photo = new Photo(c.getString(0), c.getString(1), type);
                item.photo.mimeType = c.getString(4);
                item.photo.fileSize = c.getLong(5);
                item.bucketId = c.getString(2);
                item.bucketName = c.getString(3);
                item.date = c.getLong(6);
                media.add(item);
            }
        } catch (RuntimeException noMediaStore) {
            // no media store: an empty album
        }
        return media;
    }

    private static ArrayList<FolderItem> toFolders(List<Item> media, int type) {
        // LinkedHashMap keeps folders in first-seen order. Because rows arrive newest first, each
        // folder's cover is its newest item.
        Map<String, FolderItem> folders = new LinkedHashMap<>();
        for (Item item : media) {
            FolderItem f = folders.get(item.bucketId);
            if (f == null) {
                // Created with count 0 and counted up just below, so the first row is counted
                // once: three rows in the same bucket give a count of 3.
                f = new FolderItem(item.bucketId, item.bucketName, 0, item.photo.path, item.photo.getMediaUriOfId().toString());
                f.folderType = type;
                folders.put(item.bucketId, f);
            }
            f.count++;
        }
        return new ArrayList<>(folders.values());
    }

    /** A media-store row: the media, its folder and when it was added. */
    private static class Item {
        Photo photo;
        String bucketId;
        String bucketName;
        long date;
    }

    /**
     * media is written on the background thread and read in done on the main thread; AsyncTask
     * orders those two steps.
     */
    private abstract static class Query {
        List<Item> media;

        abstract void background();

        abstract void done(Callback cb);
    }

    /**
     * Returns the started task so the caller can cancel it; the thread pool lets several loads run
     * at the same time.
     */
    private AsyncTask run(final Query query) {
        return new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                query.background();
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                // Checking isCancelled lets a caller stop the report by cancelling the returned
                // task, even without calling release.
                if (callback != null && !isCancelled()) {
                    query.done(callback);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
