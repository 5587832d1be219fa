/*
 * The callback that KwimTouchManager.dispatch calls with each event it gets.
 */
package com.quarinex.component.function.kwim;

import android.view.MotionEvent;

/** Told of every touch on the app's screens while registered. */
public interface KwimTouchListener {
    void onTouch(MotionEvent ev);
}
