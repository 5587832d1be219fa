/*
 * Installs a wrapping click listener on a view. The wrapper keeps the time of the last tap it
 * passed on and forwards a new tap only when at least MIN_INTERVAL_MS has passed since then.
 */
package com.quarinex.component.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Sets a view's click listener that ignores a second tap arriving within {@link #MIN_INTERVAL_MS}
 * of the one before, so a double tap runs the action once.
 */
public final class ViewClickHelper {

    public static final long MIN_INTERVAL_MS = 500;

    private ViewClickHelper() {
    }

    public static void setClickListener(View view, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        // A null listener removes any wrapper, so the view stops reacting to taps.
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Time of the last accepted tap, kept per wrapper so each view has its own interval; 0
            // means no tap yet.
            private long lastClick;

            @Override
            public void onClick(View v) {
                // elapsedRealtime keeps counting regardless of wall-clock changes, so changing the
                // time can neither block taps nor let extra ones through.
                long now = SystemClock.elapsedRealtime();
                // Dropped taps don't move lastClick: taps at 1000, 1300 and 1450 ms run the action
                // once, and the next tap at 1500 runs it again.
                if (lastClick != 0 && now - lastClick < MIN_INTERVAL_MS) {
                    return;
                }
                lastClick = now;
                listener.onClick(v);
            }
        });
    }
}
