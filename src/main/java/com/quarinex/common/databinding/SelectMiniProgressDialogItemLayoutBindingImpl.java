/*
 * Binds one selection-list row to an AuthAppModel.Data value; only the nickname text is driven by
 * data. setVm and invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings
 * then takes and clears those bits and copies the value's nickname into the label. No LiveData is
 * observed, so a change inside the Data object shows only after setVm or invalidateAll is called
 * again.
 */
package com.quarinex.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.common.R;
import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.component.view.squareview.SquareImageView;

import binding.VariableIds;

public class SelectMiniProgressDialogItemLayoutBindingImpl extends SelectMiniProgressDialogItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // The head image and select icon are found by id into slots 2 and 3; no expression in this
        // class writes to them.
        sViewsWithIds.put(R.id.headImg, 2);
        sViewsWithIds.put(R.id.ivSelect, 3);
    }

    public SelectMiniProgressDialogItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 is the container, 1 the nickname, 2 the head image and 3 the select icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectMiniProgressDialogItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (SquareImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.nickNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; together with 0x1 from setVm, the mask 0x3 in
            // executeBindings covers both.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (VariableIds.vm == variableId) {
            setVm((AuthAppModel.Data) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable AuthAppModel.Data Vm) {
        this.vm = Vm;
        // Under the same lock that executeBindings uses to read and clear the flags, so this bit
        // is never dropped halfway through a pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VariableIds.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setVm made during binding is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinex.common.authapp.AuthAppModel.Data vm = this.vm;
        java.lang.String vmNickName = null;

        // Example: a row whose vm is null leaves vmNickName null, so the label is set to null text
        // instead of keeping an old name.
        if ((dirtyFlags & 0x3L) != 0) {


            // read vm.nickName
            if (vm != null) {
                // read vm.getNickName()
                vmNickName = vm.getNickName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nickNameText, vmNickName);
        }
    }
}
