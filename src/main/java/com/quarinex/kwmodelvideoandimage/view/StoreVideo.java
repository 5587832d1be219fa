/*
 * Full-width store video player built on TXVodPlayer, which draws into a TXCloudVideoView
 * surrounded by a cover image, a play button and a progress bar. setVideoStatus reads the video's
 * width and height off the main thread, and setVideoPosition then sizes the video and chooses
 * which of two progress bars receives progress events. Playback follows a state field: startPlay
 * sets LOADING, the first-frame event sets PLAYING and hides the cover, pause and resume switch
 * between PAUSED and PLAYING, and the end event rewinds and resumes so the clip loops. The
 * network-check methods allow playback on Wi-Fi or after a stored mobile-data choice, and
 * otherwise ask through a dialog; each transition is reported to the PlaybackListener.
 */
package com.quarinex.kwmodelvideoandimage.view;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.file.FileUtils;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.KwStoreVideoActivity;
import com.quarinex.kwmodelvideoandimage.dialog.MobileNetworkDialog;
import com.quarinex.kwmodelvideoandimage.util.MobileDataPrefs;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class StoreVideo extends ViewGroup implements View.OnClickListener {

    private PlaybackListener playbackListener;
    private TXVodPlayer player;
    private TXCloudVideoView videoView;
    private ImageView playButton;
    private ImageView coverView;
    private ProgressBar seekBar;
    private ProgressBar seekBarTwo;
    private RelativeLayout mainBackground;
    private ConstraintLayout videoContainer;

    private ProgressBar progressBar;

    /**
     * Starts at 0, which matches no state constant, so a tap on the video does nothing until
     * startPlay runs.
     */
    public int playState;
    public static final int STATE_LOADING = 500;
    public static final int STATE_PLAYING = 501;
    public static final int STATE_PAUSED = 502;
    public static final int STATE_STOPPED = 503;

    public StoreVideo(Context context) {
        this(context, null);
    }

    public StoreVideo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @SuppressLint("CheckResult")
    public void setVideoStatus(String resourceUrl) {
        // The metadata read runs on an io thread, and the result is delivered on the main thread,
        // where setVideoPosition changes layout params. bindToLifecycle ties the chain to the
        // hosting KwStoreVideoActivity, so getContext() must be that activity.
        Observable.just(resourceUrl).map(new Function<String, Map<String, Float>>() {
            @Override
            public Map<String, Float> apply(String resourceUrl) throws Exception {
                Map<String, Float> map = new HashMap<>(16);
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    // With a null URL no source is set, the parse below fails, and the catch
                    // leaves the map empty.
                    if (resourceUrl != null) {
                        HashMap<String, String> headers = new HashMap<>(16);
                        headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                        mmr.setDataSource(resourceUrl, headers);
                    }
                    // Despite their names, these two variables hold the video's width and height
                    // as strings, for example "1920" and "1080", which are parsed to floats below.
                    String duration = mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String rotationr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    map.put("width", Float.parseFloat(duration));
                    map.put("height", Float.parseFloat(rotationr));
                } catch (Exception e) {
                    Log.e("TAG", "MediaMetadataRetriever exception " + e);
                } finally {
                    // Runs on both the success and failure paths, so the retriever is released
                    // either way.
                    mmr.release();
                }
                return map;
            }
        }).compose(((KwStoreVideoActivity) getContext()).<Map<String, Float>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, Float>>() {
                    @Override
                    public void accept(Map<String, Float> map) throws Exception {
                        // The boxed Float values from the map unbox into setVideoPosition's float
                        // parameters.
                        setVideoPosition(map.get("width"), map.get("height"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void setCoverView(String coverPath) {
        // While playing, the cover is hidden and no image is loaded.
        if (playState == STATE_PLAYING) {
            coverView.setVisibility(GONE);
            return;
        }
        Glide.with(getContext())
                .load(coverPath)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (coverView == null)
                            return false;

                        // Stretches the image to fill the view so that it matches the height
                        // computed below exactly.
                        if (coverView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = coverView.getLayoutParams();
                        // Keeps the image's aspect ratio at the view's current width: a
                        // 1080-pixel-wide view with no padding and an 800x600 image give a scale
                        // of 1.35 and a height of 810.
                        int vw = coverView.getWidth() - coverView.getPaddingLeft() - coverView.getPaddingRight();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale) + coverView.getPaddingTop() + coverView.getPaddingBottom();
                        params.height = vh;
                        coverView.setLayoutParams(params);
                        // Returning false lets Glide still place the drawable into coverView.
                        return false;
                    }
                })
                .into(coverView);
        // The cover becomes visible immediately, before the load finishes.
        coverView.setVisibility(VISIBLE);

    }

    public void setVideoPosition(float videoWidth, float videoHeight) {
        // A zero in either dimension, for example when the metadata could not be read, only
        // centres the content and leaves progressBar unchanged.
        if (videoWidth == 0 || videoHeight == 0) {
            mainBackground.setGravity(Gravity.CENTER);
        } else {
            // Height the video takes when stretched to the screen width: a 1920x1080 source on a
            // 1080-pixel-wide screen gives 1080/1920*1080 = 607.5.
            float drawHeight = (videoHeight / videoWidth) * getResources().getDisplayMetrics().widthPixels;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
            // The video is at least 420 pixels tall; 607.5 becomes 607.
            layoutParams.height = drawHeight < 420 ? 420 : (int) drawHeight;
            videoView.setLayoutParams(layoutParams);
            // Videos drawn shorter than 840 pixels sit 360 pixels below the top of the parent, and
            // taller ones are centred with no top margin.
            setMargins(videoContainer, 0, drawHeight < 840 ? 360 : 0, 0, 0);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            layoutParams1.addRule(drawHeight < 840 ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.CENTER_IN_PARENT);
            videoContainer.setLayoutParams(layoutParams1);

            // When the video height plus the _46dp dimension exceeds the screen height, seekBarTwo
            // receives the progress updates instead of seekBar.
            if ((drawHeight + getResources().getDimensionPixelOffset(R.dimen._46dp)) > getResources().getDisplayMetrics().heightPixels) {
                progressBar = seekBarTwo;
            } else {
                progressBar = seekBar;
            }
        }
    }

    public void setMargins(View v, int l, int t, int r, int b) {
        // Does nothing for views whose layout params carry no margins.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Runs at the end of playback, so the loop restarts from 0 with an empty bar.
     */
    private void resetProgress() {
        if (player != null) {
            player.seek(0);
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Each visible child is measured from its own layout params. A positive size is exact,
        // MATCH_PARENT takes this view's full size exactly, and WRAP_CONTENT is capped at that
        // size. Any other value leaves the spec at 0, which means UNSPECIFIED with size 0.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                int childWidthMeasureSpec = 0;
                if (lp.width > 0) {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                }
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                } else if (lp.width == LayoutParams.WRAP_CONTENT) {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
                }

                int childHeightMeasureSpec = 0;
                if (lp.height > 0) {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                }

                if (lp.height == LayoutParams.MATCH_PARENT) {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                } else if (lp.height == LayoutParams.WRAP_CONTENT) {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
                }
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
        // Sets this view's own size from the incoming specs alone; the children's sizes do not
        // affect it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Video views are pinned to the top-left corner, and every other visible child is placed
        // against the bottom edge; each keeps its measured size.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                if (child instanceof TXCloudVideoView) {
                    child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                } else {
                    child.layout(0, getMeasuredHeight() - child.getMeasuredHeight(), child.getMeasuredWidth(), getMeasuredHeight());
                }
            }
        }
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout directly into this view as its children, so the returned view is
        // this container.
        View view = inflater.inflate(R.layout.media_store_video, this);
        mainBackground = (RelativeLayout) view.findViewById(R.id.fl_main_bg);
        videoContainer = (ConstraintLayout) view.findViewById(R.id.cl_video);
        videoView =  (TXCloudVideoView) view.findViewById(R.id.video_view);
        playButton = (ImageView) view.findViewById(R.id.video_play_btn);
        seekBar =  (ProgressBar) view.findViewById(R.id.full_seek_bar);
        seekBarTwo =  (ProgressBar) view.findViewById(R.id.full_seek_bar_two);
        coverView =  (ImageView) view.findViewById(R.id.video_cover_view);
        // Only the video surface takes taps; onClick uses them to toggle between pause and resume.
        videoView.setOnClickListener(this);
        initPlayer();
    }

    private void initPlayer() {
        player = new TXVodPlayer(getContext());
        player.setPlayerView(videoView);
        player.setRenderMode(1);
        player.setRenderRotation(0);
        TXVodPlayConfig playconfig = new TXVodPlayConfig();
        // Caches downloaded video in a video folder under the app's cache path, keeping at most 2
        // items.
        playconfig.setCacheFolderPath(FileUtils.getCachePath(getContext()) + "video/");
        playconfig.setMaxCacheItems(2);
        player.setConfig(playconfig);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                // Progress events set both the bar's value and its maximum from the player's
                // bundle. Before setVideoPosition has chosen a bar, progressBar is null and these
                // events are dropped.
                if (i == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS){
                    int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                    if (progressBar != null) {
                        progressBar.setProgress(progress);
                    }
                    if (progressBar != null) {
                        progressBar.setMax(duration);
                    }
                } else if (i == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME){
                    coverView.setVisibility(GONE);
                    playbackListener.onFirstFrame();
                    playState = STATE_PLAYING;
                } else if (i == TXLiveConstants.PLAY_EVT_PLAY_END){
                    resetProgress();
                    resume();
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }

    /**
     * Checks run in this order: with no network a toast appears and nothing plays; with Wi-Fi or
     * stored mobile-data consent playback starts at once; otherwise a consent dialog appears,
     * unless one tagged video_dialog_fragment already exists, so repeated taps do not stack
     * dialogs. The host must be a KidBaseActivity, whose framework FragmentManager shows the
     * dialog.
     */
    public void playWithNetworkCheck(String url) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "请检查您的网络", Toast.LENGTH_LONG).show();
            return;
        }
        if (NetworkUtils.isWifiConnected(getContext()) || MobileDataPrefs.isMobileDataAllowed(getContext())) {
            startPlay(url);
            return;
        }
        if(getContext() == null){
            return;
        }
        FragmentManager fragmentManager = ((KidBaseActivity) getContext()).getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        Fragment fragmentByTag = fragmentManager.findFragmentByTag("video_dialog_fragment");

        if (fragmentByTag != null) {
            return;
        }
        MobileNetworkDialog dialog = MobileNetworkDialog.newInstance(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Agreeing stores the consent, so later calls skip the dialog, and then starts
                // playback. Declining stores the refusal and nothing plays, so the dialog appears
                // again on the next attempt.
                MobileDataPrefs.setMobileDataAllowed(getContext(), true);
                startPlay(url);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MobileDataPrefs.setMobileDataAllowed(getContext(), false);
            }
        });
        dialog.setCancelable(false);
        dialog.show(fragmentManager, "video_dialog_fragment");
    }

    /**
     * Uses the same checks and dialog as playWithNetworkCheck but continues paused playback with
     * resume instead of starting a URL. Both methods share the dialog tag, so only one dialog is
     * shown across the two paths.
     */
    public void resumeWithNetworkCheck() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "请检查您的网络", Toast.LENGTH_LONG).show();
            return;
        }
        if (NetworkUtils.isWifiConnected(getContext()) || MobileDataPrefs.isMobileDataAllowed(getContext())) {
            resume();
            return;
        }
        if (getContext() == null) {
            return;
        }
        FragmentManager fragmentManager = ((KidBaseActivity) getContext()).getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        Fragment fragmentByTag = fragmentManager.findFragmentByTag("video_dialog_fragment");

        if (fragmentByTag != null) {
            return;
        }
        MobileNetworkDialog dialog = MobileNetworkDialog.newInstance(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MobileDataPrefs.setMobileDataAllowed(getContext(), true);
                resume();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MobileDataPrefs.setMobileDataAllowed(getContext(), false);

            }
        });
        dialog.setCancelable(false);
        dialog.show(fragmentManager, "video_dialog_fragment");
    }

    /**
     * Creates the player if needed, starts from 0 and sets LOADING; the state becomes PLAYING only
     * when the first frame arrives. The progress bar and play button are hidden, and
     * playbackListener is called without a null check.
     */
    public void startPlay(String url) {
        if (player == null) {
            initPlayer();
        }
        player.startPlay(url);
        player.seek(0);
        playState = STATE_LOADING;
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        playButton.setVisibility(GONE);
        playbackListener.onPlay();
    }

    /**
     * Sets PLAYING immediately rather than waiting for a frame, and reports onResume; the
     * end-of-clip loop also reaches this method.
     */
    public void resume() {
        if (player == null) {
            return;
        }
        player.resume();
        playState = STATE_PLAYING;
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        playButton.setVisibility(GONE);
        playbackListener.onResume();
    }

    /**
     * Shows the play button and the progress bar, so the paused position stays visible.
     */
    public void pause() {
        if (player == null) {
            return;
        }
        player.pause();
        playState = STATE_PAUSED;
        playButton.setVisibility(VISIBLE);
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
        playbackListener.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_view) {
            // Taps during LOADING are ignored so that a stream which is still starting is not
            // paused; in STOPPED or the initial state the tap also does nothing.
            if (player == null || playState == STATE_LOADING) {
                return;
            }
            if (playState == STATE_PLAYING) {
                pause();
            } else if (playState == STATE_PAUSED) {
                resumeWithNetworkCheck();
            }

        }
    }

    /**
     * Sets STOPPED, which onClick ignores, so taps do nothing until startPlay runs again.
     */
    public void stop() {
        if (player != null) {
            playState = STATE_STOPPED;
            player.stopPlay(true);
            videoView.onDestroy();
            playbackListener.onStop();
        }
    }

    public void setStoreVideoListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    /**
     * Receives one call per transition: onPlay from startPlay, onFirstFrame when the first frame
     * arrives, onPause from pause, onResume from resume (including each loop restart), and onStop
     * from stop.
     */
    public interface PlaybackListener {
        void onPlay();

        void onFirstFrame();

        void onPause();

        void onResume();

        void onStop();
    }
}
