/*
 * Helpers shared by the album and comment tests. waitFor drains Robolectric's main looper while
 * background work finishes. freshUploadService resets the upload service's process-wide state.
 * cell forces a layout of the album grid so that view holders exist before a cell is tapped.
 */
package com.quarinex.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Waiting for the album's background loads, tapping its grid cells. */
public final class AlbumTestSupport {
    private AlbumTestSupport() {
    }

    /** Runs the main looper until {@code done} (the album loads and resolves off the main thread). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds. It returns without failing
        // if the condition never holds, leaving the caller's assert to report it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // A last drain runs the callbacks posted by the work that made the condition true.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A new upload service for this test: the app keeps one for its whole run, made with the first test's
     * application and main looper, which a later test's uploads can't use.
     */
    public static void freshUploadService() throws ReflectiveOperationException {
        java.lang.reflect.Field manager = com.quarinex.fileupdownload.KWFileUpDownloadApi.class.getDeclaredField("uploadManager");
        manager.setAccessible(true);
        // Clearing the field makes the next access build a new manager. secretInfo is cleared too,
        // so no secret from an earlier test is reused.
        manager.set(com.quarinex.fileupdownload.KWFileUpDownloadApi.getInstance(), null);
        uploadcore.UploadManager.secretInfo = null;
    }

    /** The view {@code id} of grid cell {@code position}, the grid laid out first. */
    public static View cell(AlbumGalleryActivity album, int position, int id) {
        RecyclerView grid = album.findViewById(R.id.gridGallery);
        // A RecyclerView creates no view holders until it is laid out. Without measuring and
        // laying out at 1080x1920, findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
