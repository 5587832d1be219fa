/*
 * Has two required methods, one for a text and one for a string resource id. The two show defaults
 * only forward to them, so an implementation writes just showToast and showToastRes.
 */
package com.quarinex.component.function.toast;

import android.content.Context;

/** Shows the app's short messages (the app gives its own toast look). */
public interface ToastProvider {

    void showToast(Context context, String message);

    void showToastRes(Context context, int res);

    default void show(Context context, String message) {
        showToast(context, message);
    }

    default void show(Context context, int res) {
        showToastRes(context, res);
    }
}
