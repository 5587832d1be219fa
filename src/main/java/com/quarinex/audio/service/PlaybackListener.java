/*
 * Callbacks that PlaybackManager sends to every registered listener for track changes, play state,
 * progress, seeks, buffering and caching.
 */
package com.quarinex.audio.service;

import com.quarinex.audio.constants.BufferStatusEnum;
import com.quarinex.audio.model.Music;

/** Told what the music playback does. */
public interface PlaybackListener {

    void onPlayStateChanged(boolean isPlaying, Music music);

    void onMusicPrepared(Music music);

    void onMusicChanged(Music music);

    void onPlaylistEnd();

    void onPlayPaused();

    void onPlayResumed();

    /** The play position in milliseconds, about once a second while playing. */
    void onProgress(int progress);

    void onSeekComplete(int position);

    void onBufferStatus(BufferStatusEnum status);

    /**
     * PlaybackManager only ever sends 100 here, when the item is a local file.
     */
    void onCacheProgress(int percent);
}
