/*
 * An Android InputFilter that removes emoji-range characters from each edit and keeps all other
 * characters in their order.
 */
package marketingutil;

import android.text.InputFilter;
import android.text.Spanned;

/** Drops emoji (surrogate pairs and the symbol blocks) from what is typed into a form field. */
public class EmojiInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null while nothing is dropped, and a null return tells Android to accept the edit
        // as typed; it is built only at the first emoji.
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean emoji = Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F;
            if (emoji) {
                if (kept == null) {
                    // Starts with the characters before the first emoji, e.g. "ab☀c" gives "ab"
                    // here, and "c" is appended after it.
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }
}
