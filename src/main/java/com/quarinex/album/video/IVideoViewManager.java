/*
 * Defines how a video view is driven: load a path, then play, pause and stop it, plus pause and
 * destroy hooks, with listeners told of PlayEvent values and given progress data under the listed
 * Bundle keys.
 */
package com.quarinex.album.video;

import android.os.Bundle;

public interface IVideoViewManager {

    enum PlayEvent {PLAY_BEGIN, PLAY_PROGRESS, PLAY_END}

    String PLAY_PROGRESS_MS_KEY = "EVENT_DATA_PLAY_PROGRESS_MS";
    String PLAY_DURATION_MS_KEY = "EVENT_DATA_PLAY_DURATION_MS";
    String PLAY_COMPLETED_KEY = "EVENT_DATA_PLAY_COMPLETED";

    void setVideoTag(String tag);

    void loadVideo(String path);

    void playVideo();

    void pauseVideo();

    void stopVideo();

    void onDestroy();

    void onPause();

    interface PlayEventListener {
        void onPlayEvent(PlayEvent e, Bundle extra);
    }
}
