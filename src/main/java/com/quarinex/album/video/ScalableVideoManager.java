/*
 * Drives a ScalableVideoView through the IVideoViewManager calls. loadVideo sets a looping source
 * and registers a prepared callback that calls k() when autoPlay is set, then 500 ms later applies
 * FIT_CENTER and sends PLAY_BEGIN. The paused flag records that pauseVideo acted, so stopVideo
 * still runs on a paused video whose isPlaying is false. Instances come only from Builder, and the
 * constructor turns VideoStateTracker progress callbacks into PLAY_PROGRESS events.
 */
package com.quarinex.album.video;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.yqritc.scalablevideoview.ScalableType;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.IOException;

public class ScalableVideoManager extends BaseVideoManager<ScalableVideoView> {
    @Override
    public void playVideo() {
        try {
            if (!videoView.isPlaying()) {
                videoView.k();
                videoView.invalidate();
            }
            // Cleared even when the view was already playing; an exception thrown before this line
            // leaves it unchanged.
            paused = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadVideo(String path) {
        try {
            // An IOException here is swallowed below, so no prepared callback is registered and
            // PLAY_BEGIN never fires for this path.
            videoView.setDataSource(path);
            videoView.setLooping(true);
            videoView.d(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (autoPlay) {
                        videoView.k();
                    }
                    // apply the scale type shortly after the video has been prepared
                    videoView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The field is read again when the delayed runnable fires; if it is
                            // null by then, both the scale change and PLAY_BEGIN are skipped.
                            if (videoView != null) {
                                videoView.setScalableType(ScalableType.FIT_CENTER);
                                videoView.invalidate();
                                if (listener != null) {
                                    // PLAY_BEGIN is sent with a null extra, so listeners must not
                                    // read the Bundle for this event.
                                    listener.onPlayEvent(PlayEvent.PLAY_BEGIN, null);
                                }
                            }
                        }
                    }, 500);
                }
            });
        } catch (IOException ignored) {
        }
    }

    @Override
    public void pauseVideo() {
        try {
            // Pausing a view that is not playing leaves paused false, so a later stopVideo on it
            // does nothing.
            if (videoView.isPlaying()) {
                videoView.b();
                paused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopVideo() {
        try {
            if (videoView.isPlaying() || paused) {
                videoView.l();
                videoView.g();
                paused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ScalableVideoManager(Builder builder) {
        this.autoPlay = builder.isAutoPlay();
        this.videoView = builder.getVideoView();
        this.listener = builder.getListener();
        this.videoStateTracker = new VideoStateTracker(this.videoView);
        this.videoStateTracker.setVideoStateListener(new VideoStateTracker.VideoStateListener() {
            @Override
            public void onProgressChanged(int progress, boolean isEnd) {
                // Each progress callback overwrites the same keys in the shared eventData Bundle,
                // so a listener that keeps the Bundle sees later values; no event is sent while
                // eventData or listener is null.
                if (listener != null && eventData != null) {
                    eventData.putInt(PLAY_PROGRESS_MS_KEY, progress);
                    eventData.putBoolean(PLAY_COMPLETED_KEY, isEnd);
                    listener.onPlayEvent(PlayEvent.PLAY_PROGRESS, eventData);
                }
            }
        });
    }

    /**
     * Defaults to autoPlay true with no view and no listener; each setter returns the builder so
     * calls can be chained before build.
     */
    public static final class Builder {
        private boolean autoPlay;
        private ScalableVideoView videoView;
        private IVideoViewManager.PlayEventListener listener;

        public Builder() {
            autoPlay = true;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public ScalableVideoView getVideoView() {
            return videoView;
        }

        public IVideoViewManager.PlayEventListener getListener() {
            return listener;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setVideoView(ScalableVideoView videoView) {
            this.videoView = videoView;
            return this;
        }

        public Builder setListener(IVideoViewManager.PlayEventListener listener) {
            this.listener = listener;
            return this;
        }

        public ScalableVideoManager build() {
            return new ScalableVideoManager(this);
        }
    }
}
