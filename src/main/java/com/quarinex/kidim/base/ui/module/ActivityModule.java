/*
 * Tracks whether the campaign row should show, based on the campaign link read from AppConfig on
 * each check.
 */
package com.quarinex.kidim.base.ui.module;

import android.content.Context;

import imconfig.AppConfig;

/** The campaign row of the conversation list: shown while the chat config holds a current campaign. */
public class ActivityModule {
    private boolean mLastNeedActivityShow;
    private boolean hasRenderList;
    private NoticeModule.LinkConfig msgBoxActivityInfoObj;

    /** Re-reads the campaign; true when whether it shows changed since the last check. */
    public boolean checkChanged(Context context) {
        String link = AppConfig.getMsgBoxActivityLink();
        // A null or empty link means no campaign; any other value becomes the row's LinkConfig.
        msgBoxActivityInfoObj = link == null || link.isEmpty() ? null : new NoticeModule.LinkConfig(link);
        boolean need = msgBoxActivityInfoObj != null;
        // Reports transitions only: the flag starts false, so the first check returns true only
        // when a campaign exists, and later checks return true only when it appears or disappears.
        boolean changed = need != mLastNeedActivityShow;
        mLastNeedActivityShow = need;
        return changed;
    }

    public boolean ismLastNeedActivityShow() {
        return mLastNeedActivityShow;
    }

    public boolean isHasRenderList() {
        return hasRenderList;
    }

    public void setHasRenderList(boolean hasRenderList) {
        // Stored for callers; nothing in this class reads or resets it.
        this.hasRenderList = hasRenderList;
    }

    public NoticeModule.LinkConfig getMsgBoxActivityInfoObj() {
        return msgBoxActivityInfoObj;
    }
}
