/*
 * Matches the text an edit would produce against one pattern and drops the whole edit when it
 * fails.
 */
package inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only a money amount be typed: digits with at most one point and two decimals, at most
 * nine digits before the point.
 */
public class AmountInputFilter implements InputFilter {

    private static final int MAX_INTEGER_DIGITS = 9;
    private static final int MAX_DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // Every part is optional, so partial input such as "12." or ".5" passes. Ten integer
        // digits or "1.234" fail.
        if (!result.matches("\\d{0," + MAX_INTEGER_DIGITS + "}(\\.\\d{0," + MAX_DECIMALS + "})?")) {
            return "";
        }
        return null;
    }
}
