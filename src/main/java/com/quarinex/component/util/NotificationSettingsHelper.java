/*
 * Starts the system screen for this app's notification settings from the given activity.
 */
package com.quarinex.component.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** Opens the system's notification settings of this app. */
public final class NotificationSettingsHelper {

    private NotificationSettingsHelper() {
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The extra names the package whose notification settings open; here that is always the
        // calling app.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
