/*
 * Passes a null message as the text "null", so Log.d always gets a string.
 */
package tools;

import android.util.Log;

/** Debug log of the cashier. */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
