/*
 * Plays a bundled asset sound for a push model through one shared MediaPlayer, under transient
 * duckable audio focus. speak requests focus, loads the asset and prepares the player
 * asynchronously. The prepared, completion and error listeners replay the clip while the model's
 * play count stays positive, then abandon focus and notify the callback. onAudioFocusChange
 * pauses, ducks, resumes or releases the same player as focus changes.
 */
package com.quarinex.pushspeak.speaker;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.pushspeak.base.ISpeakResultCallBack;
import com.quarinex.pushspeak.model.PushSpeakModel;

public class MediaSpeaker implements ISpeaker,AudioManager.OnAudioFocusChangeListener {

    /**
     * Created lazily and shared by all speak calls. It is nulled after release on permanent focus
     * loss or a final error, and a later speak creates a new one.
     */
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;

    /**
     * Private, so the holder's static field keeps the only instance.
     */
    private MediaSpeaker() {
        audioManager = (AudioManager) UVBaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);
    }

    public static MediaSpeaker getInstance() {
        return MediaSpeakerHolder.INSTANCE;
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                //重新获得焦点
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                } else if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                //恢复音量
                mediaPlayer.setVolume(1.0f,1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                //永久丢失焦点，释放
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    // Release frees the player's resources. Nulling the field makes the next speak
                    // or focus gain build a new player.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //短暂丢失焦点；暂停
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // 短暂丢失焦点；减小音量
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.setVolume(0.1f, 0.1f);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void speak(final PushSpeakModel pushSpeakModel, final ISpeakResultCallBack callBakck) {
        //请求焦点
        int request = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        // When focus is refused, nothing plays and the callback still receives success.
        if (request == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            if(callBakck!= null){
                callBakck.success();
            }
            return;
        }
        if (mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        try {
            // The asset name is the model's sound value plus ".mp3", so sound "order" opens
            // "order.mp3". Any exception while opening the asset or setting the source reports
            // fail and returns.
            AssetFileDescriptor afd = UVBaseApplication.instance.getApplicationContext().getAssets().openFd(pushSpeakModel.getSound() + ".mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } catch (Exception e) {
            if(callBakck!= null){
                callBakck.fail();
            }
            return;
        }
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                mediaPlayer.setVolume(1.0f, 1.0f);
                // The first play uses up one count, so the count equals the total number of plays.
                // With count 3, preparing plays once and leaves 2, and two completions each replay
                // and leave 0. The third completion resets the player and reports success.
                pushSpeakModel.setPlayCount(pushSpeakModel.getPlayCount() - 1);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (pushSpeakModel.getPlayCount() > 0) {
                    mp.start();
                    mp.setVolume(1.0f, 1.0f);
                    pushSpeakModel.setPlayCount(pushSpeakModel.getPlayCount() - 1);
                } else {
                    // Reset returns the player to idle, so the next speak can set a new data
                    // source on the same player.
                    mp.reset();
                    audioManager.abandonAudioFocus(MediaSpeaker.this);
                    if (callBakck != null) {
                        callBakck.success();
                    }
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // An error also uses up a count and restarts playback. Only when no count remains
                // is the player released and fail reported.
                if (pushSpeakModel.getPlayCount() > 0) {
                    mp.start();
                    pushSpeakModel.setPlayCount(pushSpeakModel.getPlayCount() - 1);
                } else {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    audioManager.abandonAudioFocus(MediaSpeaker.this);
                    if (callBakck != null) {
                        callBakck.fail();
                    }
                }
                return true;
            }
        });
    }

    public static class MediaSpeakerHolder {
        /**
         * Built when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        public static MediaSpeaker INSTANCE = new MediaSpeaker();

        private MediaSpeakerHolder() {
        }
    }
}
