/*
 * Holds static string checks only. The private constructor prevents instances, and isEmpty treats
 * null like an empty sequence.
 */
package com.quarinex.router.util;

/**
 * Plain text checks used by the router and its callers, free of android.text so they also run
 * off the main looper.
 */
public class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
