/*
 * Answers questions about the device. Screen size and status bar height come from the system
 * resources; the id methods return the Android id or an installation id kept in shared
 * preferences. Other methods give the first IPv4 address and the active network's type. The three
 * keyboard methods are names for one call that hides the soft keyboard from the view's window.
 */
package com.quarinex.component.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Device facts (ids, screen, network) and the soft keyboard.
 */
public class DeviceUtil {

    /**
     * Preference file and key where getGuid keeps the installation id; changing either makes the
     * next call create a new id.
     */
    private static final String PREFS = "fw_device";
    private static final String KEY_GUID = "guid";

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        // The window token ties the request to the window holding the view; flags 0 hide the
        // keyboard however it was shown.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void hideSoftKeyboard(View view) {
        hideSoftInput(view);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the platform dimension by name; a device without it gives 0 rather than
        // throwing.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The device's Android id. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // ANDROID_ID can come back null, which becomes "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** An id of this installation, made once and kept. */
    public static synchronized String getGuid(Context context) {
        // Synchronized so that two first calls in one process can't each create and store a
        // different id.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String guid = prefs.getString(KEY_GUID, null);
        // A missing value and an empty stored value both count as absent.
        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString();
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the next call reads the same id. Clearing the app's data loses the id.
            prefs.edit().putString(KEY_GUID, guid).apply();
        }
        return guid;
    }

    /** The device's IPv4 address on its network, or "" when it has none. */
    public static String getAddress(Context context) {
        try {
            // Walks the interfaces and their addresses in the order the system lists them and
            // returns the first IPv4 address that isn't loopback. On a device with several
            // networks, the answer depends on that order.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Any failure while listing the interfaces also ends here, giving "".
        return "";
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network gives null, which both checks read
        // as not connected.
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The network must be connected and of Wi-Fi type; a Wi-Fi network still connecting gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
