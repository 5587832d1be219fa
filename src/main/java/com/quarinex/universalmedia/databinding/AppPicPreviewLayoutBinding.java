/*
 * Declares the abstract binding for the single-picture preview layout. The generated subclass
 * supplies the PhotoView and implements the two setters, which fill the bindable view model and
 * closer fields; both fields start null.
 */
package com.quarinex.universalmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment;
import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.PicPreviewViewModel;

/** Binding of app_pic_preview_layout: the zoomable picture; a tap on it closes the preview. */
public abstract class AppPicPreviewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView photoView;

    /**
     * Holds the view model given to setVm; it is null until then.
     */
    @Bindable
    protected PicPreviewViewModel mVm;

    /**
     * Holds the closer given to setCloser; it is null until then.
     */
    @Bindable
    protected PicPreviewFragment.PicPreviewCloser mCloser;

    protected AppPicPreviewLayoutBinding(Object bindingComponent, View root, int localFieldCount, PhotoView photoView) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
    }

    public abstract void setVm(@Nullable PicPreviewViewModel vm);

    public abstract void setCloser(@Nullable PicPreviewFragment.PicPreviewCloser closer);
}
