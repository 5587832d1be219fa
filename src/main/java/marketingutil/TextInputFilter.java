/*
 * Runs the emoji filter first, then drops control characters such as line breaks and tabs.
 */
package marketingutil;

import android.text.InputFilter;
import android.text.Spanned;

/** Drops emoji and control characters (line breaks included) from what is typed into a text field. */
public class TextInputFilter implements InputFilter {
    private final EmojiInputFilter emoji = new EmojiInputFilter();

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The emoji filter returns null when it kept everything; in that case the raw inserted
        // range is scanned instead.
        CharSequence noEmoji = emoji.filter(source, start, end, dest, dstart, dend);
        CharSequence text = noEmoji == null ? source.subSequence(start, end) : noEmoji;
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isISOControl(text.charAt(i))) {
                kept.append(text.charAt(i));
            }
        }
        // Returns null (accept as typed) only when neither pass removed anything; e.g. "a", a line
        // break and "b" yields "ab".
        return noEmoji == null && kept.length() == end - start ? null : kept;
    }
}
