package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the LiteAV VOD player (com.tencent.liteav:LiteAVSDK_Player: native code and a licence, not
 * served). It decodes nothing: startPlay accepts any non-empty address and tells the listener, on the main
 * thread, that playback began (event 2004 PLAY_EVT_PLAY_BEGIN); pause/resume/stop keep the playing state.
 */
public class TXVodPlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config;
    private TXCloudVideoView view;
    private String url;
    private boolean playing;
    private float position;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void enableHardwareDecode(boolean enable) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    /**
     * Rotation and render mode are ignored here, while the LiteAV player applies them to the
     * picture it renders.
     */
    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /** 0 when the address is taken, -1 for an empty one (as the SDK). */
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        this.url = url;
        playing = true;
        position = 0;
        handler.post(() -> {
            ITXVodPlayListener l = listener;
            if (l != null && playing) {
                l.onPlayEvent(this, PLAY_EVT_PLAY_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    public String getPlayUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public void seek(float seconds) {
        position = seconds;
    }

    /**
     * Gives the last seek target, or 0 after startPlay, because the time never advances here,
     * unlike the LiteAV player's, which follows playback.
     */
    public float getCurrentPlaybackTime() {
        return position;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }
}
