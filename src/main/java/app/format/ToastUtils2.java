/*
 * Shows a short toast from any thread. Every entry point, the resource ones included, ends in
 * show, which drops blank input and moves calls made off the main thread onto the main looper.
 */
package app.format;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short messages shown to the user. Empty messages and a missing context show nothing; calls from
 * a worker thread are shown on the main thread.
 */
public class ToastUtils2 {

    public static void show(final Context context, final String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // Toasts are made only on the main thread; a call from a worker thread posts itself there
        // and re-enters show, which then passes this check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The application context is used when there is one, so the toast holds on to no
            // screen; otherwise the given context is used.
            Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                    message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, message);
                }
            });
        }
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToastMessage(Context context, String message) {
        show(context, message);
    }

    public static void showText(Context context, String message) {
        show(context, message);
    }

    public static void showError(Context context, String message) {
        show(context, message);
    }

    public static void d(Context context, String message) {
        show(context, message);
    }

    /**
     * getString throws Resources.NotFoundException for an unknown id; a null context shows
     * nothing.
     */
    public static void showRes(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void showTextRes(Context context, int resId) {
        showRes(context, resId);
    }
}
