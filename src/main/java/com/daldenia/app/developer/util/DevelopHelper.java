/*
 * Adds a long press on a title bar that opens the developer screen. It does so only when debug is
 * on or allowed and the screen resolves in the package.
 */
package com.daldenia.app.developer.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quarinex.basic.app.UVBaseApplication;

/**
 * Developer-mode entry attached to a screen's title bar (settings): in a debug build, or where debug may be
 * switched on, a long press on the bar opens the developer screen when that screen is in the app.
 */
public class DevelopHelper {

    static final String DEVELOPER_SCREEN = "com.daldenia.app.developer.ui.activity.DeveloperActivity";

    public void attach(final Activity activity, View titleBar) {
        if (activity == null || titleBar == null) {
            return;
        }
        titleBar.setOnLongClickListener(v -> {
            // Either flag is enough; with both off, the long press returns false and is not
            // consumed.
            if (!UVBaseApplication.Companion.isDebug() && !UVBaseApplication.Companion.getDEBUG_ABLE()) {
                return false;
            }
            Intent intent = new Intent().setClassName(activity, DEVELOPER_SCREEN);
            // The screen is named by a string, so resolveActivity is what tells whether it is
            // present; if it is not, nothing starts.
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return false;
            }
            activity.startActivity(intent);
            return true;
        });
    }
}
