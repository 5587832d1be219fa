/*
 * Checks the whole text the field would hold after the edit and rejects the edit if that text
 * breaks the price pattern.
 */
package marketingutil;

import android.text.InputFilter;
import android.text.Spanned;

/** A price field's filter: digits with at most one point and two decimals. */
public class PriceInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        // The would-be text is the kept head, the inserted part and the kept tail. "12." passes,
        // but "12.345" fails, so "" cancels what was typed.
        return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
    }
}
