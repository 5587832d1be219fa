/*
 * Data binding for app_cms_layout. Setters and observed-field callbacks set dirty bits and request
 * a rebind. executeBindings later takes and clears the bits and updates only the views whose
 * inputs changed. Two inputs are watched: the view model's title field (local field 0) and its
 * cmsResult live data (local field 1).
 */
package com.quarinex.template.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;
import com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters;
import com.quarinex.template.R;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.common.mvvm.viewmodel.AppCmsViewModel;

import binding.VariableIds;
import response.ListResponse;

/**
 * Binds app_cms_layout: the title text to viewModel.title, the list to viewModel.cmsResult
 * (binding_setBBSRecyclerViewListData). Dirty bits: 0x1 title, 0x2 cmsResult, 0x4 viewModel,
 * 0x8 all.
 */
public class AppCmsLayoutBindingImpl extends AppCmsLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array that the private constructor casts:
        // 1 is the title, 2 the container and 3 the list.
        sViewsWithIds.put(R.id.tv_cms_title, 1);
        sViewsWithIds.put(R.id.cms_content_container, 2);
        sViewsWithIds.put(R.id.recycler_cate_list, 3);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1;

    public AppCmsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, enough for the highest index, 3, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AppCmsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TextView) bindings[1], (FrameLayout) bindings[2], (BBSRecyclerView2<CmsModel>) bindings[3]);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds both the title and the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (VariableIds.viewModel == variableId) {
            setViewModel((AppCmsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AppCmsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 makes the next pass rebind both the title and the list, and re-register on the
            // new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(VariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only changes reported with VariableIds._all count; any other field id is ignored and
        // returns false.
        if (fieldId != VariableIds._all) {
            return false;
        }
        synchronized (this) {
            // Local field 0 is the title registration and any other (1) is the cmsResult one,
            // matching the slot ids used in executeBindings.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppCmsViewModel viewModel = mViewModel;
        ObservableField<String> title = null;
        MutableLiveData<ListResponse<CmsModel>> cmsResult = null;
        if (viewModel != null) {
            title = viewModel.title;
            cmsResult = viewModel.cmsResult;
        }
        // 0xD is 0x1|0x4|0x8: the title changed, a new model was set, or invalidateAll ran. For
        // example, a cmsResult change alone (0x2) skips the title.
        if ((dirtyFlags & 0xDL) != 0) {
            // Re-points observation slot 0 at the current title field, so a new model's title is
            // watched.
            updateRegistration(0, title);
            tvCmsTitle.setText(title == null ? null : title.get());
        }
        // 0xE is 0x2|0x4|0x8. The list gets the live data's current value, or null when there is
        // no model.
        if ((dirtyFlags & 0xEL) != 0) {
            updateLiveDataRegistration(1, cmsResult);
            BindingAdapters.setBbsListData(recyclerCateList, cmsResult == null ? null : cmsResult.getValue());
        }
    }
}
