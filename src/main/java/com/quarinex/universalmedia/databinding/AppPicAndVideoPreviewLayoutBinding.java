/*
 * Declares the abstract binding for the picture-and-video preview layout. The generated subclass
 * passes in the ViewPager and implements setVm, while this class keeps the view model so getVm can
 * return it.
 */
package com.quarinex.universalmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.AppPicAndVideoPreviewViewModel;

/** Binding of app_pic_and_video_preview_layout: the preview pager. */
public abstract class AppPicAndVideoPreviewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager vpContainer;

    /**
     * Filled only through setVm in the subclass; getVm returns null until then.
     */
    @Bindable
    protected AppPicAndVideoPreviewViewModel mVm;

    protected AppPicAndVideoPreviewLayoutBinding(Object bindingComponent, View root, int localFieldCount, ViewPager vpContainer) {
        super(bindingComponent, root, localFieldCount);
        this.vpContainer = vpContainer;
    }

    public abstract void setVm(@Nullable AppPicAndVideoPreviewViewModel vm);

    @Nullable
    public AppPicAndVideoPreviewViewModel getVm() {
        return mVm;
    }
}
