/*
 * Compares the laid-out text height with the visible area of the field.
 */
package toolkit;

import android.widget.EditText;

/** Whether a text field's text is longer than it shows (so it scrolls). */
public final class EditTextHelper {
    private EditTextHelper() {
    }

    public static boolean canScroll(EditText editText) {
        // Before layout there is no Layout object, so the field counts as not scrollable.
        if (editText.getLayout() == null) {
            return false;
        }
        int scrollY = editText.getScrollY();
        // For example, 300 px of text in a 200 px field with 20 px compound paddings at top and
        // bottom gives a range of 300 - 160 = 140.
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        return scrollRange > 0 && (scrollY > 0 || scrollY < scrollRange - 1);
    }
}
