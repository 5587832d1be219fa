/*
 * Writes the module cache's info and error messages to the Android log under one tag.
 */
package com.quarinex.hhc.util;

import android.util.Log;

/** The module cache's log. */
public class KWebLogUtils {

    private static final String TAG = "KWHybrid";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }
}
