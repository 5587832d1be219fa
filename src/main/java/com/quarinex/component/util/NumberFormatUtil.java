/*
 * Formats an int with comma thousand separators.
 */
package com.quarinex.component.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Numbers as shown on the cards: grouped by thousands ("12,345").
 */
public final class NumberFormatUtil {

    private NumberFormatUtil() {
    }

    public static String formatNumber(int value) {
        // US symbols keep the comma whatever the device locale: 12345 gives "12,345", -1000 gives
        // "-1,000" and 0 gives "0".
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
