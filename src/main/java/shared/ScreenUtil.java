/*
 * Finds the status bar height by looking up a dimension by name among the android package's
 * resources.
 */
package shared;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtil {
    /**
     * Height of the status bar in pixels, 0 where the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, hence the fallback to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
