/*
 * A process-wide table from id to callback. register stores a callback under an id and replaces
 * any earlier one. callbackWithPhotos takes the callback out of the table and calls it.
 */
package com.quarinex.album;

import android.util.SparseArray;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;

/**
 * Hands the album's picks to a callback registered in this process under the options' callback id, for callers
 * that are not an activity waiting for a result.
 */
public final class AlbumCallbackActivity {
    public interface Callback {
        void onPhotos(ArrayList<Photo> photos);
    }

    private static final SparseArray<Callback> CALLBACKS = new SparseArray<>();

    private AlbumCallbackActivity() {
    }

    public static void register(int callbackId, Callback callback) {
        CALLBACKS.put(callbackId, callback);
    }

    /** Delivers the picks (empty: closed without a pick) to the callback of the album's options, once. */
    public static void callbackWithPhotos(AlbumGalleryActivity album, ArrayList<Photo> photos) {
        int id = album.mediaOptions.getCallbackId();
        Callback callback = CALLBACKS.get(id);
        // The callback is removed before it is called, so each registration is delivered at most
        // once, and a callback that registers again under the same id inside onPhotos keeps its
        // new entry.
        CALLBACKS.remove(id);
        // An id with no callback delivers nothing.
        if (callback != null) {
            callback.onPhotos(photos);
        }
    }
}
