/*
 * Shows the notification-settings dialog when the app's notifications are off, then reports
 * completion through the callback.
 */
package com.quarinex.common.utils;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import com.quarinex.common.dialog.LSNotificationOpenDialog;
import com.quarinex.component.util.NotificationSettingsHelper;

/**
 * The settings card a home page shows once: when the app's notifications are off, the card that
 * leads to the system's notification settings (LSNotificationOpenDialog). The callback hears when
 * this is done (the card shown, or not needed).
 */
public final class PosSettingHolder {

    public interface Callback {
        void onComplete();
    }

    private PosSettingHolder() {
    }

    public static void show(Context context, FragmentManager fragmentManager, Callback callback) {
        // Showing a DialogFragment after the state was saved would throw, so such calls, and calls
        // with null arguments, return early without calling the callback.
        if (context == null || fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            LSNotificationOpenDialog.newInstance((dialog, which) -> {
                // Settings open only from an Activity context, and the dialog is dismissed either
                // way.
                if (context instanceof Activity) {
                    NotificationSettingsHelper.openAppSettings((Activity) context);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }).show(fragmentManager, "notification_open");
        }
        // Runs right after show is requested, not after the dialog closes, and also when no dialog
        // was needed.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
