/*
 * Keeps a play list and a current index and drives the PlayerController singleton. play prepares
 * an item and starts it when ready, playPause toggles, next and prev move the index, and each
 * finished item advances to the next. Every change is broadcast to registered listeners, with
 * progress posted once a second while playing. PlayerController.init must run before play, or
 * prepare throws IllegalStateException.
 */
package com.quarinex.audio.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.quarinex.audio.constants.BufferStatusEnum;
import com.quarinex.audio.model.Music;
import com.quarinex.audio.player.PlayerController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The play list and where it stands: plays a position, pauses and resumes, skips, seeks, and tells
 * its listeners (the play service among them) what happens.
 */
public class PlaybackManager {

    private static final PlaybackManager INSTANCE = new PlaybackManager();
    private static final int PROGRESS_TICK = 1000;

    private final List<Music> playlist = new ArrayList<>();
    /**
     * Copy-on-write, so a listener can be added or removed while a broadcast loop is iterating;
     * each loop walks a snapshot.
     */
    private final List<PlaybackListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int current = -1;
    private boolean paused;
    /**
     * Incremented by each play and stop. A pending onPrepared compares its captured value and
     * starts only if nothing has happened since.
     */
    private int playToken;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // The tick reposts itself only while playing, so pausing, stopping or reaching the end
            // ends the chain without extra bookkeeping.
            if (PlayerController.get().isPlaying()) {
                int position = PlayerController.get().getCurrentPosition();
                for (PlaybackListener l : listeners) {
                    l.onProgress(position);
                }
                handler.postDelayed(this, PROGRESS_TICK);
            }
        }
    };

    public static PlaybackManager get() {
        return INSTANCE;
    }

    /** The play service (or any context that listens) hears the playback from now on. */
    public void init(Context context) {
        if (context instanceof PlaybackListener && !listeners.contains(context)) {
            listeners.add((PlaybackListener) context);
        }
    }

    public synchronized void setPlaylist(List<Music> list) {
        playlist.clear();
        if (list != null) {
            playlist.addAll(list);
        }
        // Points at the first item, or at -1 for an empty or null list, but does not stop or
        // restart anything already playing.
        current = playlist.isEmpty() ? -1 : 0;
    }

    private synchronized Music getCurrentMusic() {
        return current >= 0 && current < playlist.size() ? playlist.get(current) : null;
    }

    /** Plays the list's item at this position from its start. */
    public synchronized void play(int position) {
        // Out-of-range positions, including any position on an empty list, are ignored without
        // notifying listeners.
        if (position < 0 || position >= playlist.size()) {
            return;
        }
        current = position;
        paused = false;
        final Music music = playlist.get(position);
        final int token = ++playToken;
        for (PlaybackListener l : listeners) {
            l.onMusicChanged(music);
        }
        try {
            PlayerController.get().prepare(music.getPath(), new PlayerController.Callback() {
                @Override
                public void onPrepared() {
                    for (PlaybackListener l : listeners) {
                        l.onMusicPrepared(music);
                    }
                    // Example: play(2) takes token 5, then stop raises it to 6 before preparation
                    // ends. onPrepared still reports the item as prepared, but it sees 5 != 6 and
                    // does not start.
                    if (!paused && token == playToken) {
                        startPlaying(music);
                    }
                }

                @Override
                public void onCompletion() {
                    next();
                }

                @Override
                public void onSeekComplete(int seekPosition) {
                    for (PlaybackListener l : listeners) {
                        l.onSeekComplete(seekPosition);
                    }
                }

                @Override
                public void onInfo(int what) {
                    BufferStatusEnum status = what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? BufferStatusEnum.BUFFERING_START
                            : what == MediaPlayer.MEDIA_INFO_BUFFERING_END ? BufferStatusEnum.BUFFERING_END : null;
                    if (status != null) {
                        for (PlaybackListener l : listeners) {
                            l.onBufferStatus(status);
                        }
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startPlaying(Music music) {
        PlayerController.get().start();
        for (PlaybackListener l : listeners) {
            l.onPlayStateChanged(true, music);
        }
        handler.removeCallbacks(progressTick);
        handler.postDelayed(progressTick, PROGRESS_TICK);
    }

    /** Pauses while playing; else resumes the paused item, or plays the current one. */
    public synchronized void playPause() {
        PlayerController player = PlayerController.get();
        // Three cases: if playing, it pauses; if prepared and paused, it resumes from the same
        // position; otherwise the current item is prepared again from its start.
        if (player.isPlaying()) {
            player.pause();
            paused = true;
            handler.removeCallbacks(progressTick);
            for (PlaybackListener l : listeners) {
                l.onPlayPaused();
                l.onPlayStateChanged(false, getCurrentMusic());
            }
        } else if (player.isPrepared() && paused) {
            paused = false;
            for (PlaybackListener l : listeners) {
                l.onPlayResumed();
            }
            startPlaying(getCurrentMusic());
        } else if (current >= 0) {
            play(current);
        }
    }

    /** The next item; after the last one the list ends and playing stops. */
    public synchronized void next() {
        // Example with three items: at index 1 this plays index 2; at index 2 it stops and reports
        // the end, leaving current at 2.
        if (current + 1 < playlist.size()) {
            play(current + 1);
        } else {
            stop();
            for (PlaybackListener l : listeners) {
                l.onPlaylistEnd();
            }
        }
    }

    /** The item before (the first one again at the start of the list). */
    public synchronized void prev() {
        // At index 0 the first item restarts. With no current item (-1), max(-2, 0) also plays
        // item 0 if the list is not empty.
        play(Math.max(current - 1, 0));
    }

    /** Moves the play position of the current item to this many milliseconds. */
    public void seekTo(int position) {
        // Not synchronized, and ignored by PlayerController until the item is prepared. Listeners
        // hear the result through onSeekComplete.
        PlayerController.get().seekTo(position);
    }

    /** Makes this position the current item without playing it. */
    public synchronized void locate(int position) {
        // Re-selecting the current index does nothing. Otherwise playback stops before the index
        // moves, so the new item waits for play or playPause.
        if (position >= 0 && position < playlist.size() && position != current) {
            stop();
            current = position;
            for (PlaybackListener l : listeners) {
                l.onMusicChanged(playlist.get(position));
            }
        }
    }

    /** Makes this item ready to play: a local file is there whole, so its cache is full at once. */
    public synchronized void cache(int position) {
        // Only a path that names an existing local file reports 100; a URL or a missing file sends
        // nothing.
        if (position >= 0 && position < playlist.size() && new File(playlist.get(position).getPath()).isFile()) {
            for (PlaybackListener l : listeners) {
                l.onCacheProgress(100);
            }
        }
    }

    public synchronized void stop() {
        // Read before stopping, because stop clears the prepared flag and isPlaying would then be
        // false.
        boolean wasPlaying = PlayerController.get().isPlaying();
        PlayerController.get().stop();
        playToken++;
        paused = false;
        handler.removeCallbacks(progressTick);
        if (wasPlaying) {
            for (PlaybackListener l : listeners) {
                l.onPlayStateChanged(false, getCurrentMusic());
            }
        }
    }

    public synchronized void release() {
        handler.removeCallbacks(progressTick);
        listeners.clear();
    }
}
