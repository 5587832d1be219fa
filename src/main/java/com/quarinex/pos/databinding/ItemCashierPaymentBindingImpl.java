/*
 * Keeps one cashier payment row in step with its models by recording changed inputs as bits in
 * mDirtyFlags. executeBindings then reads and clears those bits and refreshes only the views they
 * cover. Bit 1 marks the row model, 2 the LiveData from get收银缴款结班(), 4 the screen view model and 8
 * a full refresh, while 0x10 and 0x20 live only inside a single executeBindings pass. The remark
 * field is two-way: typing runs remarkListener, which writes the text back into the row model.
 * Observer slot 0 watches the row model and slot 1 watches that LiveData.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters;
import com.quarinex.pos.model.PosCashierPaymentModel;
import com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentViewModel;

import binding.VariableIds;
import app.binding.MoneyBindingAdapter;

public class ItemCashierPaymentBindingImpl extends ItemCashierPaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Runs whenever the remark text changes and copies the text into the row model's remark,
     * skipping the write while no row model is set.
     */
    private InverseBindingListener remarkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getCashierRemark()
            String textString = TextViewBindingAdapter.getTextString(etCashierRemark);
            PosCashierPaymentModel vm = ItemCashierPaymentBindingImpl.this.vm;
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.setCashierRemark(textString);
            }
        }
    };
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemCashierPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCashierPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots for the row model (0) and the get收银缴款结班() LiveData (1).
        // The views map in reverse order: code at index 1, name at 2, amount at 3, input at 4 and
        // remark at 5.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPaymentInput.setTag(null);
        this.tvPaymentAmount.setTag(null);
        this.tvPaymentName.setTag(null);
        this.tvPaymentCode.setTag(null);
        this.etCashierRemark.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 8 passes the 0x9, 0xf and 0x8 checks, so the next pass rewrites every
                // text and the amount and re-attaches the remark watcher.
                mDirtyFlags = 8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (VariableIds.mainVm == variableId) {
            setMainVm((PosCashierPaymentViewModel) variable);
        }
        else if (VariableIds.vm == variableId) {
            setVm((PosCashierPaymentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainVm(@Nullable PosCashierPaymentViewModel mainVm) {
        this.mainVm = mainVm;
        synchronized(this) {
            // Bit 4 lies inside 0xf but not inside 0x9, so a new screen view model reruns only the
            // amount binding and none of the text setters.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(VariableIds.mainVm);
        super.requestRebind();
    }
    public void setVm(@Nullable PosCashierPaymentModel vm) {
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(VariableIds.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVmFieldChange((PosCashierPaymentModel) object, fieldId);
            case 1 :
                return onMainVmFieldChange((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onVmFieldChange(PosCashierPaymentModel Vm, int fieldId) {
        // Only a whole-object notification marks the row dirty; any single-property notification
        // returns false and triggers no rebind.
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMainVmFieldChange(LiveData<Boolean> MainVm, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets fresh bits and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PosCashierPaymentViewModel mainVm = this.mainVm;
        PosCashierPaymentModel vm = this.vm;
        String vmPaymentname = null;
        String vmPaymentcode = null;
        String vmPaymentInput = null;
        String vmCashierRemark = null;
        boolean vmEditable = false;
        long vmPaymentAmount = 0L;
        boolean vmFirstPayment = false;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (vm != null) {
                    vmPaymentname = vm.getPaymentname();
                    vmPaymentcode = vm.getPaymentcode();
                    vmPaymentInput = vm.缴款录入();
                    vmCashierRemark = vm.getCashierRemark();
                    vmEditable = vm.是否可编辑();
                }
            }
            // The amount and the 首次缴款() flag are read on any dirty bit, because a change to the
            // screen view model or the LiveData alone can still change whether the amount is
            // editable.
            if (vm != null) {
                vmPaymentAmount = vm.缴款金额();
                vmFirstPayment = vm.首次缴款();
            }
            // 0x20: the shift state is only read for the first payment
            if (vmFirstPayment) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }
        boolean shiftNotClosed = false;
        if ((dirtyFlags & 0x20L) != 0) {
            LiveData<Boolean> mainVmGet收银缴款结班 = null;
            if (mainVm != null) {
                mainVmGet收银缴款结班 = mainVm.get收银缴款结班();
            }
            updateLiveDataRegistration(1, mainVmGet收银缴款结班);
            // safeUnbox turns null into false, so a missing view model, a null LiveData or an
            // unset value each give shiftNotClosed true, and only a value of true gives false.
            shiftNotClosed = !safeUnbox(mainVmGet收银缴款结班 != null ? mainVmGet收银缴款结班.getValue() : null);
        }
        // This parses as ((any 0xf bit dirty) && first payment) ? shiftNotClosed : false. For
        // example, on a first payment a LiveData holding true gives false and one holding null
        // gives true, while a non-first payment always gives false.
        boolean amountEditable = (dirtyFlags & 0xfL) != 0 && vmFirstPayment ? shiftNotClosed : false;

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvPaymentInput, vmPaymentInput);
            // The amount view's enabled state follows 是否可编辑() and is refreshed only together with
            // the row texts, apart from the editable flag that is passed to bindMoney below.
            BindingAdapters.setViewEnabledState(this.tvPaymentAmount, vmEditable);
            TextViewBindingAdapter.setText(this.tvPaymentName, vmPaymentname);
            TextViewBindingAdapter.setText(this.tvPaymentCode, vmPaymentcode);
            TextViewBindingAdapter.setText(this.etCashierRemark, vmCashierRemark);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            MoneyBindingAdapter.bindMoney(this.tvPaymentAmount, vmPaymentAmount, null, null, amountEditable);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is attached only when bit 8 is set, that is after invalidateAll, which
            // the constructor calls, and not on every model change.
            TextViewBindingAdapter.setTextWatcher(this.etCashierRemark, null, null, null, remarkListener);
        }
    }
}
