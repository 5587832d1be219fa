/*
 * Keeps a static list of listeners with register, unregister and dispatch. Whoever handles screen
 * touches calls dispatch with each event, and every registered listener receives it in the order
 * it registered.
 */
package com.quarinex.component.function.kwim;

import android.view.MotionEvent;

import java.util.concurrent.CopyOnWriteArrayList;

/** Passes the screens' touches (dispatch) to the registered listeners. */
public final class KwimTouchManager {
    /**
     * A copy-on-write list lets a listener unregister itself, or another register, inside onTouch
     * without disturbing the loop in dispatch, which walks a snapshot.
     */
    private static final CopyOnWriteArrayList<KwimTouchListener> LISTENERS = new CopyOnWriteArrayList<>();

    private KwimTouchManager() {
    }

    public static void register(KwimTouchListener listener) {
        // A null listener or one already registered is ignored, so each listener hears of an event
        // at most once.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(KwimTouchListener listener) {
        LISTENERS.remove(listener);
    }

    public static void dispatch(MotionEvent ev) {
        for (KwimTouchListener l : LISTENERS) {
            l.onTouch(ev);
        }
    }
}
