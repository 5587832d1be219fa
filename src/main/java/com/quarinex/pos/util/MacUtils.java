/*
 * Finds an id for the device. It uses the hardware address of the wlan0 or eth0 interface, written
 * as lower-case hex pairs joined by colons, and falls back to the Android id from the system
 * settings. getMac returns the same value, and getTerminalId strips the colons and upper-cases it,
 * so every caller depends on one lookup order.
 */
package com.quarinex.pos.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * The device's identity as the POS registers it: the MAC address of its network card, or the
 * Android id where the system hides the MAC.
 */
public class MacUtils {

    /** The MAC address, as "aa:bb:cc:dd:ee:ff". */
    public static String getMacAddress(Context context) {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only these two interface names count; the first of them, in the order the system
                // lists interfaces, that has a non-empty hardware address wins.
                if (!"wlan0".equalsIgnoreCase(nif.getName()) && !"eth0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x gives two hex digits per byte, including bytes above 0x7f, so a
                    // six-byte address gives 17 characters such as 0a:1b:2c:3d:4e:9f.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        // Reached when no interface qualifies or listing the interfaces throws.
        return getAndroidId(context);
    }

    /** Same as getMacAddress. */
    public static String getMac(Context context) {
        return getMacAddress(context);
    }

    /** The terminal id sent to the pay gateway: the MAC address without separators, upper case. */
    public static String getTerminalId(Context context) {
        // Applies to the Android id too when that is what getMacAddress returned.
        return getMacAddress(context).replace(":", "").toUpperCase();
    }

    private static String getAndroidId(Context context) {
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return TextUtils.isEmpty(id) ? "000000000000" : id;
    }
}
