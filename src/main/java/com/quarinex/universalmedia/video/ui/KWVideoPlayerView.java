/*
 * Embeds a video player in a ConstraintLayout: it inflates a layout holding a video surface, cover
 * image, loading, retry and fail views and a progress bar, then drives a VOD player with them.
 * Setters store the video address and cover URL, and start() or setUriAndCoverImageUrl loads the
 * cover, stops any current playback and, only when auto-play is set, calls startPlayback. Player
 * event codes are sent to handlers that toggle the overlay views, update the progress bar and
 * notify PlayStateListener. The paused, progress, savedProgress and pendingSeek fields carry state
 * between those callbacks. An optional fragment lifecycle binding pauses, resumes and destroys
 * playback.
 */
package com.quarinex.universalmedia.video.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.album.widget.AlbumVideoProgressBar;
import com.quarinex.universalmedia.R;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URLDecoder;

import imageloader.ImageOptions;
import kotlin.jvm.functions.Function0;
import player.PlayerController;
import target.CoverTarget;

public class KWVideoPlayerView extends ConstraintLayout implements PlayerController, LifecycleObserver {
    /**
     * Shown over the video until the first progress event hides it; shown again when playback ends
     * without looping.
     */
    public ImageView coverView;
    private TXCloudVideoView videoView;
    private View retryView;
    private View loadingView;
    //控件
    public AlbumVideoProgressBar progressBar;
    /**
     * Made visible when the player reports a loading failure or startPlay returns non-zero; hidden
     * again by onPlayStarted.
     */
    private View failView;
    private Context context;

    private TXVodPlayConfig playConfig;
    /**
     * Created once in init() and never reassigned to null, so the null checks on it only matter
     * before init has run.
     */
    public TXVodPlayer player;
    /**
     * Set by pausePlay and cleared by resumePlay, stopPlayer and onPlayStarted; isPause() reports
     * it only while pauseable is true.
     */
    public boolean paused;
    public boolean pauseable;
    /**
     * Last position in milliseconds taken from a progress event; reset to 0 when playback starts
     * and to -1 when it ends.
     */
    public int progress;
    private String coverUrl;
    /**
     * Position captured when a loading failure is reported, kept so the retry button can seek back
     * to it.
     */
    private int savedProgress;
    /**
     * Position to seek to once the next playback begins; non-zero only between a retry click and
     * onPlayBegin.
     */
    private int pendingSeek;

    /**
     * 传递过来的视频地址
     */
    private String videoUri;

    /**
     * 参数控制字段
     */
    private ImageView.ScaleType coverScaleType;
    /**
     * 自动播放
     */
    private boolean autoPlay;
    /**
     * 再来一次
     */
    public boolean recyclePlay;
    private boolean fullScreen;
    private boolean showLoading;
    public boolean progressBarEnabled;
    private boolean firstShowProgress;
    /**
     * 画面是否铺满
     */
    private boolean fullVideo;
    private boolean lightChangeable;
    private boolean audioChangeable;
    private boolean speedAdjustable;
    private boolean autoHideProgressBar;
    /**
     * Read from the kw_cache_count attribute, defaulting to DEFAULT_CACHE_COUNT, and passed to the
     * player config as the maximum cached item count.
     */
    private int cacheCount;

    private static final int DEFAULT_CACHE_COUNT = 2;
    /**
     * Minimum gap between two progress bar refreshes made from player progress events.
     */
    private static final int PROGRESS_INTERVAL_MS = 500;
    /**
     * True while the user drags the seek bar, so player progress events and loading events do not
     * override the drag.
     */
    private boolean userSeeking = false;
    /**
     * Time of the last progress bar refresh, in milliseconds from System.currentTimeMillis().
     */
    private long lastProgressUpdate = 0;

    private Drawable playIcon;
    public Drawable pauseIcon;

    /**
     * Looked up by the kw_cover_scaleType attribute value, which is used as an index into this
     * array.
     */
    private static final ImageView.ScaleType[] SCALE_TYPES = new ImageView.ScaleType[]{ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};
    private Drawable placeholderDrawable;
    private CoverListener coverListener;
    /**
     * 播放事件监听
     */
    private ITXVodPlayListener playListener;
    /**
     * 进度条拖动监听
     */
    private AlbumVideoProgressBar.OnSeekChangeListener progressChangeListener;
    public Function0 completionCallback;
    public PlayStateListener playStateListener;

    /**
     * 横竖屏切换时使用的布局参数
     */
    private ViewGroup.LayoutParams portraitLayoutParams;
    /**
     * Both parameter sets are captured after the first layout pass by saveLayoutParams; either
     * stays null until then, and setLandscape/setPortrait do nothing while it is null.
     */
    private ViewGroup.LayoutParams landscapeLayoutParams;

    public KWVideoPlayerView(Context context) {
        this(context, null);
    }

    public KWVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 保存布局参数
     */
    private void saveLayoutParams() {
        // Posted so that it runs after the view has been attached and given layout params; at
        // construction time getLayoutParams() can still be null.
        post(new Runnable() {
            @Override
            public void run() {
                portraitLayoutParams = getLayoutParams();
                try {
                    // Builds landscape params of the same LayoutParams subclass the parent
                    // supplied, using its (width, height) constructor with MATCH_PARENT for both;
                    // if that subclass has no such constructor the exception is printed and
                    // landscape switching stays disabled.
                    Class<? extends ViewGroup.LayoutParams> clazz = getLayoutParams().getClass();
                    Constructor<? extends ViewGroup.LayoutParams> constructor = clazz.getDeclaredConstructor(int.class, int.class);
                    landscapeLayoutParams = constructor.newInstance(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public KWVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.kw_video_player);
        int scaleTypeIndex = typedArray.getInt(R.styleable.kw_video_player_kw_cover_scaleType, -1);
        // A positive index picks from SCALE_TYPES; the default -1 and index 0 both give
        // CENTER_CROP. For example, 6 picks CENTER_CROP and 3 picks FIT_CENTER.
        coverScaleType = scaleTypeIndex > 0 ? SCALE_TYPES[scaleTypeIndex] : ImageView.ScaleType.CENTER_CROP;
        autoPlay = typedArray.getBoolean(R.styleable.kw_video_player_kw_auto_play, false);
        recyclePlay = typedArray.getBoolean(R.styleable.kw_video_player_kw_recycle_play, true);
        fullScreen = typedArray.getBoolean(R.styleable.kw_video_player_kw_is_full_screen, false);
        showLoading = typedArray.getBoolean(R.styleable.kw_video_player_kw_show_loading, true);
        progressBarEnabled = typedArray.getBoolean(R.styleable.kw_video_player_kw_progressbar_able, false);
        firstShowProgress = typedArray.getBoolean(R.styleable.kw_video_player_kw_first_show_progress, false);
        pauseable = typedArray.getBoolean(R.styleable.kw_video_player_kw_pauseable, false);
        fullVideo = typedArray.getBoolean(R.styleable.kw_video_player_kw_video_full, true);
        lightChangeable = typedArray.getBoolean(R.styleable.kw_video_player_kw_change_Light_able, false);
        audioChangeable = typedArray.getBoolean(R.styleable.kw_video_player_kw_change_Audio_able, false);
        speedAdjustable = typedArray.getBoolean(R.styleable.kw_video_player_kw_speed_able, false);
        autoHideProgressBar = typedArray.getBoolean(R.styleable.kw_video_player_kw_auto_hide_progressbar, true);
        cacheCount = typedArray.getInt(R.styleable.kw_video_player_kw_cache_count, DEFAULT_CACHE_COUNT);
        playIcon = typedArray.getDrawable(R.styleable.kw_video_player_kw_play_icon_src);
        pauseIcon = typedArray.getDrawable(R.styleable.kw_video_player_kw_pase_icon_src);
        placeholderDrawable = typedArray.getDrawable(R.styleable.kw_video_player_kw_placeholder_src);
        // Without the progress bar, a default play icon is supplied and the pause icon falls back
        // to the same drawable; with the progress bar enabled, pausing is always allowed
        // regardless of the kw_pauseable attribute.
        if (!progressBarEnabled) {
            if (playIcon == null) {
                playIcon = ContextCompat.getDrawable(getContext(), R.drawable.bbs_vidoe_play_icon);
            }
            if (pauseIcon == null) {
                pauseIcon = playIcon;
            }
        } else {
            pauseable = true;
        }
        if (placeholderDrawable == null) {
            placeholderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ls_default_icon);
        }
        typedArray.recycle();
        // Runs after every attribute has been read, because init() passes the icons, flags and
        // cache count to the progress bar and the player config.
        init();
    }

    public KWVideoPlayerView setPlayStateListener(PlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
        return this;
    }

    public KWVideoPlayerView setCoverListener(CoverListener coverListener) {
        this.coverListener = coverListener;
        return this;
    }

    public KWVideoPlayerView setCompletionCallback(Function0 completionCallback) {
        this.completionCallback = completionCallback;
        return this;
    }

    /**
     * An empty or null address is ignored, so the previous address stays in place.
     */
    public KWVideoPlayerView setVideoUri(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            this.videoUri = uri;
        }
        return this;
    }


    /** Follows the fragment's lifecycle (pause, destroy). */
    public void bindToFragment(Fragment fragment) {
        // Registers this view's annotated methods, so the fragment's ON_PAUSE, ON_RESUME and
        // ON_DESTROY events call pausePlay, resumePlay and destoryPlay.
        fragment.getLifecycle().addObserver(this);
    }

    /** The video address; played at once when the view is set to auto-play. */
    public void setPlayUrl(String url) {
        // Goes through start(), so the cover is also reloaded when a cover URL is set, and
        // playback begins only if auto-play is enabled.
        setVideoUri(url);
        start();
    }

    public KWVideoPlayerView setCoverScaleType(ImageView.ScaleType coverScaleType) {
        if (coverScaleType != null) {
            // Applies immediately to the inflated cover view; a null scale type leaves the current
            // one unchanged.
            this.coverView.setScaleType(coverScaleType);
        }
        return this;
    }

    public KWVideoPlayerView setCoverDrawable(Drawable res) {
        if (res != null) {
            this.coverView.setImageDrawable(res);
        }
        return this;
    }

    public KWVideoPlayerView setCoverResource(int res) {
        if (res != 0) {
            this.coverView.setImageResource(res);
        }
        return this;
    }

    /**
     * Stores the cover image URL that start() loads; it does not touch the video address.
     */
    public KWVideoPlayerView setUri(String url) {
        this.coverUrl = url;
        return this;
    }

    public void setOnProgressBarChangeListener(AlbumVideoProgressBar.OnSeekChangeListener onProgressBarChangeListener) {
        progressChangeListener = onProgressBarChangeListener;
    }

    /**
     * 视图
     */
    @LayoutRes
    public int getLayout() {
        return R.layout.kw_universal_view_video_player;
    }

    /**
     * Hook called at the end of init() with the inflated layout; it does nothing here.
     */
    public void onViewInflated(View view) {
    }


    public void initRetryListener() {
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the saved position into pendingSeek so that onPlayBegin seeks there once
                // the restarted stream begins, and zeroes savedProgress so that a later retry with
                // no new failure starts from the beginning.
                pendingSeek = savedProgress;
                savedProgress = 0;
                restartPlay();
            }
        });
    }

    public void init() {
        setBackgroundColor(Color.BLACK);
        // Inflates the layout into this view; every findViewById below depends on it, and the rest
        // of the class assumes all these views exist.
        View view = ViewGroup.inflate(getContext(), getLayout(), this);
        this.videoView = (TXCloudVideoView) view.findViewById(R.id.txCloudVideoView);
        this.loadingView = view.findViewById(R.id.loadingLayout);
        this.coverView = (ImageView) view.findViewById(R.id.iv_cover);
        this.progressBar = (AlbumVideoProgressBar) findViewById(R.id.album_video_progress_bar);
        this.retryView = view.findViewById(R.id.ll_retry);
        this.failView = view.findViewById(R.id.fl_fail);

        initProgressBar();
        //基础赋值
        coverView.setScaleType(coverScaleType);

        //腾讯播放
        playConfig = new TXVodPlayConfig();
        // Cache location is a fixed txcache folder under the external storage root.
        playConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
        playConfig.setMaxCacheItems(cacheCount);
        player = new TXVodPlayer(getContext());
        player.setConfig(playConfig);
        player.enableHardwareDecode(true);
        player.setPlayerView(videoView);
        player.setRenderRotation(0);

        if (fullVideo) {
            player.setRenderMode(0);
        } else {
            player.setRenderMode(1);
        }

        // Event codes are dispatched to the handler methods below; codes not listed are ignored.
        // The listener is only attached to the player in startPlayback.
        playListener = new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(final TXVodPlayer txVodPlayer, int EvtID, final Bundle bundle) {
                if (EvtID == -2301) {
                    onPlayLoadingStarted();
                } else if (EvtID == 2006) {
                    onPlayEnd();
                } else if (EvtID == 2007) {
                    onPlayLoadingEvent();
                } else if (EvtID == 2014) {
                    hideLoading();
                } else if (EvtID == 2004) {
                    onPlayBegin();
                } else if (EvtID == 2005) {
                    onPlayProgress(bundle);
                } else if (EvtID == 2013) {
                    onPlayRestart();
                } else if (EvtID == 2003) {
                    invokeCompletion();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        };
        onViewInflated(view);
        initRetryListener();
        // Runs last so the layout param capture is queued only after the view hierarchy has been
        // built.
        saveLayoutParams();
    }


    public void invokeCompletion() {
        if (completionCallback != null) {
            completionCallback.invoke();
        }
    }

    public void onPlayLoadingStarted() {
        // Keeps the current position so that a retry can resume from it, then swaps the loading
        // indicator for the fail view.
        savedProgress = getProgress();
        hideLoading();
        failView.setVisibility(VISIBLE);
    }

    /**
     * Called on fragment destruction and also from onDetachedFromWindow; it stops the player with
     * clearLastImg true, then notifies the listener.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destoryPlay() {
        if (videoView != null) {
            videoView.onDestroy();
        }
        stopPlayer(true);
        if (playStateListener != null) {
            playStateListener.onDestroy();
        }
    }


    public void onPlayBegin() {
        // Applies a seek left by the retry button, then clears it so later begin events do not
        // seek again.
        if (pendingSeek != 0) {
            setProgress(pendingSeek);
            pendingSeek = 0;
        }
        if (playStateListener != null) {
            playStateListener.onPlayBegin();
        }
        // firstShowProgress makes the progress bar visible on the first begin event only; it is
        // cleared here so later begins leave the bar alone.
        if (progressBarEnabled && firstShowProgress) {
            firstShowProgress = false;
            progressBar.setProgressbarVisibility(VISIBLE);
        }
        hideLoading();
    }

    /**
     * Does nothing when no address is set. It installs the event listener, shows the loading view
     * and starts the player with the address.
     */
    public void startPlayback() {
        if (!TextUtils.isEmpty(videoUri) && player != null) {
            player.setVodListener(playListener);
            showLoading();
            String url = videoUri;
            try {
                // An address that is not an existing local file is URL-decoded as UTF-8 before
                // being played, for example "a%20b.mp4" becomes "a b.mp4"; if decoding throws, the
                // raw address is used.
                if (!new File(url).exists()) {
                    url = URLDecoder.decode(videoUri, "utf-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A return of 0 from startPlay counts as started; any other value shows the fail view
            // at once, without waiting for an event.
            if (player.startPlay(url) == 0) {
                onPlayStarted();
            } else {
                showFailView();
            }
        }


    }


    /**
     * Both loading helpers do nothing when kw_show_loading is false, so the loading view then
     * keeps its layout-defined visibility.
     */
    public void hideLoading() {
        if (showLoading && loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    private void showLoading() {
        if (showLoading && loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }


    private void loadCover(String coverUrl, CoverListener coverListener) {
        coverView.setVisibility(VISIBLE);
        // Uses the declared width and height only when both are positive pixel sizes; MATCH_PARENT
        // (-1) or WRAP_CONTENT (-2) leave Glide to size the image.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        RequestBuilder<Bitmap> target = Glide.with(getContext()).asBitmap().load(coverUrl);
        if (layoutParams != null) {
            int width = layoutParams.width;
            int height = layoutParams.height;
            if (width > 0 && height > 0) {
                target.override(width, height);
            }
        }
        target.placeholder(placeholderDrawable).transition(ImageOptions.transitionOptions()).into(new CoverTarget(coverView) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The loaded bitmap is passed to the listener first and then set on the cover view
                // explicitly, after the base target's own handling.
                super.onResourceReady(resource, transition);
                if (resource != null) {
                    if (coverListener != null) {
                        coverListener.onCoverLoaded(coverView, resource);
                    }
                    coverView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (coverListener != null) {
                    // The failure callback always receives an empty path.
                    coverListener.onLoadFailed2(coverView, "");
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (coverListener != null) {
                    coverListener.onCoverLoadStart(coverView);
                }
            }
        });
    }

    private void initProgressBar() {
        // The progress bar gets this view as its PlayerController, so its buttons call back into
        // togglePlay, pausePlay, setLandscape and the other controller methods here.
        progressBar.setup(new AlbumVideoProgressBar.Builder()
                .setProgressbarAble(progressBarEnabled)
                .setAutoHideProgressbar(autoHideProgressBar)
                .setFullScreen(fullScreen)
                .setChangeAudioAble(audioChangeable)
                .setChangeLightAble(lightChangeable)
                .setSpeedAble(speedAdjustable)
                .setPauseIcon(pauseIcon)
                .setPlayIcon(playIcon)
                .setPlayerController(this))
                .setOnSeekChangeListener(new AlbumVideoProgressBar.OnSeekChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Every progress change, whether made by the user or by code, is turned
                        // into a player seek before the external listener is told.
                        setProgress(progress);
                        if (progressChangeListener != null) {
                            progressChangeListener.onProgressChanged(seekBar, progress, fromUser);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        if (progressChangeListener != null) {
                            progressChangeListener.onStartTrackingTouch(seekBar);
                        }
                        userSeeking = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (progressChangeListener != null) {
                            progressChangeListener.onStopTrackingTouch(seekBar);
                        }
                        // Seeks to the final drag position and stamps lastProgressUpdate, so
                        // progress events in the next 500 ms are skipped instead of pulling the
                        // bar back to the old position.
                        setProgress(seekBar.getProgress());
                        lastProgressUpdate = System.currentTimeMillis();
                        userSeeking = false;
                    }

                }).setSeekInterceptor(new AlbumVideoProgressBar.SeekInterceptor() {
            @Override
            public boolean canSeek(int seekValue) {
                // A seek request is refused when its value is 0 or while the player is playing,
                // and allowed otherwise.
                if (seekValue == 0 || isPlaying()) {
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return progressBar.isFullScreen();
    }

    public boolean isPause() {
        // A non-pauseable view always reports not paused, so togglePlay then restarts playback
        // instead of resuming.
        return pauseable ? paused : false;
    }

    @Override
    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }


    public void onPlayEnd() {
        hideLoading();
        // Resets the bar to 0 and stops without clearing the last frame; with recyclePlay the same
        // address is started again, otherwise the cover and progress bar are shown.
        progressBar.setProgress(0);
        progressBar.setPlayerStatus(AlbumVideoProgressBar.PLAYER_STATUS.PLAYING);
        stopPlayer(false);
        if (recyclePlay) {
            startPlayback();
        } else {
            coverView.setVisibility(VISIBLE);
            progressBar.setProgressbarVisibility(VISIBLE);
        }
        // Set after a possible restart, so progress reads -1 until the next start or progress
        // event updates it.
        progress = -1;
        if (playStateListener != null) {
            playStateListener.onComplete();
        }
    }

    public void onPlayLoadingEvent() {
        // Loading events during a drag are ignored, so seeking does not flash the loading view.
        if (!userSeeking) {
            showLoading();
        }
    }

    public void restartPlay() {
        // Stops first so the player is started again from a stopped state; used by the retry
        // button.
        stopPlayer(false);
        startPlayback();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void pausePlay() {
        // Returns early unless the player is actively playing, the view is pauseable and not
        // already paused, so a second ON_PAUSE has no effect.
        if (player == null || !player.isPlaying() || !pauseable || paused) {
            return;
        }
        paused = true;
        progressBar.setPlayerStatus(AlbumVideoProgressBar.PLAYER_STATUS.PAUSE);
        hideLoading();
        player.pause();
        if (playStateListener != null) {
            playStateListener.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumePlay() {
        // Resumes only what pausePlay paused; when paused is false, including after stopPlayer
        // reset it, nothing happens.
        if (player == null || !pauseable || !paused) {
            return;
        }
        paused = false;
        progressBar.setPlayerStatus(AlbumVideoProgressBar.PLAYER_STATUS.PLAYING);
        player.resume();
        if (playStateListener != null) {
            playStateListener.onResume();
        }
    }


    public void setProgress(int progress) {
        if (player != null) {
            //手动设置毫秒
            int millisecond= progress+1000;
            player.seek(millisecond / 1000);
        }
    }

    @Override
    public void setLandscape() {
        if (landscapeLayoutParams == null) {
            return;
        }
        setLayoutParams(landscapeLayoutParams);
        // The orientation is requested only when the constructor's context is an Activity;
        // otherwise only the layout params change.
        if (context instanceof Activity)
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    @Override
    public void setPortrait() {
        if (portraitLayoutParams == null) {
            return;
        }
        setLayoutParams(portraitLayoutParams);
        if (context instanceof Activity)
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    public void onPlayRestart() {
        hideLoading();
        if (playStateListener != null) {
            playStateListener.onPlayLoading();
        }
    }

    public void onPlayProgress(Bundle bundle) {
        updateProgress(bundle);
        hideLoading();
        // The position is stored on every progress event, even when the bar refresh was throttled
        // or skipped during a drag.
        progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
        // The first progress event hides the cover, so the cover stays visible until frames are
        // actually playing.
        if (coverView.isShown()) {
            coverView.setVisibility(GONE);
        }
    }


    private void updateProgress(Bundle bundle) {
        // Returns without touching the bar when it is disabled or the user is dragging. Otherwise
        // it refreshes at most once per PROGRESS_INTERVAL_MS: with the last refresh at 10000 ms,
        // an event at 10300 is dropped and one at 10600 is applied.
        if (progressBarEnabled) {
            if (userSeeking) {
                return;
            }
            int currentTime = bundle.getInt("EVT_PLAY_PROGRESS_MS");
            int totalTime = bundle.getInt("EVT_PLAY_DURATION_MS");
            long now = System.currentTimeMillis();
            if (Math.abs(now - lastProgressUpdate) < PROGRESS_INTERVAL_MS) {
                return;
            }
            lastProgressUpdate = now;
            progressBar.setProgress(currentTime);
            progressBar.setMaxProgress(totalTime);
        }
    }

    /**
     * Called only when startPlay returned 0; it resets paused and progress, hides the cover and
     * fail view, and marks the bar as playing.
     */
    public void onPlayStarted() {
        coverView.setVisibility(GONE);
        failView.setVisibility(GONE);
        progressBar.setPlayerStatus(AlbumVideoProgressBar.PLAYER_STATUS.PLAYING);
        paused = false;
        progress = 0;
        if (playStateListener != null) {
            playStateListener.onPlayStart();
        }
    }

    public void showFailView() {
        hideLoading();
        failView.setVisibility(VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Since player is set in init and never cleared, destoryPlay runs on every detach, so a
        // view that is reattached has a stopped player and must be started again.
        if (player != null) {
            destoryPlay();
        }
    }

    @Override
    public void stopPlay() {
        stopPlayer(false);
    }

    public void stopPlayer(boolean clearLastImg) {
        if (player != null) {
            // Clears the listener before stopping. clearLastImg true also clears the last rendered
            // frame; false keeps it on screen.
            player.setPlayListener(null);
            player.stopPlay(clearLastImg);
        }
        hideLoading();
        paused = false;
        // The bar is always set to the pause state and listeners always get onStop, even when
        // nothing was playing.
        progressBar.setPlayerStatus(AlbumVideoProgressBar.PLAYER_STATUS.PAUSE);
        if (playStateListener != null) {
            playStateListener.onStop();
        }
    }

    /**
     * A null scale type keeps the current one, and the cover is loaded even when the video address
     * is empty. An empty address leaves the old address and any current playback untouched;
     * otherwise the player is stopped and started again only when auto-play is on.
     */
    public void setUriAndCoverImageUrl(String videoUri, String coverUri, ImageView.ScaleType scale, CoverListener coverListener) {
        setCoverScaleType(scale);
        loadCover(coverUri, coverListener);
        if (!TextUtils.isEmpty(videoUri)) {
            this.videoUri = videoUri;
            stopPlayer(true);
            if (autoPlay) {
                startPlayback();
            }
        }
    }

    public void setUriAndCoverImageUrl(String videoUri, String coverUri, PlayStateListener playStateListener) {
        setPlayStateListener(playStateListener);
        setUriAndCoverImageUrl(videoUri, coverUri, (ImageView.ScaleType) null, null);
    }

    public void setUriAndCoverImageUrl(String videoUri, String coverUri, ImageView.ScaleType scale) {
        setUriAndCoverImageUrl(videoUri, coverUri, scale, null);
    }

    public void setUriAndCoverImageUrl(String videoUri, String coverUri, CoverListener coverListener) {
        setUriAndCoverImageUrl(videoUri, coverUri, null, coverListener);
    }

    public void setUriAndCoverImageUrl(String videoUri, String coverUri) {
        setUriAndCoverImageUrl(videoUri, coverUri, (ImageView.ScaleType) null, null);
    }

    public KWVideoPlayerView start() {
        // The cover loads only if setUri supplied a URL, and the player is stopped and restarted
        // only if a video address is set.
        if (!TextUtils.isEmpty(coverUrl)) {
            loadCover(coverUrl, coverListener);
        }
        if (!TextUtils.isEmpty(videoUri)) {
            stopPlayer(true);
            if (autoPlay) {
                startPlayback();
            }
        }
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public AlbumVideoProgressBar getProgressBar() {
        return progressBar;
    }

    public String getVideoUri() {
        return videoUri;
    }

    @Override
    public void togglePlay() {
        // Resumes when paused and pauseable; in every other case it calls startPlayback, which
        // starts the stream again from the address rather than continuing.
        if (isPause()) {
            resumePlay();
        } else {
            startPlayback();
        }
    }

    public void setPauseAble(boolean able) {
        pauseable = able;
    }


    public interface CoverListener {

        void onCoverLoadStart(ImageView imageView);

        void onCoverLoaded(ImageView coverView, Bitmap resource);

        void onLoadFailed2(ImageView coverView, String path);
    }

    public interface PlayStateListener {

        void onDestroy();

        void onPause();

        void onStop();

        void onComplete();

        void onResume();

        void onPlayStart();

        void onPlayBegin();

        void onPlayLoading();
    }
}
