/*
 * Rejects an edit unless the whole resulting text is a whole number from min to max, or the start
 * of one that more digits can reach.
 */
package marketingutil;

import android.text.InputFilter;
import android.text.Spanned;

/** Lets a whole-number field hold only values from {@code min} to {@code max}. */
public class RangeInputFilter implements InputFilter {
    private final int min;
    private final int max;

    public RangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // An empty field is allowed, so the user can delete everything.
        if (result.isEmpty()) {
            return null;
        }
        try {
            long value = Long.parseLong(result);
            // a leading part of an allowed number (e.g. "1" on the way to "10" with min 5) is let through
            if (value <= max && (value >= min || leadsIntoRange(value))) {
                return null;
            }
        } catch (NumberFormatException ignored) {
            // not a number
        }
        // Reached for values above max, for text that does not parse such as "-" or "1a", and for
        // prefixes that cannot reach min; "" drops the typed text.
        return "";
    }

    /** Whether more digits typed after {@code value} can still make a number from min to max. */
    private boolean leadsIntoRange(long value) {
        // Each round adds one digit: value 1 covers 10..19, then 100..199, while the low end stays
        // within max. With min 5 and max 20, the range 10..19 reaches 5, so the result is true. A
        // value of 0 or less returns false at once.
        for (long low = value * 10, high = value * 10 + 9; value > 0 && low <= max; low *= 10, high = high * 10 + 9) {
            if (high >= min) {
                return true;
            }
        }
        return false;
    }
}
