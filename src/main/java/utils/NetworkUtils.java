/*
 * Returns the screen width in pixels from the system resources, so no context is needed.
 */
package utils;

import android.content.res.Resources;

/** Screen size helpers (the update dialogs size their windows from the screen width). */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
