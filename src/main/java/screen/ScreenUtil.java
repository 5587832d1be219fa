/*
 * Scales a length from a 750-wide design to the full display width, rounded to whole pixels.
 */
package screen;

import android.content.res.Resources;

/** Sizes of the 750-px-wide design in this screen's pixels. */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int toPx(int designPx) {
        // For example, 100 on a 1080-px-wide display gives 100 × 1080 / 750 = 144.
        return Math.round(designPx * Resources.getSystem().getDisplayMetrics().widthPixels / 750f);
    }
}
