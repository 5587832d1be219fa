/*
 * Asks the input method manager to hide the keyboard shown for a view's window.
 */
package uihelper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard; whether it was showing. */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    public static boolean hide(Context context, View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns false when the service is missing. Otherwise it returns the manager's answer,
        // which is false when no keyboard was hidden. A detached view has no window token, so
        // nothing is hidden.
        return imm != null && imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
