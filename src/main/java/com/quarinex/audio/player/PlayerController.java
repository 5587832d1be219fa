/*
 * Wraps a single MediaPlayer in a process-wide singleton. init creates it once, and prepare resets
 * it, loads a path asynchronously and wires the Callback. start, pause, seekTo and
 * getCurrentPosition act only once preparation has finished. stop and release clear the prepared
 * flag, so playback after either needs a new prepare, and after release a new init as well.
 */
package com.quarinex.audio.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/** The one media player of the music service: prepares a sound, starts, pauses, seeks and releases it. */
public class PlayerController {

    /** Told when the prepared sound can start, ends, finishes a seek or buffers. */
    public interface Callback {
        void onPrepared();

        void onCompletion();

        void onSeekComplete(int position);

        void onInfo(int what);
    }

    private static final PlayerController INSTANCE = new PlayerController();

    private MediaPlayer mediaPlayer;
    /**
     * Set by the prepared listener and cleared by prepare, stop and release. Every playback call
     * checks it through isPrepared.
     */
    private boolean prepared;

    public static PlayerController get() {
        return INSTANCE;
    }

    /**
     * Idempotent: a second call keeps the existing player. The context is not used.
     */
    public synchronized void init(Context context) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
        }
    }

    /** Loads the sound at this path (asynchronously); the callback hears when it is ready. */
    public synchronized void prepare(String path, final Callback callback) throws IOException {
        if (mediaPlayer == null) {
            throw new IllegalStateException("PlayerController not initialised");
        }
        // Reset returns the player to its idle state so setDataSource is allowed again. The
        // listeners below replace the ones from the last prepare.
        prepared = false;
        mediaPlayer.reset();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            callback.onPrepared();
        });
        mediaPlayer.setOnCompletionListener(mp -> callback.onCompletion());
        mediaPlayer.setOnSeekCompleteListener(mp -> callback.onSeekComplete(mp.getCurrentPosition()));
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            callback.onInfo(what);
            // Returning false marks the info as not handled by this listener.
            return false;
        });
        mediaPlayer.setDataSource(path);
        // Returns at once; onPrepared arrives later through the listener.
        mediaPlayer.prepareAsync();
    }

    public synchronized boolean isPrepared() {
        return mediaPlayer != null && prepared;
    }

    public synchronized boolean isPlaying() {
        return isPrepared() && mediaPlayer.isPlaying();
    }

    public synchronized void start() {
        if (isPrepared()) {
            mediaPlayer.start();
        }
    }

    public synchronized void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public synchronized void seekTo(int position) {
        if (isPrepared()) {
            mediaPlayer.seekTo(position);
        }
    }

    public synchronized int getCurrentPosition() {
        // Zero before preparation, without asking the player.
        return isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public synchronized void stop() {
        if (isPrepared()) {
            mediaPlayer.stop();
        }
        prepared = false;
    }

    public synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
