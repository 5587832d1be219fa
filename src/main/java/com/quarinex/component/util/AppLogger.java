/*
 * Writes messages to logcat under the single tag "AppLogger". log and info write at info level,
 * debug and d at debug level, and error at error level, the last two with an optional throwable's
 * stack trace.
 */
package com.quarinex.component.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String message, Throwable throwable) {
        Log.d(TAG, String.valueOf(message), throwable);
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
