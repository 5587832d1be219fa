/*
 * Builds a BigDecimal from a string, a number or another BigDecimal, mapping null, blank,
 * unparsable, NaN and infinite input to zero instead of throwing.
 */
package com.quarinex.pos.util;

import java.math.BigDecimal;

/**
 * A BigDecimal that never fails on missing input: a null, empty or non-numeric value counts as 0.
 */
public class NotNullBigDecimal extends BigDecimal {

    public NotNullBigDecimal(String val) {
        super(clean(val));
    }

    public NotNullBigDecimal(int val) {
        super(val);
    }

    public NotNullBigDecimal(long val) {
        super(val);
    }

    public NotNullBigDecimal(double val) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 0.1 becomes 0.1,
        // not the long binary expansion.
        super(Double.isNaN(val) || Double.isInfinite(val) ? "0" : BigDecimal.valueOf(val).toPlainString());
    }

    public NotNullBigDecimal(BigDecimal val) {
        super(val == null ? "0" : val.toPlainString());
    }

    private static String clean(String val) {
        if (val == null) {
            return "0";
        }
        String s = val.trim();
        if (s.isEmpty()) {
            return "0";
        }
        try {
            // Parsing and then printing plain turns exponent forms into digits: " 1E+3 " is
            // trimmed and becomes 1000.
            return new BigDecimal(s).toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
