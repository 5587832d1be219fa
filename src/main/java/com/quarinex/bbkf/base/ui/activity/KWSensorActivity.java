/*
 * Plays chat voice messages and moves their sound between the speaker and the earpiece, as a base
 * for chat screens that supply the adapter through getChatAdapter. onCreate subscribes to download
 * events, the proximity sensor and headset broadcasts. The player and its mode controller are
 * built lazily by getAudioPlayer, and most handlers do nothing until then. Proximity readings
 * during playback switch the route and take or drop a wake lock. A finished clip chains through
 * playAudioMessage to the next matching adapter item, played from a local file or downloaded and
 * played once onDownloadChanged reports it. Adapter refreshes are posted to mainHandler.
 */
package com.quarinex.bbkf.base.ui.activity;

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

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.base.ui.audio.RecordStartEvent;
import com.quarinex.bbkf.external.ChatMediaItem;
import com.quarinex.bbkf.msg.model.ChatAudioMsgBody;
import com.quarinex.bbkf.msg.model.ChatMsg;
import com.quarinex.bbkf.msg.model.ChatMsgBody;
import com.quarinex.bbkf.ui.ChatBubbleConfig;
import com.quarinex.bbkf.ui.base.BaseActivity;
import com.quarinex.bbkf.util.ImToastUtils;
import com.quarinex.bbkf.util.NotifySettings;
import com.quarinex.component.function.kwim.KwimMessage;

import playback.AudioModeController;
import playback.AudioPlayer;
import chataction.ChatActionListener;
import tracking.Tracker;
import downloadservice.AudioDownloadTask;
import downloadservice.ContextHolder;
import downloader.DownloadManager;
import logging.Logger;
import downloadcore.AudioPlayCallback;
import downloadcore.DownloadEvent;
import downloadcore.DownloadTask;

import java.io.File;
import java.util.ArrayList;

public abstract class KWSensorActivity extends BaseActivity implements SensorEventListener, ChatActionListener<ChatMsg>,
        DownloadManager.DownloadObserver, AudioPlayCallback {
    private SensorManager sensorManager;
    private AudioPlayer audioPlayer;
    private AudioManager audioManager;
    private AudioModeController audioModeController;

    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    private HeadsetReceiver headsetReceiver;
    /**
     * Id reported by onAudioPrepared. It is cleared on finish or stop, and null or empty means
     * stopCurrentAudio has nothing to stop.
     */
    private volatile String currentAudioId;
    private Sensor proximitySensor;

    private Handler mainHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("");
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreate. It is created before super.onCreate so it exists before anything
        // else runs.
        mainHandler = new Handler();
        super.onCreate(savedInstanceState);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Built once here. releaseWakeLock nulls it and acquireWakeLock builds a new one, so the
        // tag given here applies only to the first lock.
        wakeLock = powerManager.newWakeLock(32, "KWSensorActivityLogTag");
        ContextHolder.getInstance().getDownloadManager().addListener(this);
        registerProximitySensor();
        registerHeadsetReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyAudioMode();
        Logger.debug("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug("");
        // Leaving the screen stops playback and restores MODE_NORMAL, except when the controller
        // reports mode 2. In that case both are left as they are.
        if (audioModeController != null && audioModeController.getCurrentMode() != 2) {
            stopCurrentAudio();
            resetAudioMode();
        }
    }

    /**
     * 设置当前AudioManager播放模式。
     */
    private void applyAudioMode() {
        try {
            // Nothing happens before the player exists or while the controller reports mode 1.
            // Otherwise the stored preference decides: MODE_IN_CALL routes to the earpiece and any
            // other value to the speaker. Any exception is swallowed so lifecycle calls never fail
            // here.
            if (audioManager != null && audioModeController != null && audioModeController.getCurrentMode() != 1) {
                if (NotifySettings.getAudioMode() == AudioManager.MODE_IN_CALL) {
                    audioModeController.switchToEarpiece();
                } else {
                    audioModeController.switchToSpeaker();
                }
            }
        } catch (Throwable e) {
        }
    }

    private void resetAudioMode() {
        try {
            // audioManager is only set by getAudioPlayer, so screens that never played audio skip
            // the reset.
            if (audioManager != null)
                audioManager.setMode(AudioManager.MODE_NORMAL);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: stop broadcasts first, then stop audio and restore the mode, detach from
        // downloads and clear the download manager, then stop the sensor and drop the wake lock.
        // The player is released last.
        unregisterHeadsetReceiver();
        stopCurrentAudio();
        resetAudioMode();
        ContextHolder.getInstance().getDownloadManager().removeListener(this);
        ContextHolder.getInstance().getDownloadManager().clear();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        releaseWakeLock();
        if (audioPlayer != null) {
            // The listener is detached before release so that onAudioFinished and onAudioPrepared
            // cannot call back into the destroyed activity.
            audioPlayer.setOnAudioPlayListener(null);
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    protected AudioPlayer getAudioPlayer() {
        // Lazy creation. The first caller also obtains audioManager. It creates the controller
        // that the receiver, sensor, key and option handlers all test for null.
        if (audioPlayer == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            applyAudioMode();
            audioPlayer = new AudioPlayer(this, AudioManager.STREAM_MUSIC);
            audioPlayer.setOnAudioPlayListener(this);
            audioModeController = new AudioModeController(audioPlayer, audioManager);
        }
        return audioPlayer;
    }

    /**
     * 插拔耳机监听。
     */
    class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before getAudioPlayer has run are ignored.
            if (audioModeController == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_HEADSET_PLUG:
                    // A missing extra defaults to 0 and is handled as an unplug. Values other than
                    // 0 and 1 fall through with no action.
                    int state = intent.getIntExtra("state", 0);
                    if (state == 1) {
                        Logger.debug("");
                        audioModeController.onHeadsetPlugged();
                    } else if (state == 0) {
                        Logger.debug("");
                        // The unplug is handed to the controller 100 ms later, and a playback
                        // check is logged at 300 ms. Both run on the main thread through
                        // mainHandler.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                audioModeController.onHeadsetUnplugged();
                            }
                        }, 100);
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (audioModeController.isPlaying()) {
                                    Logger.debug("");
                                }
                            }
                        }, 300);
                    }
                    break;
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY: // 耳机突然断开
                    Logger.debug("");
                    // Audio is paused first, so the route change that follows happens without
                    // sound leaking from the speaker.
                    audioModeController.pause();
                    if (audioModeController.isPause()) {
                        Logger.debug("");
                    }
                    if (NotifySettings.getAudioMode() != AudioManager.MODE_IN_CALL) {
                        audioModeController.switchToSpeaker();
                    } else {
                        showModeTip(false);
                        audioModeController.switchToEarpiece();
                    }
                    break;
            }
        }
    }

    private void registerHeadsetReceiver() {
        try {
            // Any receiver kept from an earlier call is removed first, so a repeated registration
            // does not leave two receivers active.
            unregisterHeadsetReceiver();
            headsetReceiver = new HeadsetReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            registerReceiver(headsetReceiver, filter);
        } catch (Throwable e) {
        }
    }

    private void unregisterHeadsetReceiver() {
        try {
            if (headsetReceiver != null) {
                unregisterReceiver(headsetReceiver);
            }
        } catch (Throwable e) {
        }
    }

    private void stopCurrentAudio() {
        // The id is cleared only when a player exists. Without a player the id stays set.
        if (!TextUtils.isEmpty(currentAudioId)) {
            if (audioPlayer != null) {
                audioPlayer.stop(currentAudioId);
                ChatBubbleConfig adapter = getChatAdapter();
                if (adapter != null) {
                    notifyAdapterChanged(adapter);
                }
                currentAudioId = null;
            }

        }
    }

    private void registerProximitySensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The sensor's maximum range is read again on every event by onSensorChanged.
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private boolean isNear(float value, float maxRange) {
        // Near means any reading below the sensor's maximum. With a 5.0 maximum, 0.0 is near and
        // 5.0 is far.
        return value < maxRange;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Logger.debug("");
        if (audioModeController == null) {
            return;
        }
        // The sensor does not affect routing while the controller reports mode 1.
        if (audioModeController.getCurrentMode() == 1) {
            return;
        }


        float value = event.values[0];
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            // During playback, far moves audio to the speaker unless the earpiece is the stored
            // preference, then drops the wake lock. Near moves audio to the earpiece, shows a tip,
            // calls play again with the current id and takes the wake lock. With the earpiece
            // preference, only the wake lock is taken.
            if (!isNear(value, proximitySensor.getMaximumRange())) {
                if (NotifySettings.getAudioMode() != AudioManager.MODE_IN_CALL) {
                    Logger.debug("");
                    audioModeController.switchToSpeaker();
                    showModeTip(true);

                } else {
                    Logger.debug("");
                }
                releaseWakeLock();
            } else {
                if (NotifySettings.getAudioMode() != AudioManager.MODE_IN_CALL) {
                    Logger.debug("");
                    audioModeController.switchToEarpiece();
                    showModeTip(false);
                    audioPlayer.play(currentAudioId);
                    acquireWakeLock();
                } else {
                    Logger.debug("");
                    acquireWakeLock();
                }
            }
        } else {
            Logger.debug("" + value);
            Logger.debug("bbbbbbbbb:getMaximumRange＝" + proximitySensor.getMaximumRange());
            // When nothing is playing, only the far case acts. It restores the speaker unless the
            // earpiece is preferred and drops any held wake lock, so the screen is not left locked
            // after playback.
            if (!isNear(value, proximitySensor.getMaximumRange())) {
                Logger.debug("");
                if (NotifySettings.getAudioMode() != AudioManager.MODE_IN_CALL) {
                    audioModeController.switchToSpeaker();
                }
                releaseWakeLock();
            } else {
                Logger.debug("");
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onAudioPrepared(String audioId) {
        // When the earpiece preference is set, a tip is shown each time a clip becomes ready.
        currentAudioId = audioId;
        if (NotifySettings.getAudioMode() == AudioManager.MODE_IN_CALL) {
            ImToastUtils.show(getApplicationContext(), getString(R.string.im_ear_tip));
        }
    }

    @Override
    public void onAudioFinished(String audioId) {
        // The id is cleared before chaining, so stopCurrentAudio does not try to stop a clip that
        // has already finished.
        currentAudioId = null;
        Logger.debug("");
        playAudioMessage();
    }

    /**
     * 显示模式提示。
     *
     * @param isSpeakerMode 是否是扬声器模式。
     */
    private void showModeTip(boolean isSpeakerMode) {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            if (isSpeakerMode) {
                ImToastUtils.show(getApplicationContext(), getString(R.string.im_speaker_tip));
            } else {
                ImToastUtils.show(getApplicationContext(), getString(R.string.im_ear_tip));
            }
        }
    }

    private void playAudioMessage() {
        ChatBubbleConfig adapter = getChatAdapter();
        if (adapter == null)
            return;
        final int nextPlayAudioIndex = findNextAudioIndex(adapter);

        ChatMediaItem audioItem = null;
        // The bounds check turns the -1 from findNextAudioIndex, or a stale index, into "no item".
        // Auto-play then stops.
        if (nextPlayAudioIndex >= 0 && nextPlayAudioIndex < adapter.getCount()) {
            audioItem = adapter.getChatItem(nextPlayAudioIndex);
        }

        if (audioItem != null) {
            if (audioItem.getChatMsgBody() instanceof ChatAudioMsgBody) {
                ChatAudioMsgBody msgBody = (ChatAudioMsgBody) audioItem.getChatMsgBody();
                // A clip whose local file exists is played at once. Otherwise the player downloads
                // it, and the row is refreshed so it can show that state. Playback then resumes in
                // onDownloadChanged.
                if (!TextUtils.isEmpty(msgBody.localPath) && new File(msgBody.localPath).exists()) {
                    audioPlayer.play(msgBody.localPath);
                } else {
                    audioPlayer.downloadAndPlay(audioItem, nextPlayAudioIndex);
                    notifyChatItem(audioItem);
                }
            } else {
                audioPlayer.stopAutoPlay();
            }

        } else {
            audioPlayer.stopAutoPlay();
        }

        // The adapter is refreshed whichever branch ran.
        notifyAdapterChanged(adapter);
    }

    private int findNextAudioIndex(ChatBubbleConfig adapter) {
        // audioManager is set together with the player in getAudioPlayer, so this check also
        // stands for the player not yet existing.
        if (audioManager == null || adapter == null) {
            return -1;
        }
        // The scan starts just after the player's current index and only runs in auto-play. For
        // example, index 4 with 10 items scans 5 to 9 and returns the first item matching channel
        // 0, received status other than 2 and content type 501. If none matches, it returns -1.
        int next = audioPlayer.getIndex() + 1;
        if (audioPlayer.isAutoPlay()) {
            int count = adapter.getCount();
            for (int i = next; i < count; i++) {
                ChatMediaItem chatAudioMsg = adapter.getChatItem(i);

                if (chatAudioMsg != null && chatAudioMsg.getMsgChannel() == 0 && chatAudioMsg.getMsgReceivedStatus() != 2
                        && chatAudioMsg.getContentType() == 501) {
                    return i;
                }
            }
        }

        return -1;
    }

    private void notifyChatItem(ChatMediaItem model) {
        ChatBubbleConfig chatAdapter = getChatAdapter();
        if (chatAdapter != null) {
            chatAdapter.getChatViewCallback().refreshChatItem(model);
        }
    }

    @Override
    public void onDownloadChanged(DownloadEvent downloadEvent, DownloadTask task) {
        if (task == null)
            return;
        if (task instanceof AudioDownloadTask) {
            AudioDownloadTask downloadTask = (AudioDownloadTask) task;
            // Only audio tasks with download status 3 are acted on. Other events and task types
            // are ignored.
            if (downloadTask != null && downloadTask.getDownloadStatus() == 3) {
                ChatMediaItem audioField = downloadTask.getChatAudioMsg();

                ChatMsgBody msgBody = audioField.getChatMsgBody();
                if (msgBody != null && msgBody instanceof ChatAudioMsgBody) {
                    ChatAudioMsgBody audioMsgBody = (ChatAudioMsgBody) audioField.getChatMsgBody();
                    // A finished task without a local path is ignored, and its received status
                    // stays unchanged.
                    if (TextUtils.isEmpty(audioMsgBody.localPath)) {
                        return;
                    }
                    if (audioPlayer != null) {
                        audioPlayer.play(audioMsgBody.localPath);
                    }
                    // Received status 2 is what findNextAudioIndex skips, so a played download is
                    // not chosen again by auto-play.
                    audioField.setMsgReceivedStatus(2);

                    updateChatMessage(audioField);
                }
            }

        }

    }

    protected void updateChatMessage(ChatMediaItem message) {
        ChatBubbleConfig adapter = getChatAdapter();
        if (adapter == null) {
            return;
        }
        // The view callback may be absent. The adapter is still refreshed.
        if (adapter.getChatViewCallback() != null) {
            adapter.getChatViewCallback().updateChatMsg(message);
        }
        notifyAdapterChanged(adapter);
    }

    /**
     * Subclasses may return null, and every caller checks for it.
     */
    protected abstract ChatBubbleConfig getChatAdapter();

    private void notifyAdapterChanged(final ChatBubbleConfig chatBubbleConfig) {
        // Posting keeps notifyDataSetChanged on the main thread even when the call comes from
        // download or player callbacks.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                chatBubbleConfig.notifyDataSetChanged();
            }
        });
    }

    /*
     * 录音开始时，停止正在播放的语音
     */
    public void onEventMainThread(RecordStartEvent event) {
        // Starting a recording stops any voice message that is playing, so the two do not overlap.
        stopCurrentAudio();
    }


    @Override
    public void onKwimMessage(KwimMessage kwimMessage, boolean z) {
    }

    private void acquireWakeLock() {
        try {
            // A lock nulled by releaseWakeLock is replaced here with a new one. acquire has no
            // timeout, so the lock is held until releaseWakeLock runs.
            if (wakeLock == null) {
                wakeLock = powerManager.newWakeLock(32, "");
            }
            Logger.debug("bbbbbbbb localWakeLock:acquire");
            wakeLock.acquire();
        } catch (Throwable e) {
            Logger.error("", e);

        }
    }

    private void releaseWakeLock() {

        try {
            if (wakeLock != null) {
                Logger.debug("bbbbbbbb localWakeLock:release");
                // Turning off reference counting makes one release free the lock however many
                // times onSensorChanged acquired it. Nulling it then forces a fresh lock on the
                // next acquire.
                wakeLock.setReferenceCounted(false);
                wakeLock.release();
                wakeLock = null;
            }
        } catch (Throwable e) {
            Logger.error("", e);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // With a controller, the volume keys are consumed and passed to it. Without one,
            // VOLUME_UP falls into the VOLUME_DOWN case, whose same check fails, so both keys
            // reach super.
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (audioModeController != null) {
                    audioModeController.volumeUp();
                    return true;
                }
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (audioModeController != null) {
                    audioModeController.volumeDown();
                    return true;
                }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ArrayList getModeOptions() {
        if (audioModeController == null)
            return null;
        // Offers exactly one option: the earpiece option in mode 0 and the speaker option in mode
        // 2. Any other mode, or no controller, returns null.
        ArrayList al = new ArrayList();
        String modeString = null;
        if (audioModeController.getCurrentMode() == 0) {
            modeString = getString(R.string.im_ear_mode);
        } else if (audioModeController.getCurrentMode() == 2) {
            modeString = getString(R.string.im_spearker_mode);
        }
        if (modeString != null) {
            al.add(modeString);
            return al;
        }
        return null;
    }

    @Override
    public void onOptionSelected(String item, int position) {
        if (audioModeController == null)
            return;
        // The preference is stored first, so later calls to applyAudioMode and onSensorChanged
        // follow the choice. The route changes at once only in the mode where this option was
        // offered, and the tip is shown in every case.
        if (getString(R.string.im_spearker_mode).equals(item)) {// 当前可以选择扬声器模式

            NotifySettings.setAudioMode(AudioManager.MODE_NORMAL);
            if (audioModeController.getCurrentMode() == 2) {
                Logger.debug("");
                audioModeController.switchToSpeaker();
            }
            ImToastUtils.show(getApplicationContext(), getString(R.string.im_speaker_tip));

            Tracker.track("");
        } else if (getString(R.string.im_ear_mode).equals(item)) { // 当前可以选择听筒模式

            Logger.debug("");
            NotifySettings.setAudioMode(AudioManager.MODE_IN_CALL);
            // Switching to the earpiece in mode 0 also calls play with the current id, the same
            // way the near-sensor path does.
            if (audioModeController.getCurrentMode() == 0) {
                audioModeController.switchToEarpiece();
                audioPlayer.play(currentAudioId);
            }
            ImToastUtils.show(getApplicationContext(), getString(R.string.im_ear_tip));
            Tracker.track("");
        }
    }


}
