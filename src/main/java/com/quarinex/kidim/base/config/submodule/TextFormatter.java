/*
 * Wraps String.format so a bad placeholder or a null text never throws, and always returns some
 * string.
 */
package com.quarinex.kidim.base.config.submodule;

import java.util.IllegalFormatException;

/** Fills a configured text's placeholders (String.format); a text that does not fit stays as it is. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String format(String text, Object... args) {
        if (text == null) {
            // A null text gives an empty result rather than an exception.
            return "";
        }
        try {
            return String.format(text, args);
        } catch (IllegalFormatException e) {
            return text;
        }
    }
}
