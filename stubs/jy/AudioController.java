// Stand-in for the IM SDK's audio route control (the chat socket core is not available): mode 0
// speaker, 1 headset, 2 ear piece.
package jy;

import android.media.AudioManager;

public class AudioController {
    private final AudioPlayer player;
    private final AudioManager audioManager;
    private int currentMode;
    private boolean paused;

    public AudioController(AudioPlayer player, AudioManager audioManager) {
        this.player = player;
        this.audioManager = audioManager;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public void routeToSpeaker() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        currentMode = 0;
    }

    public void routeToEar() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
        currentMode = 2;
    }

    public void pauseForHeadset() {
        audioManager.setSpeakerphoneOn(false);
        currentMode = 1;
    }

    public void resumeAfterHeadset() {
        routeToSpeaker();
    }

    public void pausePlayback() {
        player.pause();
        paused = true;
    }

    public boolean isPause() {
        return paused;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void volumeUp() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public void volumeDown() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }
}
