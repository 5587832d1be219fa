/*
 * Sets the window's full-screen flag to match the caller's choice and lets the window paint the
 * status bar background itself; a null activity does nothing.
 */
package com.daldenia.component.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Applies the app's window style to a screen before its content is laid out.
 */
public class ThemeUtils {

    /**
     * The window draws its own status bar background (the title bars colour it); a full-screen
     * screen hides the status bar instead.
     */
    public static void applyTheme(Activity activity, boolean fullScreen) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Clearing in the else branch undoes a full-screen flag left on the same window by an
        // earlier call.
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The bar-background flag exists from API 21 on, so older systems skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }
}
