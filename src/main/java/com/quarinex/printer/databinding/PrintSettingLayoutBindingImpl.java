/*
 * Binds the print-setting layout to a PrintSettingViewModel and pushes the model's title into the
 * title bar view. Setting the view model, or a change in its observable title, raises bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and, if any bit is set, re-reads the title and applies it. The title observable is
 * registered again on every pass, so a new view model's title replaces the old subscription.
 */
package com.quarinex.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.printer.R;

import binding.VariableIds;

public class PrintSettingLayoutBindingImpl extends PrintSettingLayoutBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the array that mapBindings returns. The
        // private constructor casts those slots by index; for example R.id.save lands in slot 8
        // and becomes the fifth view passed to super.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_title_layout, 2);
        sViewsWithIds.put(R.id.tv4, 3);
        sViewsWithIds.put(R.id.print_on, 4);
        sViewsWithIds.put(R.id.print_off, 5);
        sViewsWithIds.put(R.id.rl_ly, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.save, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PrintSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8, and 8 is the highest slot listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PrintSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class how many observable fields this binding can register. It
        // matches the single slot 0 that updateRegistration uses for the title.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty (flag 0x4), so the first executeBindings fills the title bar even
        // before a view model is set; with no model it passes a null title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because executeBindings reacts to any bit
                // within 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, telling the caller that
        // this layout has no such variable.
        if (VariableIds.viewModel == variableId) {
            setVm((com.quarinex.printer.ui.mvvm.viewmodel.PrintSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.printer.ui.mvvm.viewmodel.PrintSettingViewModel Vm) {
        this.mViewModel = Vm;
        synchronized(this) {
            // Flag 0x2 records the new model, and the rebind request then schedules
            // executeBindings to pick it up.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(VariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the title observable registered in executeBindings, so its change
            // callbacks arrive here.
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a change reported for the textField id marks the title dirty. Other field ids
        // return false and trigger nothing.
        if (fieldId == VariableIds.textField) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock. A change that arrives during
            // the pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        com.quarinex.printer.ui.mvvm.viewmodel.PrintSettingViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        // For example, after setVm the flags are 0x2; 0x2 & 0x7 is non-zero, so the title is
        // re-read from the new model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Registering a null observable drops the listener on a previous model's title. A
                // non-null one makes its later changes call onFieldChange with id 0.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The title bar receives the current text, or null when there is no model or no title;
            // the other four arguments are always null.
            com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setTitleBar(this.titleBar, viewModelTitleGet, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
