/*
 * Binds the ticket template selection screen to a PosTicketTemplateSelectViewModel. It shows the
 * view model's title in the title bar, feeds its list LiveData to a recycler view, and forwards a
 * Boolean LiveData that asks the list to refresh. Observer callbacks and setVm only set bits in
 * mDirtyFlags: 0x1 title, 0x2 list data, 0x4 refresh flag, 0x8 vm and 0x10 full refresh.
 * executeBindings copies and clears those bits, re-reads only the dirty values and passes them to
 * the adapters. This screen has no click listeners.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.VariableIds;
import response.ListResponse;

public class PosTicketTemplateSelectLayoutBindingImpl extends PosTicketTemplateSelectLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only fl_title_layout (slot 3) lacks a binding expression. Slots 0 to 2 hold the root, the
     * title bar and the recycler view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.quarinex.pos.R.id.fl_title_layout, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PosTicketTemplateSelectLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PosTicketTemplateSelectLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: title, listData and notifyCurrentListChanged, in slots 0, 1 and 2
        // of onFieldChange.
        super(bindingComponent, root, 3
            , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            );
        this.recyclerCateList.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings, so the next pass re-reads all
                // three values.
                mDirtyFlags = 0x10L;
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
            setVm((com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosTicketTemplateSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosTicketTemplateSelectViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 lies in the masks 0x19, 0x1a and 0x1c, so a new view model re-reads all
            // three values and re-registers every observer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(VariableIds.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the registration calls in executeBindings. An unknown slot
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmListData((androidx.lifecycle.MutableLiveData<ListResponse<com.quarinex.pos.model.PosTicketTemplateResult>>) object, fieldId);
            case 2 :
                return onChangeVmNotifyCurrentListChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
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
    /**
     * Sets 0x2 only for the _all notification. Any other field id is ignored.
     */
    private boolean onChangeVmListData(androidx.lifecycle.MutableLiveData<ListResponse<com.quarinex.pos.model.PosTicketTemplateResult>> VmListData
            , int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4 only for the _all notification, so a new Boolean value reaches
     * notifyRecyclerViewListChanged on the next pass.
     */
    private boolean onChangeVmNotifyCurrentListChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNotifyCurrentListChanged
            , int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Clearing the flags inside the lock lets changes that arrive during this pass set
            // bits for the next one.
            mDirtyFlags = 0;
        }
        com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosTicketTemplateSelectViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<ListResponse<com.quarinex.pos.model.PosTicketTemplateResult>> vmListData = null;
        ListResponse<com.quarinex.pos.model.PosTicketTemplateResult> vmListDataGetValue = null;
        java.lang.Boolean vmNotifyCurrentListChangedGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        boolean vmNotifyCurrentListChangedGetValueBoolean0 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNotifyCurrentListChanged = null;
        java.lang.String vmTitleGet = null;

        // Skips every read when only bits outside 0x1f are set.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // Runs even when vm or its title is null, pointing slot 0 at the current field
                    // or at none.
                    updateRegistration(0, vmTitle);

                    if (vmTitle != null) {
                        // read vm.title.get()
                        vmTitleGet = vmTitle.get();
                    }
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    if (vm != null) {
                        // read vm.listData
                        vmListData = vm.getListData();
                    }
                    // Points slot 1 at the current listData LiveData, even when it is null.
                    updateLiveDataRegistration(1, vmListData);

                    if (vmListData != null) {
                        // read vm.listData.getValue()
                        vmListDataGetValue = vmListData.getValue();
                    }
                }

                // safeUnbox turns a null Boolean, from a missing vm, LiveData or value, into
                // false, so the adapter always receives a primitive.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (vm != null) {
                            // read vm.notifyCurrentListChanged
                            vmNotifyCurrentListChanged = vm.getNotifyCurrentListChanged();
                        }
                        updateLiveDataRegistration(2, vmNotifyCurrentListChanged);

                        if (vmNotifyCurrentListChanged != null) {
                            // read vm.notifyCurrentListChanged.getValue()
                            vmNotifyCurrentListChangedGetValue = vmNotifyCurrentListChanged.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.notifyCurrentListChanged.getValue())
                        vmNotifyCurrentListChangedGetValueBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(vmNotifyCurrentListChangedGetValue);
                }
        }
        // When several bits are set in one pass, the list data is applied before the refresh
        // notification and the title last. Posting to listData alone sets 0x2: 0x2 & 0x1a is
        // nonzero, while 0x2 & 0x1c and 0x2 & 0x19 are 0, so only setBbsListData runs.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setBbsListData(this.recyclerCateList, vmListDataGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.notifyRecyclerViewListChanged(this.recyclerCateList, vmNotifyCurrentListChangedGetValueBoolean0);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Only the title text comes from the view model; the other four arguments are passed
            // as null.
            com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.listData
        flag 2 (0x4L): vm.notifyCurrentListChanged
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
