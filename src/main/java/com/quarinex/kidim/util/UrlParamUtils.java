/*
 * Static helpers for reading one query parameter from a url, rounding a double to whole-number
 * text, and parsing an int that falls back to zero.
 */
package com.quarinex.kidim.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number helpers of the loading tip. */
public final class UrlParamUtils {
    private UrlParamUtils() {
    }

    /** A query parameter of a url (null when absent or the url can't be read). */
    public static String getParam(String url, String key) {
        if (url == null || key == null) {
            return null;
        }
        try {
            // Uri.getQueryParameter throws for opaque urls such as "mailto:a", and the catch turns
            // that into null; a value that is found comes back decoded.
            return android.net.Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            return null;
        }
    }

    /** The number without decimals (rounded half up), as text. */
    public static String formatNumber(double value) {
        // new BigDecimal(double) takes the exact binary value, and HALF_UP rounds away from zero
        // at .5, so 2.5 gives "3" and -2.5 gives "-3"; NaN or infinity makes the constructor
        // throw.
        return new BigDecimal(value).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** The integer of a text; 0 when it is not one. */
    public static int toInt(String value) {
        try {
            // " 42 " gives 42, while null, "4.2" or "3000000000" (beyond int range) all reach the
            // catch and give 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
