/*
 * Data-binding class for the picture preview layout. The public constructor walks the inflated
 * view tree once, collects the views listed in sViewsWithIds and hands the photo view to the base
 * binding. The setters only store their argument, and setVariable routes the generic variable ids
 * to them. No binding expression ever runs, because executeBindings is empty and onFieldChange
 * never reports a change.
 */
package com.quarinex.universalmedia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.universalmedia.R;
import com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment;
import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.PicPreviewViewModel;

import app.media.MediaType;

/**
 * Binds app_pic_preview_layout: variable MediaType.TYPE_FILE is the view model, MediaType.TYPE_IMAGE the
 * closer, which a click on the picture calls (android:onClick="@{() -> closer.close()}").
 */
public class AppPicPreviewLayoutBindingImpl extends AppPicPreviewLayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the index the private constructor reads back as bindings[1] and casts to
        // PhotoView, so this number and that cast must stay in step.
        sViewsWithIds.put(R.id.photoView, 1);
    }

    public AppPicPreviewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 2 makes sure index 1 exists for the photo view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AppPicPreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (PhotoView) bindings[1]);
        setRootTag(root);
        // The listener reads mCloser on each click rather than capturing it now, because setCloser
        // runs after construction. While no closer is set, a click does nothing.
        photoView.setOnClickListener(v -> {
            PicPreviewFragment.PicPreviewCloser closer = mCloser;
            if (closer != null) {
                closer.close();
            }
        });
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
        // Returns true only for the two ids it handles; false tells the caller the variable does
        // not belong to this layout.
        if (MediaType.TYPE_FILE == variableId) {
            setVm((PicPreviewViewModel) variable);
            return true;
        }
        if (MediaType.TYPE_IMAGE == variableId) {
            setCloser((PicPreviewFragment.PicPreviewCloser) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable PicPreviewViewModel vm) {
        mVm = vm;
    }

    @Override
    public void setCloser(@Nullable PicPreviewFragment.PicPreviewCloser closer) {
        mCloser = closer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
