/*
 * Queues tasks onto one shared thread, so they run one at a time in the order submitted; no
 * shutdown is offered.
 */
package com.quarinex.album.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The album's background thread (thumbnails). */
public final class AlbumExecutor {
    private static final AlbumExecutor INSTANCE = new AlbumExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AlbumExecutor() {
    }

    public static AlbumExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
