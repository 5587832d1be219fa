/*
 * Cuts each edit down to the characters Character.isLetterOrDigit accepts, plus plain spaces.
 */
package marketingutil;

import android.text.InputFilter;
import android.text.Spanned;

/** Keeps only letters (Chinese included), digits and spaces of what is typed into a name field. */
public class NameInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ') {
                kept.append(c);
            }
        }
        // Null accepts the edit unchanged when nothing was removed; otherwise the reduced text
        // replaces it, e.g. "a-b" becomes "ab".
        return kept.length() == end - start ? null : kept;
    }
}
