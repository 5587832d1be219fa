/*
 * Concrete binding for the web view dialog. The constructor maps the layout's views into a
 * four-slot array and passes three of them to the base class. It keeps the card root itself, then
 * marks everything dirty and requests a rebind. The variables are only stored and no field is
 * observed. executeBindings just clears the dirty flags, so binding never writes to the views.
 */
package com.quarinex.workbench.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.workbench.R;

import binding.VariableIds;

public class WebViewDialogBindingImpl extends WebViewDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array; slot 0 is left for the root card.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
        sViewsWithIds.put(R.id.line, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public WebViewDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: the root plus the three id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebViewDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, and the slots are passed in the order the base
        // constructor declares: line, confirm text, web view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.quarinex.component.view.WebView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The root's tag is cleared, and setRootTag then tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor ends by forcing a first pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Sets a pending flag under the lock and then schedules a rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are compared against the generated variable ids; an unknown id leaves both fields as
        // they are and returns false.
        if (VariableIds.vm == variableId) {
            setVm((com.quarinex.workbench.mvvm.viewmodel.WebViewDialogViewModel) variable);
        }
        else if (VariableIds.click == variableId) {
            setClick((com.quarinex.workbench.dialog.WebViewDialog.CallbackInvoker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.workbench.mvvm.viewmodel.WebViewDialogViewModel Vm) {
        // The setters only store the value; they neither set a dirty flag nor request a rebind.
        this.vm = Vm;
    }
    @Override
    public void setClick(@Nullable com.quarinex.workbench.dialog.WebViewDialog.CallbackInvoker Click) {
        this.click = Click;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are reset, because no view depends on vm or click.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
