/*
 * Builds its own horizontal row of a button and a seek bar in code, without a layout file. The
 * Builder passed to setup supplies the player controller the button toggles, the icons
 * setPlayerStatus swaps and whether the seek bar shows. User drags are checked against the
 * SeekInterceptor, and lastProgress holds the value to fall back to when a drag is refused. The
 * icon changes only when setPlayerStatus is called, not when the player itself starts or stops.
 */
package com.quarinex.album.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import player.PlayerController;

/**
 * The control bar under a video: a play/pause button that toggles the player and a seek bar of the played
 * milliseconds; seeks the interceptor refuses are undone.
 */
public class AlbumVideoProgressBar extends LinearLayout {

    /**
     * Only two states exist, and a new bar starts at PAUSE.
     */
    public enum PLAYER_STATUS { PLAYING, PAUSE }

    public interface OnSeekChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    /**
     * Asked with the progress value a user drag would reach; returning false snaps the bar back.
     */
    public interface SeekInterceptor {
        boolean canSeek(int seekValue);
    }

    /**
     * Holds the settings read by setup, isFullScreen and the play button; only the fields declared
     * here are kept.
     */
    public static class Builder {
        boolean progressbarAble;
        boolean autoHideProgressbar;
        boolean fullScreen;
        Drawable playIcon;
        Drawable pauseIcon;
        PlayerController playerController;

        public Builder setProgressbarAble(boolean able) {
            progressbarAble = able;
            return this;
        }

        public Builder setAutoHideProgressbar(boolean autoHide) {
            autoHideProgressbar = autoHide;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setChangeAudioAble(boolean able) {
            return this;
        }

        public Builder setChangeLightAble(boolean able) {
            return this;
        }

        public Builder setSpeedAble(boolean able) {
            return this;
        }

        public Builder setPlayIcon(Drawable icon) {
            playIcon = icon;
            return this;
        }

        public Builder setPauseIcon(Drawable icon) {
            pauseIcon = icon;
            return this;
        }

        public Builder setPlayerController(PlayerController controller) {
            playerController = controller;
            return this;
        }
    }

    private final ImageView playButton;
    private final SeekBar seekBar;
    /**
     * A blank Builder until setup is called, so until then isFullScreen is false, the icons are
     * null and the button does nothing.
     */
    private Builder options = new Builder();
    private OnSeekChangeListener seekChangeListener;
    private SeekInterceptor seekInterceptor;
    private PLAYER_STATUS status = PLAYER_STATUS.PAUSE;
    /**
     * The last accepted progress, which a refused drag restores.
     */
    private int lastProgress;

    public AlbumVideoProgressBar(Context context) {
        this(context, null);
    }

    public AlbumVideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageView(context);
        seekBar = new SeekBar(context);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the seek bar fill whatever space the button leaves.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        playButton.setOnClickListener(v -> {
            if (options.playerController != null) {
                // Only asks the controller to toggle; the icon follows only when setPlayerStatus
                // is called.
                options.playerController.togglePlay();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags are checked; programmatic progress always passes. For example,
                // with lastProgress 5000, a drag to 9000 that the interceptor refuses puts the bar
                // back at 5000.
                if (fromUser && seekInterceptor != null && !seekInterceptor.canSeek(progress)) {
                    // This setProgress reports fromUser as false, so the nested call takes the
                    // accept path, stores the same value and does not reach the listener.
                    bar.setProgress(lastProgress);
                    return;
                }
                lastProgress = progress;
                // Programmatic progress is not forwarded, so the listener sees only user moves.
                if (fromUser && seekChangeListener != null) {
                    seekChangeListener.onProgressChanged(bar, progress, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onStartTrackingTouch(bar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onStopTrackingTouch(bar);
                }
            }
        });
    }

    public AlbumVideoProgressBar setup(Builder builder) {
        options = builder;
        // Hiding the seek bar leaves only the button showing.
        seekBar.setVisibility(builder.progressbarAble ? VISIBLE : GONE);
        // Reapplies the current state so the new builder's icon appears at once.
        setPlayerStatus(status);
        return this;
    }

    public AlbumVideoProgressBar setOnSeekChangeListener(OnSeekChangeListener listener) {
        seekChangeListener = listener;
        return this;
    }

    public AlbumVideoProgressBar setSeekInterceptor(SeekInterceptor interceptor) {
        seekInterceptor = interceptor;
        return this;
    }

    public void setProgressbarVisibility(int visibility) {
        // Hides or shows the whole row, button included, not just the seek bar.
        setVisibility(visibility);
    }

    public boolean isFullScreen() {
        return options.fullScreen;
    }

    public void setProgress(int progress) {
        // Records the value first, so a later refused drag returns to it.
        lastProgress = progress;
        seekBar.setProgress(progress);
    }

    public void setMaxProgress(int max) {
        seekBar.setMax(max);
    }

    public PLAYER_STATUS getPlayerStatus() {
        return status;
    }

    /** Playing shows the pause icon, paused the play icon. */
    public void setPlayerStatus(PLAYER_STATUS status) {
        this.status = status;
        playButton.setImageDrawable(status == PLAYER_STATUS.PLAYING ? options.pauseIcon : options.playIcon);
    }
}
