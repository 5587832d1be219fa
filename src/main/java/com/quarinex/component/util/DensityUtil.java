/*
 * Converts between dp and pixels and reports screen size from display metrics. Every method goes
 * through metrics, which uses the context's resources when a context is given and the system's
 * otherwise. The many dp-to-px names all end in dip2px.
 */
package com.quarinex.component.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/px conversions and screen size. The forms without a context use the system's display metrics.
 */
public class DensityUtil {

    private static DisplayMetrics metrics(Context context) {
        // A null context falls back to the system metrics, so the context-free forms can be called
        // without any context.
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5
        // gives 28 px.
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static int dip2px(float dpValue) {
        return dip2px(null, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dp2px(float dpValue) {
        return dip2px(null, dpValue);
    }

    public static int dpToPx(float dpValue) {
        return dip2px(null, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int px2dp(int pxValue) {
        // Always uses the system density: 28 px at density 2.75 is about 10.18, which rounds to 10
        // dp.
        return (int) (pxValue / metrics(null).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
