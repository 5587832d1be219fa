/*
 * Binds a layout that has no variables and no observed fields, so nothing is ever written to
 * views. Its only state is mDirtyFlags, guarded by the object's lock. invalidateAll sets it and
 * requests a rebind; executeBindings just resets it to zero.
 */
package com.quarinex.component.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of app_common_viewpager_top_tab_layout (the tab pager of AppViewPagerTopTabLayoutActivity):
 * the layout has no variables; the screen finds its tab layout and pager by id.
 */
public class AppCommonViewpagerTopTabLayoutBindingImpl extends ViewDataBinding {

    /**
     * All bits set at first, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AppCommonViewpagerTopTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        // Reduces the flags to bit 0 and asks for the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Any id and value is accepted; nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the lock so hasPendingBindings reads false from any thread afterwards.
            mDirtyFlags = 0;
        }
    }
}
