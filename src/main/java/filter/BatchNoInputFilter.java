/*
 * Keeps letters, digits and hyphens of each edit and drops every other character;
 * Character.isLetterOrDigit also accepts non-Latin letters and digits.
 */
package filter;

import android.text.InputFilter;
import android.text.Spanned;

/** A batch number field takes letters, digits and "-" only (the batch fields are joined by commas). */
public class BatchNoInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '-') {
                kept.append(c);
            }
        }
        // null accepts the edit as typed, spans included. Otherwise only the kept text goes in,
        // e.g. pasting "A,1" inserts "A1".
        return kept.length() == end - start ? null : kept.toString();
    }
}
