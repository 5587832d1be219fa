/*
 * Converts dp to pixels by the screen density, adding 0.5 so the cast rounds to nearest: 3 dp at
 * density 1.5 gives 5 px.
 */
package com.quarinex.kidim.util;

import android.content.Context;

/** dp to pixels. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
