package com.landicorp.android.eptapi.utils;

import android.util.Log;

/**
 * Stand-in for the Landi EPT SDK (vendor jar and master service not available): log lines.
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
