/*
 * Static getters and setters over the default shared preferences. Fixed keys hold the receipt and
 * label printers' Bluetooth address and name, and typed get/put methods take caller-chosen keys
 * for the other settings. Each call fetches the preferences from Utils.getApp(), so Utils.init
 * must have run first. Setters use apply(), so memory updates at once and the disk write follows
 * in the background.
 */
package zf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.blankj.utilcode.util.Utils;

/**
 * The printer settings, kept in the app's default shared preferences (the paper width screen
 * writes "printer_paper_width" there too): receipt and label Bluetooth printers, brand, paper
 * width, goods line spacing.
 */
public class PrinterSettings {

    private static final String KEY_BLUETOOTH_ADDRESS = "printer_bluetooth_address";
    private static final String KEY_BLUETOOTH_NAME = "printer_bluetooth_name";
    private static final String KEY_LABEL_ADDRESS = "label_printer_address";
    private static final String KEY_LABEL_NAME = "label_printer_name";

    /**
     * Package-private, so other classes in this package can reach the same preferences file
     * directly.
     */
    static SharedPreferences prefs() {
        Context context = Utils.getApp();
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getBluetoothAddress() {
        // Returns an empty string when no receipt printer has been chosen, and
        // BluetoothDeviceAdapter then marks no device.
        return prefs().getString(KEY_BLUETOOTH_ADDRESS, "");
    }

    public static void setBluetoothAddress(String address) {
        prefs().edit().putString(KEY_BLUETOOTH_ADDRESS, address).apply();
    }

    public static String getBluetoothLinkName() {
        return prefs().getString(KEY_BLUETOOTH_NAME, "");
    }

    public static void setBluetoothLinkName(String name) {
        prefs().edit().putString(KEY_BLUETOOTH_NAME, name).apply();
    }

    public static String getLabelPrinterAddress() {
        return prefs().getString(KEY_LABEL_ADDRESS, "");
    }

    public static void setLabelPrinterAddress(String address) {
        prefs().edit().putString(KEY_LABEL_ADDRESS, address).apply();
    }

    public static String getLabelPrinterName() {
        return prefs().getString(KEY_LABEL_NAME, "");
    }

    public static void setLabelPrinterName(String name) {
        prefs().edit().putString(KEY_LABEL_NAME, name).apply();
    }

    /**
     * The generic accessors share the file with the fixed keys, for example "printer_paper_width".
     * If a key was stored under another type, the getter throws ClassCastException.
     */
    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    public static void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }
}
