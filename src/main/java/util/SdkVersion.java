/*
 * Reports whether the device's Android API level is at least Honeycomb (11).
 */
package util;

import android.os.Build;

/** Which Android version the device runs. */
public final class SdkVersion {

    private SdkVersion() {
    }

    /** Android 3.0 (API 11) or later. */
    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
