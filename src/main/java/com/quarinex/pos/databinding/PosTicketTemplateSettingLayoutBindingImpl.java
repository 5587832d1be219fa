/*
 * Binds the ticket template setting screen to a PosTicketTemplateSettingViewModel and a
 * TemplateSelectHandler. It shows the view model's title in the title bar and sends taps on the
 * template row to the handler's showTemplateSelector. Bits in mDirtyFlags record what changed: 0x1
 * title, 0x2 vm, 0x4 click and 0x8 full refresh. executeBindings consumes those bits, re-reading
 * the title when 0x1, 0x2 or 0x8 is set and attaching the listener only on a full refresh.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.VariableIds;
import callback.ClickHandler;

/**
 * Exactly one ClickHandler, with source number 1, is built, so _internalCallbackOnClick never
 * needs to tell sources apart.
 */
public class PosTicketTemplateSettingLayoutBindingImpl extends PosTicketTemplateSettingLayoutBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 5 hold views without binding expressions. Slots 0 to 2 hold the root, the
        // title bar and templateLayout.
        sViewsWithIds.put(com.quarinex.pos.R.id.fl_title_layout, 3);
        sViewsWithIds.put(com.quarinex.pos.R.id.tv_ticket_template, 4);
        sViewsWithIds.put(com.quarinex.pos.R.id.tv_ticket_template_content, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout templateLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public PosTicketTemplateSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PosTicketTemplateSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observed field, the view model's title, in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // templateLayout (slot 2) only receives the click listener in executeBindings.
        this.templateLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.templateLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 1);
        // Marks the full-refresh bit so the first pass attaches the listener and reads the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, replacing the all-ones start value. 0x8 is in both tests in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        if (VariableIds.vm == variableId) {
            setVm((com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosTicketTemplateSettingViewModel) variable);
        }
        else if (VariableIds.click == variableId) {
            setClick((com.quarinex.pos.ui.possetting.activity.PosTicketTemplateSettingActivity.TemplateSelectHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosTicketTemplateSettingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 is inside the title mask 0xb, so a new view model re-reads and re-registers
            // its title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(VariableIds.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quarinex.pos.ui.possetting.activity.PosTicketTemplateSettingActivity.TemplateSelectHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is tested by no mask. The listener reads mClick at tap time, so a new
            // handler needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(VariableIds.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.databinding.ObservableField<java.lang.String> VmTitle
            , int fieldId) {
        if (fieldId == VariableIds._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosTicketTemplateSettingViewModel vm = mVm;

        // 0xb is 0x1 + 0x2 + 0x8. For example, a title change sets 0x1: 0x1 & 0xb is nonzero, so
        // the title is refreshed, while 0x1 & 0x8 is 0, so the listener is not reattached.
        if ((dirtyFlags & 0xbL) != 0) {

                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                }
                // Runs even when vm or its title is null, pointing slot 0 at the current field or
                // at none.
                updateRegistration(0, vmTitle);

                if (vmTitle != null) {
                    // read vm.title.get()
                    vmTitleGet = vmTitle.get();
                }
        }
        // The listener is attached only on the full-refresh pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.templateLayout.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Only the title text comes from the view model; the other four arguments are passed
            // as null.
            com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        com.quarinex.pos.ui.possetting.activity.PosTicketTemplateSettingActivity.TemplateSelectHandler clickHandler = mClick;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        // sourceId is not checked, so any tap calls showTemplateSelector. A tap made while no
        // handler is set does nothing.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {

            clickHandler.showTemplateSelector();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
