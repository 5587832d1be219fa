package com.quarinex.component.mvp;

import android.os.Handler;
import android.os.Looper;

/**
 * A screen's presenter: runs work on the main thread for its view and tells callbacks whether the
 * view is still there (results that arrive after the screen closed are dropped).
 */
public class Presenter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object view;
    private boolean detached;

    public void attachView(Object view) {
        this.view = view;
        this.detached = false;
    }

    public void detachView() {
        this.view = null;
        this.detached = true;
        handler.removeCallbacksAndMessages(null);
    }

    public Object getView() {
        return view;
    }

    public boolean isViewAttached() {
        return !detached;
    }

    public void post(Runnable task) {
        if (!detached) {
            handler.post(task);
        }
    }
}
