/*
 * Gives screens one static entry point for the status bar. Light mode, dark mode and height go
 * straight to StatusBarUtil, while the transparent bar is built here on the activity's own window.
 */
package com.quarinex.component.util.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar forms the MVP bases and a few screens call under this name; see
 * {@link StatusBarUtil}.
 */
public class StatusBarUtils {

    public static void setLightMode(Activity activity) {
        StatusBarUtil.setLightMode(activity);
    }

    public static void setDarkMode(Activity activity) {
        StatusBarUtil.setDarkMode(activity);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    /** A transparent status bar over the screen's content. */
    public static void setStatusBarTran(Activity activity) {
        // A null activity returns without touching any window.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared first because while it is set the system ignores the
        // colour set at the end; the system-bar-backgrounds flag is what lets setStatusBarColor
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing keeps flags already set, such as a light-mode flag, while letting the content lay
        // out under the status bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
