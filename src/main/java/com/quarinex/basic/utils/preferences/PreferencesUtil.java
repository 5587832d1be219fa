/*
 * Reads and writes the app's general settings file. The package-private prefs(file) also serves
 * PreferenceStore and SharedPreferencesHelper for their own files, so every file is opened from
 * the application context in private mode.
 */
package com.quarinex.basic.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** The app's own key/value settings, kept in the SharedPreferences file {@value #FILE}. */
public final class PreferencesUtil {

    public static final String FILE = "app_preferences";

    private PreferencesUtil() {
    }

    static SharedPreferences prefs(String file) {
        // Utils.getApp gives the application context, so these helpers work without a Context
        // argument.
        return Utils.getApp().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(FILE);
    }

    public static String getString(String key) {
        // A missing key gives the empty-string default rather than null.
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply changes memory at once and commits to disk in the background, so a read right
        // after this sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // Reading a key that was stored as another type throws ClassCastException instead of
        // returning the default.
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
