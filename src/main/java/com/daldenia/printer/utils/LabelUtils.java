/*
 * Turns hex command text into the raw bytes sent to the label printer.
 */
package com.daldenia.printer.utils;

/**
 * Label printer commands arrive as hex text.
 */
public class LabelUtils {

    /**
     * "1b40" gives {0x1b, 0x40}; spaces are ignored and an odd last digit is dropped.
     */
    public static byte[] hexToByteArray(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String clean = hex.replace(" ", "");
        int length = clean.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Each pair of digits is one byte; a pair that is not hex, such as "1g", makes
            // parseInt throw NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(clean.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
