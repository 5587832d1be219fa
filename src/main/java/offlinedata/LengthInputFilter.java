/*
 * Checks each edit against the text the field would hold after it, and refuses the edit when that
 * text has more characters after its first dot than the set count.
 */
package offlinedata;

import android.text.InputFilter;

/** Caps the decimal places typed into a count field (e.g. 4: "1.23456" stops at "1.2345"). */
public class LengthInputFilter implements InputFilter {
    private final int decimals;

    public LengthInputFilter(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > decimals) {
            // Returning "" drops the whole inserted text, so a paste with too many decimals is
            // refused rather than cut; null keeps the edit as typed.
            return "";
        }
        return null;
    }
}
