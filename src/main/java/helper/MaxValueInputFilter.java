/*
 * Checks each edit by rebuilding the text it would produce and refuses the whole edit if that text
 * breaks a rule. These checks run in order: empty text or a lone point is allowed, too many
 * decimals is refused, and the rest must parse as a BigDecimal no larger than max.
 */
package helper;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * Lets an amount field hold only numbers up to {@code max} (a decimal text; empty means no cap) with
 * at most {@code decimals} digits after the point.
 */
public class MaxValueInputFilter implements InputFilter {
    private final String max;
    private final int decimals;

    public MaxValueInputFilter(String max, int decimals) {
        this.max = max;
        this.decimals = decimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The old text with dstart..dend replaced by the new span; for example, typing "4" after
        // "12.3" gives "12.34".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || ".".equals(result)) {
            return null;
        }
        int point = result.indexOf('.');
        // With decimals 2, "1.234" has three digits after the point and is refused.
        if (point >= 0 && result.length() - point - 1 > decimals) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(result);
            if (max != null && !max.isEmpty() && value.compareTo(new BigDecimal(max)) > 0) {
                return "";
            }
            return null;
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
