/*
 * Binds the mini-progress dialog layout to its view model and click target. Setters and LiveData
 * observers only set bits in mDirtyFlags under a lock and then request a rebind. Later,
 * executeBindings takes a snapshot of those bits, re-reads the view model's list and notify-flag
 * LiveData as needed, and pushes them into the recycler view through BindingAdapters. Button
 * clicks go through two ClickHandler objects whose ids choose cancel or confirm on the current
 * click target.
 */
package com.quarinex.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import response.ListResponse;

import com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters;
import com.quarinex.common.R;
import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.dialog.dialog.SelectMiniProgressDialog;
import com.quarinex.common.dialog.viewmodel.SelectMiniProgressDialogViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import binding.VariableIds;

import callback.ClickHandler;

/**
 * Bit layout of mDirtyFlags: 0x1 list LiveData changed, 0x2 notify LiveData changed, 0x4 vm set,
 * 0x8 click set, 0x10 full invalidation. It implements ClickHandler.Listener so both buttons route
 * through _internalCallbackOnClick with an id.
 */
public class SelectMiniProgressDialogBindingImpl extends SelectMiniProgressDialogBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title view's id to slot 4 of the bindings array, so mapBindings finds it by id
     * rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to the full-refresh bit
     * 0x10.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    public SelectMiniProgressDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array; the private constructor's casts show that slots 0
        // to 4 hold the container, recycler view, left button, right button and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SelectMiniProgressDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves observable slots 0 and 1, which onFieldChange maps to the list LiveData and
        // the notify-flag LiveData.
        super(bindingComponent, root, 2
                , (BBSRecyclerView2) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Clears the tags on the views located by tag; the title, found by id, is not touched
        // here.
        this.recyclerView.setTag(null);
        this.constraintLayout.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // Marks everything dirty, so the first executeBindings attaches both click listeners and
        // reads both LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flags; nothing is lost, because 0x10 is in every mask
            // that executeBindings tests (0x17, 0x15, 0x16, 0x10).
            mDirtyFlags = 0x10L;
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
        // Returns false for ids other than vm and click, so the caller can tell the variable was
        // not taken; a value of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (VariableIds.vm == variableId) {
            setVm((SelectMiniProgressDialogViewModel) variable);
        } else if (VariableIds.click == variableId) {
            setClick((SelectMiniProgressDialog.MiniProgressActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable SelectMiniProgressDialogViewModel Vm) {
        this.vm = Vm;
        synchronized (this) {
            // 0x4 is in both the 0x15 and 0x16 masks, so a new view model makes the next pass
            // re-read and re-register both of its LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(VariableIds.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable SelectMiniProgressDialog.MiniProgressActions Click) {
        this.click = Click;
        synchronized (this) {
            // 0x8 is in none of the masks tested by executeBindings, so no view is rebound; the
            // click handlers read this.click at the moment a button is pressed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(VariableIds.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; any other slot returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeListData((MutableLiveData<ListResponse<AuthAppModel.Data>>) object, fieldId);
            case 1:
                return onChangeNotifyFlag((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeListData(MutableLiveData<ListResponse<AuthAppModel.Data>> mDataBindingListDataListResponseAuthAppModelData, int fieldId) {
        // Only a whole-value change marks the list dirty; returning true makes the base class
        // request a rebind.
        if (fieldId == VariableIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotifyFlag(MutableLiveData<Boolean> mDataBindingNotifyFlagBoolean, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so flags set while the views are being updated
            // are kept for the next pass rather than wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListResponse<AuthAppModel.Data> dataBindingListDataListResponseAuthAppModelData = null;
        LiveData<Boolean> dataBindingNotifyFlag = null;
        java.lang.Boolean dataBindingNotifyFlagJavaLangObjectNull = null;
        SelectMiniProgressDialogViewModel vm = this.vm;
        LiveData<ListResponse<AuthAppModel.Data>> listData = null;
        boolean notifyFlag = false;

        // 0x17 covers list, notify, vm or full refresh; a click-only change (0x8) skips every
        // LiveData read.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                // read vm.listData
                if (vm != null) {
                    // read vm.getListData()
                    listData = vm.getListData();
                }
                // Runs even when listData is null, so switching to a null view model stops the old
                // LiveData from reporting into slot 0.
                updateLiveDataRegistration(0, listData);


                if (listData != null) {
                    // read vm.getListData().getValue()
                    dataBindingListDataListResponseAuthAppModelData = listData.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                // read vm.notifyCurrentListChanged
                if (vm != null) {
                    // read vm.getNotifyCurrentListChanged()
                    dataBindingNotifyFlag = vm.getNotifyCurrentListChanged();
                }
                // Slot 1 is tracked the same way; a change there reaches onChangeNotifyFlag and
                // sets 0x2.
                updateLiveDataRegistration(1, dataBindingNotifyFlag);


                if (dataBindingNotifyFlag != null) {
                    // read vm.getNotifyCurrentListChanged().getValue()
                    dataBindingNotifyFlagJavaLangObjectNull = dataBindingNotifyFlag.getValue();
                }


                // read safeUnbox(vm.getNotifyCurrentListChanged().getValue())
                notifyFlag = androidx.databinding.ViewDataBinding.safeUnbox(dataBindingNotifyFlagJavaLangObjectNull);
            }
        }

        if ((dirtyFlags & 0x15L) != 0) {

            // Called even with a null list, for example when vm is null, so the adapter is handed
            // null rather than left with the previous list.
            BindingAdapters.setBbsListData(this.recyclerView, dataBindingListDataListResponseAuthAppModelData);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            BindingAdapters.notifyRecyclerViewListChanged(this.recyclerView, notifyFlag);
        }
        // The callbacks are final, so listeners are attached only on a full refresh, such as the
        // first pass after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingAdapters.setDebouncedClickListener(this.leftButton, (android.view.View.OnClickListener) mCallback1);
            BindingAdapters.setDebouncedClickListener(this.rightButton, (android.view.View.OnClickListener) mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // Id 1 comes from the left button and calls cancel; id 2 comes from the right button and
        // calls confirm; with no click target set, a press is ignored.
        switch (sourceId) {
            case 1: {

                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quarinex.common.dialog.dialog.SelectMiniProgressDialog.MiniProgressActions click = this.click;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.cancel();
                }
                break;
            }
            case 2: {

                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quarinex.common.dialog.dialog.SelectMiniProgressDialog.MiniProgressActions click = this.click;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.confirm();
                }
                break;
            }
        }
    }
}
