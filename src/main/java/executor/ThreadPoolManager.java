/*
 * Keeps one lazily created two-thread pool, handed out by getmThreadPool and shut down by release.
 * Both methods are synchronized on the singleton, so creating and releasing the pool cannot
 * interleave.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The pool a chat screen runs its picture work on; released when the screen closes. */
public final class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private ExecutorService mThreadPool;

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public synchronized ExecutorService getmThreadPool() {
        if (mThreadPool == null) {
            // The pool is created on first use, and after release the next call creates a fresh
            // pool.
            mThreadPool = Executors.newFixedThreadPool(2);
        }
        return mThreadPool;
    }

    public synchronized void release() {
        if (mThreadPool != null) {
            // shutdown lets tasks already queued finish but accepts no new ones, so a caller still
            // holding the old pool has new tasks rejected.
            mThreadPool.shutdown();
            mThreadPool = null;
        }
    }
}
