/*
 * Ties voice-message playback in a chat screen to the proximity sensor, headset events, volume
 * keys and a user-chosen audio-route setting, and leaves the message list to subclasses through
 * getMessageAdapter. The AudioPlayer and AudioController are created lazily by getAudioPlayer, and
 * every routing path checks them first, so sensor, headset and key events do nothing until a
 * subclass has asked for the player. When a clip ends, the next matching voice message in the
 * adapter is played, or its download is requested and playback resumes from the download callback.
 * The id of the clip now playing is shared across these callbacks so that pause, destroy and bus
 * events can cancel it.
 */
package com.quarinex.kidim.base.ui.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.quarinex.component.function.kwim.KwimMessage;
import com.quarinex.kidim.R;
import com.quarinex.kidim.base.ui.audio.AudioPlayEvent;
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.msg.model.ChatAudioMsgBody;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.ui.ChatItemCallback;
import com.quarinex.kidim.ui.base.BaseActivity;
import com.quarinex.kidim.util.AudioSettings;
import com.quarinex.kidim.util.ToastUtil;

import hq.DownloadManager;

import jy.AudioController;
import jy.AudioPlayer;

import imlog.Logger;

import java.io.File;
import java.util.ArrayList;

import je.AudioPlayCallback;
import je.DownloadEvent;
import je.DownloadTask;

import tools.AnalyticsTracker;

import kq.MessageListener;

import imsdk.AppContextHolder;
import nd.AudioDownloadTask;

public abstract class KWSensorActivity extends BaseActivity implements SensorEventListener,
        DownloadManager.DownloadObserver, AudioPlayCallback, MessageListener<ChatMsg> {

    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private AudioPlayer audioPlayer;
    private AudioController audioController;
    private AudioManager audioManager;
    private Handler handler;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Holds the id of the clip now playing, set in onAudioPlayStart and cleared in onAudioPlayEnd
     * or stopPendingAudio; volatile because download, sensor and player callbacks may read and
     * write it from different threads.
     */
    private volatile String pendingAudioId;
    private HeadsetReceiver headsetReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d("");
        // The handler is built before the base onCreate runs, on this thread's looper, so every
        // later refreshAdapter and headset delay posts back to it.
        handler = new Handler();
        super.onCreate(savedInstanceState);

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock starts out non-null here; releaseWakeLock nulls it and acquireWakeLock
        // builds a new one when needed.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                "KWSensorActivityLogTag");

        AppContextHolder.getInstance().getDownloadManager().addObserver(this);
        registerProximitySensor();
        registerHeadsetReceiver();
    }

    /**
     * 每次激活时决定走扬声器还是走听筒
     */
    @Override
    protected void onResume() {
        super.onResume();
        applyAudioRoute();
        Logger.d("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d("");
        // Playback is cancelled and the mode reset only when the controller's current mode is not
        // 2; in mode 2 the clip keeps playing after the screen is left.
        if (audioController != null && audioController.getCurrentMode() != 2) {
            stopPendingAudio();
            resetAudioMode();
        }
    }

    private void applyAudioRoute() {
        try {
            // A current mode of 1 is never re-routed, and the stored setting picks the route: 2
            // sends output to the earpiece, any other value to the speaker.
            if (audioManager != null && audioController != null && audioController.getCurrentMode() != 1) {
                if (AudioSettings.getAudioMode() == 2) {
                    audioController.routeToEar();
                } else {
                    audioController.routeToSpeaker();
                }
            }
        } catch (Throwable ingored) {
        }
    }

    /**
     * 重置音频模式
     */
    private void resetAudioMode() {
        try {
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: receiver and pending clip first, then the shared download manager is
        // detached and cleared, then the sensor and wake lock, and finally the player, whose
        // listener is removed before release so no callback reaches this activity afterwards.
        super.onDestroy();
        unregisterHeadsetReceiver();
        stopPendingAudio();
        resetAudioMode();

        AppContextHolder.getInstance().getDownloadManager().removeObserver(this);
        AppContextHolder.getInstance().getDownloadManager().clear();
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
        releaseWakeLock();

        if (audioPlayer != null) {
            audioPlayer.setOnAudioPlayListener(null);
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    protected AudioPlayer getAudioPlayer() {
        // The first call also fetches the AudioManager and builds the controller around the new
        // player; since applyAudioRoute runs before the controller exists, routing on this call
        // comes from later onResume or sensor events.
        if (audioPlayer == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            applyAudioRoute();
            audioPlayer = new AudioPlayer(this, AudioManager.STREAM_MUSIC);
            audioPlayer.setOnAudioPlayListener(this);
            audioController = new AudioController(audioPlayer, audioManager);
        }
        return audioPlayer;
    }

    private void registerHeadsetReceiver() {
        try {
            // Unregistering first keeps a second call from leaving two receivers registered; a
            // failed unregister is swallowed inside unregisterHeadsetReceiver.
            unregisterHeadsetReceiver();
            headsetReceiver = new HeadsetReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            registerReceiver(headsetReceiver, filter);
        } catch (Throwable ignored) {
        }
    }

    private void unregisterHeadsetReceiver() {
        try {
            if (headsetReceiver != null) {
                unregisterReceiver(headsetReceiver);
            }
        } catch (Throwable ignored) {
        }
    }

    private void stopPendingAudio() {
        // Does nothing when no clip id is recorded or the player was never created; otherwise
        // cancels that clip and posts a list refresh so its item redraws.
        if (!TextUtils.isEmpty(pendingAudioId) && audioPlayer != null) {
            audioPlayer.cancel(pendingAudioId);
            ChatItemCallback adapter = getMessageAdapter();
            if (adapter != null) {
                refreshAdapter(adapter);
            }
            pendingAudioId = null;
        }
    }

    private void registerProximitySensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);//获得SensorManager对像
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);// 注册listener，第三个参数是采样频率
    }

    private boolean isNearSensor(float value, float maxValue) {
        // A reading below the sensor's maximum range counts as near: with a range of 5.0, a value
        // of 0.0 is near and 5.0 is far.
        return value < maxValue;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Logger.d("");
        if (audioController == null) {
            return;
        }

        // A current mode of 1 ignores the sensor entirely, matching the same guard in
        // applyAudioRoute.
        if (audioController.getCurrentMode() == 1) {
            return;
        }

        float value = event.values[0];
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            // While playing and far away, a setting of 2 leaves the route alone, any other setting
            // switches to the speaker with a tip; both paths drop the wake lock so the screen can
            // turn back on.
            if (!isNearSensor(value, proximitySensor.getMaximumRange())) {
                if (AudioSettings.getAudioMode() == 2) {
                    Logger.d("");
                } else {
                    Logger.d("");
                    audioController.routeToSpeaker();
                    showAudioRouteTip(true);
                }
                releaseWakeLock();
            } else {
                // While playing and near, a setting of 2 only turns the screen off; otherwise
                // output moves to the earpiece and the current clip is played again from its
                // pending id.
                if (AudioSettings.getAudioMode() == 2) {
                    Logger.d("");
                    acquireWakeLock();
                } else {
                    Logger.d("");
                    audioController.routeToEar();
                    showAudioRouteTip(false);
                    audioPlayer.play(pendingAudioId);
                    acquireWakeLock();
                }
            }
        } else {
            Logger.d("" + value);
            Logger.d("bbbbbbbbb:getMaximumRange＝"
                    + proximitySensor.getMaximumRange());
            // When nothing plays, moving away restores the speaker unless the setting is 2, and
            // coming near changes nothing.
            if (!isNearSensor(value, proximitySensor.getMaximumRange())) {
                Logger.d("");
                if (AudioSettings.getAudioMode() != 2) {
                    audioController.routeToSpeaker();
                }
                releaseWakeLock();
            } else {
                Logger.d("");
            }
        }
    }

    @Override
    public void onAudioPlayStart(String id) {
        // Recording the id here is what lets stopPendingAudio and the sensor path find the clip
        // later.
        pendingAudioId = id;
        if (AudioSettings.getAudioMode() == 2) {
            ToastUtil.show(getApplicationContext(),
                    getString(R.string.im_ear_tip));
        }
    }

    @Override
    public void onAudioPlayEnd(String id) {
        pendingAudioId = null;
        Logger.d("");
        playNextAudio();
    }

    private void showAudioRouteTip(boolean isSpeakerMode) {
        // The tip is shown only while the player is actually playing, so route changes while idle
        // stay silent.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            if (isSpeakerMode) {
                ToastUtil.show(getApplicationContext(), getString(R.string.im_speaker_tip));
            } else {
                ToastUtil.show(getApplicationContext(), getString(R.string.im_ear_tip));
            }
        }
    }

    @Override
    public void onPlayStateChanged(KwimMessage message, boolean playing) {

    }

    private void playNextAudio() {
        ChatItemCallback adapter = getMessageAdapter();
        if (adapter == null) {
            return;
        }

        ChatMessage audioMsg = null;
        // The candidate index is range-checked again against the adapter count before it is read.
        int nextPlayIndex = findNextAudioIndex(adapter);
        if (nextPlayIndex >= 0 && nextPlayIndex < adapter.getCount()) {
            audioMsg = adapter.getMessageAt(nextPlayIndex);
        }

        if (audioMsg != null) {
            if (audioMsg.getChatMsgBody() instanceof ChatAudioMsgBody) {
                ChatAudioMsgBody audioBody = (ChatAudioMsgBody) audioMsg.getChatMsgBody();
                // A clip with an existing local file is played straight away; otherwise the
                // message is handed to the player with its index and a download is requested, and
                // onDownloadStatusChanged plays the file once it arrives.
                if (!TextUtils.isEmpty(audioBody.localPath) && new File(audioBody.localPath).exists()) {
                    audioPlayer.play(audioBody.localPath);
                } else {
                    audioPlayer.play(audioMsg, nextPlayIndex);
                    requestAudioDownload(audioMsg);
                }
            } else {
                // Both a non-audio message and the absence of a next message stop the player,
                // which ends the chain of automatic playback.
                audioPlayer.stop();
            }
        } else {
            audioPlayer.stop();
        }
        refreshAdapter(adapter);
    }

    private int findNextAudioIndex(ChatItemCallback adapter) {
        // audioManager is set only together with the player in getAudioPlayer, so this guard also
        // ensures audioPlayer is non-null below.
        if (audioManager == null || adapter == null) {
            return -1;
        }

        // Scanning starts after the last played index: if the player reports index 3 and the
        // adapter holds 10 items, items 4 through 9 are checked in order and the first match is
        // returned.
        int nextPlayIndex = audioPlayer.getIndex() + 1;

        // With auto-play disabled the method always answers -1, so playNextAudio stops the player.
        if (audioPlayer.isAutoPlayEnabled()) {
            int totalCount = adapter.getCount();
            for (int i = nextPlayIndex; i < totalCount; i++) {
                ChatMessage chatMsgEntity = adapter.getMessageAt(i);
                // 下一条未读的语音消息
                if (chatMsgEntity != null
                        && chatMsgEntity.getMsgChannel() == 0
                        && chatMsgEntity.getMsgReceivedStatus() != 2) {
                    int type = chatMsgEntity.getContentType();
                    if (type == 501) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    private void requestAudioDownload(ChatMessage msg) {
        ChatItemCallback adapter = getMessageAdapter();
        if (adapter != null) {
            // The adapter's chat-view callback performs the download, and its progress comes back
            // through this activity's DownloadObserver registration.
            adapter.getChatViewCallback().downloadAudio(msg);
        }
    }

    @Override
    public void onDownloadStatusChanged(DownloadEvent event, DownloadTask task) {
        if (task == null) {
            return;
        }

        if (task instanceof AudioDownloadTask) {
            AudioDownloadTask downloadTask = (AudioDownloadTask) task;
            // Only audio tasks whose status is 3 are handled; earlier status changes are ignored
            // and a later event for the same task will trigger playback.
            if (downloadTask != null && downloadTask.getDownloadStatus() == 3) {
                ChatMessage msgEntity = downloadTask.getChatAudioMsg();
                ChatMsgBody baseMsgBody = msgEntity.getChatMsgBody();
                if (baseMsgBody == null || !(baseMsgBody instanceof ChatAudioMsgBody)) {
                    return;
                }

                ChatAudioMsgBody chatMsgBody = (ChatAudioMsgBody) msgEntity.getChatMsgBody();
                if (TextUtils.isEmpty(chatMsgBody.localPath)) {
                    return;
                }

                if (audioPlayer != null) {
                    audioPlayer.play(chatMsgBody.localPath);
                }

                // The message is marked with status 2 before being pushed to the view, so
                // findNextAudioIndex will no longer pick it.
                msgEntity.setMsgReceivedStatus(2);
                onAudioMessageFinished(msgEntity);
            }
        }
    }

    protected abstract ChatItemCallback getMessageAdapter();

    /**
     * Subclasses may override this; the base version updates the message through the chat-view
     * callback when one exists and then refreshes the list.
     */
    protected void onAudioMessageFinished(ChatMessage msgEntity) {
        ChatItemCallback adapter = getMessageAdapter();
        if (adapter == null) {
            return;
        }

        if (adapter.getChatViewCallback() != null) {
            adapter.getChatViewCallback().updateMessage(msgEntity);
        }
        refreshAdapter(adapter);
    }

    private void refreshAdapter(final ChatItemCallback adapter) {
        // Posting to the handler makes notifyDataSetChanged run on the looper of the thread that
        // created the activity, whichever thread this is called from.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioPlayEvent event) {
        // Any AudioPlayEvent delivered on the main thread cancels the clip this activity is
        // playing.
        stopPendingAudio();
    }

    private void acquireWakeLock() {
        try {
            if (wakeLock == null) {
                wakeLock = powerManager.newWakeLock(
                        PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "");
            }
            Logger.d("bbbbbbbb localWakeLock:acquire");
            // The lock is created with PROXIMITY_SCREEN_OFF_WAKE_LOCK, so holding it lets the
            // system turn the screen off while the proximity sensor reports near.
            wakeLock.acquire();
        } catch (Throwable e) {
            Logger.e("", e);
        }
    }

    private void releaseWakeLock() {
        try {
            if (wakeLock != null) {
                Logger.d("bbbbbbbb localWakeLock:release");
                // Turning off reference counting makes one release free the lock however many
                // times the sensor acquired it; the field is then nulled so the next acquire
                // builds a new lock.
                wakeLock.setReferenceCounted(false);
                wakeLock.release();
                wakeLock = null;
            }
        } catch (Throwable e) {
            Logger.e("", e);
        }
    }

    class HeadsetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (audioController == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_HEADSET_PLUG:
                    // The headset-plug broadcast carries state 1 when a headset is connected and 0
                    // when it is removed; a missing extra defaults to 0.
                    int state = intent.getIntExtra("state", 0);
                    if (state == 1) {
                        Logger.d("");
                        audioController.pauseForHeadset();
                    } else if (state == 0) {
                        Logger.d("");
                        // After unplugging, resuming is delayed by 100 ms and a playing check
                        // follows at 300 ms, both posted on the activity handler.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                audioController.resumeAfterHeadset();
                            }
                        }, 100L);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (audioController.isPlaying()) {
                                    Logger.d("");
                                }
                            }
                        }, 300L);
                    }
                    break;
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                    Logger.d("");
                    // On an audio-becoming-noisy broadcast playback is paused and output is routed
                    // by the stored setting, with the earpiece tip shown only for setting 2.
                    audioController.pausePlayback();
                    if (audioController.isPause()) {
                        Logger.d("");
                    }
                    if (AudioSettings.getAudioMode() != 2) {
                        audioController.routeToSpeaker();
                    } else {
                        showAudioRouteTip(false);
                        audioController.routeToEar();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed and handed to the controller only once it exists; before that,
        // and for all other keys, the base handling applies.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (audioController != null) {
                audioController.volumeUp();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (audioController != null) {
                audioController.volumeDown();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ArrayList getAudioModeOptions() {
        if (audioController == null) {
            return null;
        }
        String modeStr = null;
        // Offers a single option depending on the current mode: the ear-mode string for mode 0,
        // the speaker-mode string for mode 2, and null for any other mode or when no controller
        // exists.
        if (audioController.getCurrentMode() == 0) {
            modeStr = getString(R.string.im_ear_mode);
        } else if (audioController.getCurrentMode() == 2) {
            modeStr = getString(R.string.im_spearker_mode);
        }

        if (modeStr != null) {
            ArrayList list = new ArrayList<>();
            list.add(modeStr);
            return list;
        }
        return null;
    }

    @Override
    public void onAudioModeSelected(String option, int position) {
        if (audioController == null) {
            return;
        }
        // Choosing speaker stores setting 0 and moves a mode-2 controller to the speaker; choosing
        // ear stores setting 2 and, when the controller is in mode 0, routes to the earpiece and
        // restarts the pending clip.
        if (getString(R.string.im_spearker_mode).equals(option)) {
            AudioSettings.setAudioMode(0);
            if (audioController.getCurrentMode() == 2) {
                Logger.d("");
                audioController.routeToSpeaker();
            }
            ToastUtil.show(getApplicationContext(), getString(R.string.im_speaker_tip));
            AnalyticsTracker.track("");
        } else if (getString(R.string.im_ear_mode).equals(option)) {
            Logger.d("");
            AudioSettings.setAudioMode(2);
            if (audioController.getCurrentMode() == 0) {
                audioController.routeToEar();
                audioPlayer.play(pendingAudioId);
            }
            ToastUtil.show(getApplicationContext(), getString(R.string.im_ear_tip));
            AnalyticsTracker.track("");
        }
    }
}
