/*
 * Shows short toasts. Every entry point ends in show(), which does nothing for a null context or
 * an empty message. It uses the application context, so the toast does not keep the calling
 * activity alive.
 */
package com.quarinex.kidim.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short messages of the chat screens. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showRes(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showError(Context context, Exception e) {
        // A null exception, or one with an empty message, shows a fixed fallback text instead.
        show(context, e == null || TextUtils.isEmpty(e.getMessage()) ? "网络异常，请稍后重试" : e.getMessage());
    }
}
