/*
 * Wraps Toast.makeText so callers need not check for a null context or an empty message.
 */
package toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; an empty message shows nothing.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The application context is used, so the toast does not keep the calling screen alive.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
