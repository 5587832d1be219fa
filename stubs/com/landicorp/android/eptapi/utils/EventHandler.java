package com.landicorp.android.eptapi.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Landi EPT SDK (vendor jar and master service not available): the thread a listener's events run on (the main thread by default).
 */
public class EventHandler {

    private final Handler handler;

    public EventHandler() {
        this(new Handler(Looper.getMainLooper()));
    }

    public EventHandler(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
