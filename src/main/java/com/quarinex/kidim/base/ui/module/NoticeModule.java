/*
 * Decides whether the notification-prompt row is needed by combining the system notification state
 * with the time the user last closed the row. Each checkChanged call stores the answer and returns
 * true only when it flips, so the list redraws only on a change.
 */
package com.quarinex.kidim.base.ui.module;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.quarinex.kidim.util.AudioSettings;

/**
 * The "turn on notifications" row of the conversation list: shown while the app's notifications
 * are off, except for 7 days after the user closed it.
 */
public class NoticeModule {
    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, written with a long literal so it is compared as a
     * long against the elapsed time.
     */
    static final long CLOSE_DAYS_MILLIS = 7L * 24 * 60 * 60 * 1000;

    private boolean mLastNeedNoticePushSetting;
    private boolean hasRenderList;
    /**
     * A fixed link for the row, created once and shared by every caller.
     */
    private final LinkConfig kwimNotificationViewConfig = new LinkConfig("imnoticesetting");

    /** Re-checks whether the row is needed; true when that changed since the last check. */
    public boolean checkChanged(Context context) {
        boolean need = false;
        // Without a context the row is never needed.
        if (context != null) {
            boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            long closed = AudioSettings.getPushNoticeClosedTime(context);
            // For example, with notifications off and the row closed 3 days ago, 3 days is not
            // over 7, so need is false; 8 days ago gives true. With notifications on, need is
            // always false.
            need = !enabled && System.currentTimeMillis() - closed > CLOSE_DAYS_MILLIS;
        }
        // Same transition rule as ActivityModule: true only when need flips.
        boolean changed = need != mLastNeedNoticePushSetting;
        mLastNeedNoticePushSetting = need;
        return changed;
    }

    public boolean ismLastNeedNoticePushSetting() {
        return mLastNeedNoticePushSetting;
    }

    public boolean isHasRenderList() {
        return hasRenderList;
    }

    public void setHasRenderList(boolean hasRenderList) {
        this.hasRenderList = hasRenderList;
    }

    public LinkConfig getKwimNotificationViewConfig() {
        return kwimNotificationViewConfig;
    }

    /** Where a header row leads. */
    public static class LinkConfig {
        private final String link;

        public LinkConfig(String link) {
            this.link = link;
        }

        public String getLink() {
            return link;
        }
    }
}
