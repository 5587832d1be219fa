/*
 * Stores settings by key and whole objects as Gson JSON in its own preferences file, separate from
 * the PreferencesUtil file. The key for an object is its class's fully qualified name, so each
 * class holds at most one stored object.
 */
package com.quarinex.basic.utils.preferences;

import com.google.gson.Gson;

/**
 * Settings by key, and whole objects stored as JSON under their class name (get(RoleInfo.class)
 * reads back what put(roleInfo) saved).
 */
public final class PreferenceStore {

    private static final String FILE = "app_preference_store";
    private static final Gson GSON = new Gson();

    private PreferenceStore() {
    }

    public static int getInt(String key, int defaultValue) {
        return PreferencesUtil.prefs(FILE).getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        PreferencesUtil.prefs(FILE).edit().putInt(key, value).apply();
    }

    public static void put(Object value) {
        // Keyed by the runtime class, so a subclass instance is stored under the subclass name,
        // and get(BaseClass.class) will not find it. apply updates memory at once and writes to
        // disk in the background.
        PreferencesUtil.prefs(FILE).edit().putString(value.getClass().getName(), GSON.toJson(value)).apply();
    }

    public static <T> T get(Class<T> type) {
        String json = PreferencesUtil.prefs(FILE).getString(type.getName(), null);
        // Gives null when nothing was stored for the class.
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static void remove(Class<?> type) {
        PreferencesUtil.prefs(FILE).edit().remove(type.getName()).apply();
    }
}
