/*
 * Handles notification-bar button broadcasts. An intent is acted on only when its action equals
 * this app's package name followed by the fixed suffix. Its string extra then picks next,
 * play/pause or cancel on NotificationHelper. Senders must build the action with
 * getStatusBarAction so that it matches here.
 */
package com.quarinex.audio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quarinex.audio.NotificationHelper;

/**
 * 状态栏广播处理
 */
@Deprecated
public class StatusBarReceiver extends BroadcastReceiver {


    public static final String actionSuffix = ".music.STATUS_BAR_ACTIONS";
    public static final String extraKey = "extra";
    public static final String nextAction = "next";
    public static final String playPauseAction = "play_pause";
    public static final String cancelAction = "cancel";

    /**
     * The package name prefix makes the action unique to the installed app, for example the
     * package name followed by .music.STATUS_BAR_ACTIONS.
     */
    public static String getStatusBarAction(Context context) {
        return context.getPackageName() + actionSuffix;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !TextUtils.equals(getStatusBarAction(context), intent.getAction())) {
            return;
        }

        // A missing or unrecognized extra matches none of the branches below and is ignored.
        final String extra = intent.getStringExtra(extraKey);
        if (TextUtils.equals(extra, nextAction)) {//下一首
            NotificationHelper.next();
        } else if (TextUtils.equals(extra, playPauseAction)) {//播放暂停
            NotificationHelper.playPause();
        } else if (TextUtils.equals(extra, cancelAction)) {//取消
            NotificationHelper.cancel();
        }
    }

}
