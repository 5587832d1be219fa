/*
 * Abstract base of the video preview binding. It holds the player view found in the layout and the
 * view model, which only subclasses set, through setVm. getVm returns whatever was last stored,
 * and null before anything is stored.
 */
package com.quarinex.universalmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.quarinex.universalmedia.video.ui.KWVideoPlayerView;

import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.VideoPreviewViewModel;

/** Binding of app_video_preview_layout: the video player. */
public abstract class AppVideoPreviewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final KWVideoPlayerView videoView;

    @Bindable
    protected VideoPreviewViewModel mVm;

    protected AppVideoPreviewLayoutBinding(Object bindingComponent, View root, int localFieldCount, KWVideoPlayerView videoView) {
        super(bindingComponent, root, localFieldCount);
        this.videoView = videoView;
    }

    /**
     * Implementations store the model in mVm so that getVm returns it.
     */
    public abstract void setVm(@Nullable VideoPreviewViewModel vm);

    @Nullable
    public VideoPreviewViewModel getVm() {
        return mVm;
    }
}
