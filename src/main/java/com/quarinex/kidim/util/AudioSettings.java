/*
 * Wraps one private SharedPreferences file behind static getters and setters, one pair per
 * setting, each with a fixed key and default. Methods that take a Context use it to open the file
 * and fall back to the context from AppContextHolder when it is null. Methods without a Context
 * always use the holder, so it must be set before they run. Every write goes through apply.
 */
package com.quarinex.kidim.util;

import android.content.Context;
import android.content.SharedPreferences;

import imsdk.AppContextHolder;

/**
 * The chat module's settings, kept in its own preferences file: the audio route (0 speaker,
 * 2 ear piece), notification switches, guide flags and sync times.
 */
public final class AudioSettings {
    private static final String FILE = "kidim_settings";
    private static final String KEY_AUDIO_MODE = "audio_mode";

    private AudioSettings() {
    }

    /**
     * The file name is the same on both routes, so a passed context and the held one reach the
     * same settings.
     */
    private static SharedPreferences prefs(Context context) {
        Context ctx = context != null ? context : AppContextHolder.getInstance().getContext();
        return ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(null);
    }

    public static int getAudioMode() {
        // Returns 0 until a mode is stored.
        return prefs().getInt(KEY_AUDIO_MODE, 0);
    }

    public static void setAudioMode(int mode) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new mode.
        prefs().edit().putInt(KEY_AUDIO_MODE, mode).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, never null.
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setOutHomeListLastRequestTime(String time) {
        prefs().edit().putString("session_list_time", time).apply();
    }

    public static String getOutHomeListLastRequestTime() {
        // Empty means no list request time has been stored yet.
        return prefs().getString("session_list_time", "");
    }

    public static void setPushNoticeClosedTime(Context context, long time) {
        prefs(context).edit().putLong("push_notice_closed", time).apply();
    }

    public static long getPushNoticeClosedTime(Context context) {
        // 0 means no close time has been stored.
        return prefs(context).getLong("push_notice_closed", 0);
    }

    public static boolean isMaskLayerShown(Context context) {
        return prefs(context).getBoolean("mask_layer_shown", false);
    }

    public static void setMaskLayerShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean("mask_layer_shown", shown).apply();
    }

    public static boolean isSoundEnabled(Context context) {
        // The notification switches default to on, so sound, vibration and the others stay enabled
        // until they are turned off.
        return prefs(context).getBoolean("notify_sound", true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("notify_sound", enabled).apply();
    }

    public static boolean isVibrationEnabled(Context context) {
        return prefs(context).getBoolean("notify_vibration", true);
    }

    public static void setVibrationEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("notify_vibration", enabled).apply();
    }

    public static boolean isMemberArrivalEnabled(Context context) {
        return prefs(context).getBoolean("notify_member_arrival", true);
    }

    public static void setMemberArrivalEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("notify_member_arrival", enabled).apply();
    }

    public static boolean isSpeakEnabled(Context context) {
        return prefs(context).getBoolean("notify_speak", true);
    }

    /** The departments of find an expert as last loaded (json), to show before they load again. */
    public static String readDepartments(Context context) {
        return prefs(context).getString("connmap_departments", "");
    }

    public static void saveDepartments(Context context, String json) {
        prefs(context).edit().putString("connmap_departments", json).apply();
    }

    /** One department's experts as last loaded (json). */
    public static String readDepartmentDetail(Context context, String departmentsCode) {
        // Each department gets its own key by appending its code, so code A1 reads key
        // connmap_department_A1; the result is empty when nothing was saved.
        return prefs(context).getString("connmap_department_" + departmentsCode, "");
    }

    public static void saveDepartmentDetail(Context context, String departmentsCode, String json) {
        prefs(context).edit().putString("connmap_department_" + departmentsCode, json).apply();
    }
}
