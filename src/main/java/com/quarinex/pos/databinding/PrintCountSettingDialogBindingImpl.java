/*
 * Concrete binding for the print count dialog layout. It takes the inflated views, attaches click
 * listeners to the two text views and forwards their clicks to the bound click handler. The views
 * come from mapBindings as an array, with the wheel found by id at slot 3. A dirty-flag long,
 * guarded by synchronizing on this, records what needs rebinding. Setters and invalidateAll set
 * bits and ask for a rebind, and executeBindings takes and clears the bits before applying them.
 * Only the 0x4 bit leads to any view change.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.R;

import binding.VariableIds;
import callback.ClickHandler;

public class PrintCountSettingDialogBindingImpl extends PrintCountSettingDialogBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Sends the wheel view's id to slot 3 of the array mapBindings fills; slots 0 to 2 are
        // read in the constructor as the root and the two text views.
        sViewsWithIds.put(R.id.wvPrintCount, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final TextView button1;
    @NonNull
    private final TextView button2;
    // listeners
    private final android.view.View.OnClickListener listener2;
    private final android.view.View.OnClickListener listener1;

    public PrintCountSettingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PrintCountSettingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.contrarywind.view.WheelView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button1 = (TextView) bindings[1];
        this.button1.setTag(null);
        this.button2 = (TextView) bindings[2];
        this.button2.setTag(null);
        setRootTag(root);
        // listeners
        listener2 = new ClickHandler(this, 2);
        listener1 = new ClickHandler(this, 1);
        // Sets the 0x4 bit, so the first executeBindings attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x4, the bit executeBindings acts on.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the click bit from setClick, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // not taken.
        boolean variableSet = true;
        if (VariableIds.vm == variableId) {
            setVm((com.quarinex.pos.mvvm.viewmodel.PrintCountSettingDialogViewModel) variable);
        }
        else if (VariableIds.click == variableId) {
            setClick((com.quarinex.pos.dialog.PrintCountSettingDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.pos.mvvm.viewmodel.PrintCountSettingDialogViewModel Vm) {
        // Only stores the view model: no flag is set and no rebind requested, and executeBindings
        // never reads it.
        this.vm = Vm;
    }
    @Override
    public void setClick(@Nullable com.quarinex.pos.dialog.PrintCountSettingDialog.ClickHandler Click) {
        this.click = Click;
        synchronized(this) {
            // Marks the click bit. executeBindings does not test it, because the listeners read
            // this.click when a click happens rather than at bind time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(VariableIds.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable field ever reports here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so bits set while bindings run are kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after invalidateAll; a later setClick needs no reattach,
        // since each click looks up the current handler.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button1.setOnClickListener(listener1);
            this.button2.setOnClickListener(listener2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click
        com.quarinex.pos.dialog.PrintCountSettingDialog.ClickHandler click = this.click;

        // The handler was read once into a local so a concurrent setClick cannot swap it between
        // the null check and the call. Source 1 is listener1 on button1 and leads to
        // onConfirmClick; 2 is listener2 on button2 and leads to onCancelClick. With no handler
        // set, a click does nothing.
        if (sourceId == 1) {
            if (click != null) {
                click.onConfirmClick();
            }
        } else if (sourceId == 2) {
            if (click != null) {
                click.onCancelClick();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
