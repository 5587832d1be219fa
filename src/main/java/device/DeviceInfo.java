/*
 * Reads device facts for tracking from Build, the ConnectivityManager and the display metrics,
 * taking fresh values on every call.
 */
package device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

/** The device facts a tracking point carries. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    /** "wifi", "mobile", another network's type name, or "none" without a connection. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both lead to "none".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is still connecting, and not yet connected, also counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Any other connected type, such as Ethernet, reports the name the platform gives it.
        return info.getTypeName();
    }

    /** The screen size in pixels, "width*height". */
    public static String getDisplayInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Uses the current orientation, so rotating the device swaps the two numbers, for example
        // from "1080*2340" to "2340*1080".
        return dm.widthPixels + "*" + dm.heightPixels;
    }
}
