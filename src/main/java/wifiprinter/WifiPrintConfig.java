/*
 * Static accessors over the app's default shared preferences for the Wi-Fi printer choice, its IP
 * and its port. Each call fetches the preferences through Utils.getApp(), so Utils must be
 * initialized before any of them runs.
 */
package wifiprinter;

import android.preference.PreferenceManager;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The network (Wi-Fi) receipt printer: whether it is used instead of the device printer, and its
 * address (user-entered IP and port).
 */
public class WifiPrintConfig {

    /**
     * These keys are distinct from PrinterSettings' keys, which live in the same default
     * preferences file.
     */
    private static final String KEY_SELECTED = "wifi_printer_selected";
    private static final String KEY_IP = "wifi_printer_ip";
    private static final String KEY_PORT = "wifi_printer_port";

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
    }

    public static boolean isSelected() {
        return prefs().getBoolean(KEY_SELECTED, false);
    }

    public static void setSelected(boolean selected) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs().edit().putBoolean(KEY_SELECTED, selected).apply();
    }

    public static String getIp() {
        // An empty string means no address has been entered yet; the port is kept as text in the
        // same way.
        return prefs().getString(KEY_IP, "");
    }

    public static void setIp(String ip) {
        prefs().edit().putString(KEY_IP, ip).apply();
    }

    public static String getPort() {
        return prefs().getString(KEY_PORT, "");
    }

    public static void setPort(String port) {
        prefs().edit().putString(KEY_PORT, port).apply();
    }
}
