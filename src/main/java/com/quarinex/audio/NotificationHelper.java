/*
 * Static helpers for the playback notification. init caches the system NotificationManager; hide
 * and release drop the notification or the cached manager. The button actions forward to the
 * PlaybackManager singleton.
 */
package com.quarinex.audio;

import android.app.NotificationManager;
import android.content.Context;

import com.quarinex.audio.service.PlaybackManager;

/** The music's status-bar notification: hidden on demand; its buttons skip, play/pause or stop the music. */
public class NotificationHelper {

    static final int NOTIFICATION_ID = 0x3a7;

    private static NotificationManager notificationManager;

    public static void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void hide() {
        // Before init or after release the manager is null and hiding does nothing.
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    public static void release(Context context) {
        // The context argument is unused. init must run again before hide has any effect.
        notificationManager = null;
    }

    public static void next() {
        PlaybackManager.get().next();
    }

    public static void playPause() {
        PlaybackManager.get().playPause();
    }

    /** The notification's close button: the music stops and the notification goes. */
    public static void cancel() {
        PlaybackManager.get().stop();
        hide();
    }
}
