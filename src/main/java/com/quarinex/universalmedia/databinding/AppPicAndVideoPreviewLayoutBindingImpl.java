/*
 * Implements the preview binding by mapping the root view once, taking the ViewPager out of the
 * bindings array and storing the view model when it arrives. It binds no expressions:
 * executeBindings is empty and no pending bindings are reported, so setting the view model changes
 * nothing on screen.
 */
package com.quarinex.universalmedia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.universalmedia.R;
import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.AppPicAndVideoPreviewViewModel;

import app.media.MediaType;

/** Binds app_pic_and_video_preview_layout; the view model (variable MediaType.TYPE_FILE) drives no view. */
public class AppPicAndVideoPreviewLayoutBindingImpl extends AppPicAndVideoPreviewLayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the array that mapBindings fills is where the private constructor takes the
        // ViewPager from; the array size of 2 is passed below.
        sViewsWithIds.put(R.id.vp_container, 1);
    }

    public AppPicAndVideoPreviewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AppPicAndVideoPreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable fields are watched, which is why onFieldChange
        // always answers false.
        super(bindingComponent, root, 0, (ViewPager) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is declined with false.
        if (MediaType.TYPE_FILE == variableId) {
            setVm((AppPicAndVideoPreviewViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable AppPicAndVideoPreviewViewModel vm) {
        mVm = vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
