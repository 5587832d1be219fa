/*
 * Holds a view, a detached flag and a task queue that PresenterCallback advances. attachView and
 * detachView bracket the screen's life; detach drops pending posted work and stops queued tasks
 * from running.
 */
package com.quarinex.component.mvp;

import android.os.Handler;
import android.os.Looper;

/**
 * A screen's presenter: runs work on the main thread for its view, runs queued requests one after
 * another, and tells callbacks whether the view is still there (results that arrive after the
 * screen closed are dropped).
 */
public class Presenter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object view;
    /**
     * Starts false, so isViewAttached is true even before attachView.
     */
    private boolean detached;
    private final java.util.ArrayDeque<Runnable> queue = new java.util.ArrayDeque<>();
    private boolean running;

    public void attachView(Object view) {
        this.view = view;
        this.detached = false;
    }

    public void detachView() {
        this.view = null;
        this.detached = true;
        // Removes every posted Runnable, so none runs after detach.
        handler.removeCallbacksAndMessages(null);
    }

    public Object getView() {
        return view;
    }

    public boolean isViewAttached() {
        return !detached;
    }

    /** Runs queued tasks one after another: the next starts when next() is called. */
    public synchronized void enqueue(Runnable task) {
        // Example: A enqueued on an idle presenter runs at once; B enqueued while A runs waits;
        // A's callback calls next and B starts. When the queue empties, running goes false and the
        // next enqueue starts right away.
        queue.add(task);
        if (!running) {
            next();
        }
    }

    /** Starts the next queued task, if any. */
    public void next() {
        Runnable task;
        boolean run;
        synchronized (this) {
            task = queue.poll();
            // After detach the polled task is discarded, not run.
            run = task != null && !detached;
            running = run;
        }
        if (run) {
            task.run();
        }
    }

    public void post(Runnable task) {
        if (!detached) {
            handler.post(task);
        }
    }
}
