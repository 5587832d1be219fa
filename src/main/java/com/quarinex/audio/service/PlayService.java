/*
 * Background service that hosts playback. Other components start it with intents through
 * sendAction, and onStartCommand passes each action string to the shared PlaybackManager. onCreate
 * sets up the global view manager, the player controller and PlaybackManager in that order, then
 * NotificationHelper. onDestroy hides and releases the notification before it stops and releases
 * the players. As a PlaybackListener it only hides the notification, on a track change, at
 * playlist end and on periodic progress ticks. Binding returns a PlayBinder that hands out the
 * service instance.
 */
package com.quarinex.audio.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.quarinex.audio.NotificationHelper;
import com.quarinex.audio.constants.BufferStatusEnum;
import com.quarinex.audio.model.Music;

/**
 * 播放音乐的服务
 */
public class PlayService extends Service implements PlaybackListener {

    /**
     * Equals 60000. onProgress hides the notification whenever progress is an exact multiple of
     * it, such as 0, 60000 or 120000, but not 60500.
     */
    final int reportInterval = 1000 * 60;

    /**
     * Shortcut for sendActionWithExtras with no extras.
     */
    public static void sendAction(Context context, String action) {
        sendActionWithExtras(context, action, null);
    }

    /**
     * Builds an explicit intent for this service and starts it. A null context sends nothing, and
     * bundle entries are copied into the intent only when a bundle is given. If the service is
     * already running, the command goes to onStartCommand of that running instance.
     */
    public static void sendActionWithExtras(Context context, String action, Bundle bundle) {
        if (context != null) {
            Intent intent = new Intent(context, PlayService.class);
            intent.setAction(action);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startService(intent);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates a new PlayBinder, but every one of them resolves to this same service
        // instance.
        return new PlayBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The players are set up before the notification helper.
        initPlayer();
        NotificationHelper.init(this);
    }

    // 想再恢复，返回START_STICKY即可
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStart(intent, startId);
        // The system delivers a null intent when it restarts a sticky service it had killed. There
        // is nothing to dispatch then, so the service only stays sticky.
        if (intent == null) {
            return Service.START_STICKY;
        }
        final String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        // Action strings must match exactly what senders pass to sendAction. An unknown action
        // runs no branch, and the service still stays started.
        if (action.equals("play_position")) {    //播放指定位置
            // A missing bundle or key falls back to position 0.
            int position = bundle != null ? bundle.getInt("EXTRA_PLAY_POSITION", 0) : 0;
            PlaybackManager.get().play(position);
        } else if (action.equals("play_pause")) {  //播放暂停
            PlaybackManager.get().playPause();
        } else if (action.equals("next")) {  //下一首
            PlaybackManager.get().next();
        } else if (action.equals("prev")) {  //上一首
            PlaybackManager.get().prev();
        } else if (action.equals("stop")) {  //停止
            // stopSelfResult stops the service only if startId belongs to the latest start
            // request, so a command that arrived after this one keeps it running.
            stopSelfResult(startId);
        } else if (action.equals("play_seek_to")) {  //seek to
            int position = bundle != null ? bundle.getInt("EXTRA_PLAY_SEEK_TO", 0) : 0;
            // Negative targets are dropped. Zero is allowed, so a missing extra seeks to the
            // start.
            if (position >= 0) {
                PlaybackManager.get().seekTo(position);
            }
        } else if (action.equals("locate_music")) {  //定位到某个音频
            int position = bundle != null ? bundle.getInt("EXTRA_PLAY_POSITION", 0) : 0;
            PlaybackManager.get().locate(position);
        } else if (action.equals("cache_music")) {  //缓存某个音频
            int position = bundle != null ? bundle.getInt("EXTRA_PLAY_POSITION", 0) : 0;
            PlaybackManager.get().cache(position);
        }

        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The notification is torn down before the players are stopped and released.
        hideNotification();

        NotificationHelper.release(this);
        releasePlayer();

        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the task from recents releases the player controller without stopping the
        // service here.
        com.quarinex.audio.player.PlayerController.get().release();
        super.onTaskRemoved(rootIntent);
    }

    private void initPlayer() {
        com.quarinex.audio.globalview.GlobalViewManager.init(getApplication());
        com.quarinex.audio.player.PlayerController.get().init(this);
        PlaybackManager.get().init(this);
    }

    private void releasePlayer() {
        // Any exception during shutdown is printed and swallowed, so onDestroy still reaches
        // super.onDestroy.
        try {
            PlaybackManager.get().stop();
            com.quarinex.audio.player.PlayerController.get().release();
            PlaybackManager.get().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideNotification() {
        NotificationHelper.hide();
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying, Music music) {

    }

    @Override
    public void onMusicPrepared(Music music) {

    }

    @Override
    public void onMusicChanged(Music music) {
        hideNotification();
    }

    @Override
    public void onPlaylistEnd() {
        hideNotification();
    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayResumed() {

    }

    @Override
    public void onProgress(int progress) {
        // Only exact multiples match, so a minute boundary that progress updates step over causes
        // no hide for that minute.
        if (progress % reportInterval == 0) {
            hideNotification();
        }
    }

    @Override
    public void onSeekComplete(int position) {

    }

    @Override
    public void onBufferStatus(BufferStatusEnum status) {

    }

    @Override
    public void onCacheProgress(int percent) {

    }

    /**
     * Lets a bound client in the same process call getService and reach this instance directly.
     */
    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

}
