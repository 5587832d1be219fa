package com.landicorp.android.eptapi.utils;

import android.os.Handler;

/**
 * Stand-in for the Landi EPT SDK (vendor jar and master service not available): the thread a card listener's callbacks run on.
 */
public class CallbackHandler extends EventHandler {

    public CallbackHandler() {
        super();
    }

    public CallbackHandler(Handler handler) {
        super(handler);
    }
}
