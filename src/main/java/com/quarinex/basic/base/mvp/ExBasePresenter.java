/*
 * Lifecycle-aware presenter contract for MVP screens, tying the presenter's view reference and its
 * running requests to the screen's lifecycle. The save and restore calls carry the presenter's
 * state across re-creation of the screen.
 */
package com.quarinex.basic.base.mvp;

import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

/**
 * A presenter of an MVP screen. The screen attaches itself after creating the presenter, adds it
 * as an observer of its lifecycle, and detaches itself when it is destroyed.
 */
public interface ExBasePresenter<V extends ExBaseView> extends LifecycleObserver {

    void attachView(V view);

    /** Drops the view and disposes the requests still running. */
    void detachView();

    /** The attached view, or null once detached. */
    V getView();

    boolean isViewAttached();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);
}
