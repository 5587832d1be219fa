/*
 * Static helpers for threading and simple view binding; the only state is the shared main-thread
 * Handler.
 */
package com.quarinex.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * Small helpers of the common module.
 */
public class CommonUtils {

    /**
     * One Handler bound to the main looper, shared by all posts from runOnMain.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs {@code action} on the main thread: now when already there, else posted. */
    public static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            // On other threads the method returns before action runs.
            MAIN.post(action);
        }
    }

    /** Shows {@code text}, or {@code defaultText} when it is empty. */
    public static void setTextOrDefault(TextView view, String text, String defaultText) {
        // Both null and "" fall back to defaultText.
        view.setText(TextUtils.isEmpty(text) ? defaultText : text);
    }

    /** Sets the view's selected state from {@code selected}. */
    public static void bindSelectedState(View view, Function0<Boolean> selected) {
        // A null from selected counts as not selected.
        view.setSelected(Boolean.TRUE.equals(selected.invoke()));
    }
}
