/*
 * Each start registers a one-off result handler with the activity's result registry under a fresh
 * key. It then launches the album screen with the options. When the result arrives, the handler
 * unregisters itself and passes the photos to the callback.
 */
package com.quarinex.album;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwner;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The album picker with a callback: opens the album screen with the options and hands the picked
 * photos ("data_album_media"; null when nothing was picked) to the callback.
 */
public final class AlbumManager {

    public interface Callback {
        void onPhotosSelected(ArrayList<Photo> photos);
    }

    private static final AlbumManager INSTANCE = new AlbumManager();
    /**
     * A shared counter that gives every registration a distinct key, such as album_1 and album_2,
     * so requests running at the same time do not collide.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public static AlbumManager getInstance() {
        return INSTANCE;
    }

    public Request open(AlbumMediaOptions options) {
        return new Request(options);
    }

    public static final class Request {
        private final AlbumMediaOptions options;

        Request(AlbumMediaOptions options) {
            this.options = options;
        }

        public void start(ComponentActivity activity, LifecycleOwner owner, final Callback callback) {
            // A one-element array lets the result lambda reach the launcher, which is assigned
            // only after register returns.
            final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            // Registering without a lifecycle owner works at any point in the activity's life, but
            // nothing unregisters it automatically.
            launcher[0] = activity.getActivityResultRegistry().register("album_" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        // Unregistering on the first result frees the key, so each launcher serves
                        // exactly one pick.
                        launcher[0].unregister();
                        Intent data = result.getData();
                        // A result with no data, such as a cancel, gives the callback null.
                        callback.onPhotosSelected(data == null ? null : data.<Photo>getParcelableArrayListExtra("data_album_media"));
                    });
            Intent intent = new Intent(activity, AlbumGalleryActivity.class);
            intent.putExtra("extra_media_options", options);
            ((ActivityResultLauncher<Intent>) launcher[0]).launch(intent);
        }
    }
}
