/*
 * Static wrapper over one private SharedPreferences file. Each call finds the file through
 * Utils.getApp, so Utils must be initialised first. Writes use apply, which updates memory at once
 * and saves to disk in the background.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's working values kept across restarts (the store's POS parameters, last bill numbers,
 * switches, the chosen store...), in the SharedPreferences file {@value #FILE}.
 */
public final class SpHelper {

    public static final String FILE = "app_sp_helper";

    private SpHelper() {
    }

    private static SharedPreferences prefs() {
        // Android caches SharedPreferences by name within a process, so looking the file up on
        // every call costs little.
        return Utils.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The value, "" when it is not set. */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        // A key stored under another type makes this throw ClassCastException.
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static long getLong(String key) {
        // A missing key reads as 0.
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static void remove(String key) {
        // Removing a key that isn't there changes nothing.
        prefs().edit().remove(key).apply();
    }
}
