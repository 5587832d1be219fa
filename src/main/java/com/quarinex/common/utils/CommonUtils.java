package com.quarinex.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Small helpers of the common module.
 */
public class CommonUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs {@code action} on the main thread: now when already there, else posted. */
    public static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
