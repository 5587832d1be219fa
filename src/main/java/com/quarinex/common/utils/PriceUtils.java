/*
 * Rounds a decimal string half-up to two places: "12.345" gives "12.35", "1e3" gives "1000.00",
 * "-0.005" gives "-0.01" and "abc" gives "".
 */
package com.quarinex.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Price text: two decimals, optionally with the currency sign; an empty or unreadable price is "".
 */
public class PriceUtils {

    public static String format(String price, boolean withSign) {
        if (price == null || price.trim().isEmpty()) {
            return "";
        }
        try {
            // toPlainString keeps exponent notation out of the result.
            String text = new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
            return withSign ? "¥" + text : text;
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
