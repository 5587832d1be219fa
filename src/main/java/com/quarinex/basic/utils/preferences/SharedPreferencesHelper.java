/*
 * Static get and put for string settings in a preferences file that the caller names. The file is
 * opened through PreferencesUtil.prefs, so it uses the same private mode.
 */
package com.quarinex.basic.utils.preferences;

/** Key/value settings kept in a named SharedPreferences file (one file per purpose). */
public final class SharedPreferencesHelper {

    private SharedPreferencesHelper() {
    }

    public static String getString(String file, String key, String defaultValue) {
        return PreferencesUtil.prefs(file).getString(key, defaultValue);
    }

    public static void putString(String file, String key, String value) {
        PreferencesUtil.prefs(file).edit().putString(key, value).apply();
    }
}
