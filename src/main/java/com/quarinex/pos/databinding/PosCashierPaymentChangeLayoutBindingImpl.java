/*
 * Keeps the cashier payment-change screen in step with its view model. Setters and LiveData change
 * callbacks set bits in a shared dirty mask, and executeBindings later reads that mask, pulls the
 * current LiveData values and pushes them into the text views, the visibility of two views, the
 * title bar and the list. Bits 0x1 to 0x200 stand for the ten LiveData slots in the order used by
 * onFieldChange, 0x400 for the view model, 0x800 for the click object and 0x1000 for a full
 * rebind. Each update block tests its own slot bit together with 0x400 and 0x1000, so swapping the
 * view model or invalidating refreshes every value. Two click sources go through one callback to
 * the action object's finishHost or refreshData.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import response.ListResponse;

import com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosCashierPaymentChangeModel;
import com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentChangeViewModel;

import binding.VariableIds;
import callback.ClickHandler;
import app.binding.MoneyBindingAdapter;

/**
 * Also acts as the ClickHandler listener, so both buttons report back to _internalCallbackOnClick
 * with their source id.
 */
public class PosCashierPaymentChangeLayoutBindingImpl extends PosCashierPaymentChangeLayoutBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression are mapped to slots 13 and 14 of the
        // view array, and the constructor passes them on to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_sum, 13);
        sViewsWithIds.put(R.id.ll_bottom, 14);
    }

    @Nullable
    private final View.OnClickListener refreshListener;
    @Nullable
    private final View.OnClickListener finishListener;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvDiffMoney;
    @NonNull
    private final android.widget.TextView tvStoreName;
    @NonNull
    private final com.quarinex.component.view.font.TypeFaceTextView tvChoseDate;
    @NonNull
    private final android.view.View viewSettlement;
    @NonNull
    private final android.widget.LinearLayout llSettlement;
    @NonNull
    private final android.widget.TextView tvCashierTime;
    @NonNull
    private final android.widget.TextView tvCashierMoney;
    @NonNull
    private final android.widget.TextView tvSystemMoney;

    /**
     * Starts at -1, with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows the mask to 0x1000.
     */
    private long dirtyFlags = -1L;

    public PosCashierPaymentChangeLayoutBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // mapBindings collects 15 views from the inflated tree into an array indexed by binding
        // slot, and the private constructor then picks views out of it by index.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 15, sIncludes, sViewsWithIds));
    }

    private PosCashierPaymentChangeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindings, android.view.View root, Object[] bindData) {
        // The 10 is the number of LiveData slots (0 to 9) this binding can observe. The array
        // entries passed here are the views the superclass holds as fields, such as recyclerView,
        // titleBar, tvTotal and tvCashier.
        super(bindings, root, 10, (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindData[7], (android.widget.LinearLayout) bindData[14], (android.widget.LinearLayout) bindData[13], (com.quarinex.component.view.titlebar.TitleBarLayout) bindData[1], (com.quarinex.component.view.font.TypeFaceTextView) bindData[11], (com.quarinex.component.view.font.TypeFaceTextView) bindData[12]);
        // Each claimed view has its tag cleared once it is held in a field.
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindData[0];
        this.rootLayout.setTag(null);
        this.tvDiffMoney = (android.widget.TextView) bindData[10];
        this.tvDiffMoney.setTag(null);
        this.tvStoreName = (android.widget.TextView) bindData[2];
        this.tvStoreName.setTag(null);
        this.tvChoseDate = (com.quarinex.component.view.font.TypeFaceTextView) bindData[3];
        this.tvChoseDate.setTag(null);
        this.viewSettlement = (android.view.View) bindData[4];
        this.viewSettlement.setTag(null);
        this.llSettlement = (android.widget.LinearLayout) bindData[5];
        this.llSettlement.setTag(null);
        this.tvCashierTime = (android.widget.TextView) bindData[6];
        this.tvCashierTime.setTag(null);
        this.tvCashierMoney = (android.widget.TextView) bindData[8];
        this.tvCashierMoney.setTag(null);
        this.tvSystemMoney = (android.widget.TextView) bindData[9];
        this.tvSystemMoney.setTag(null);
        this.titleBar.setTag(null);
        this.tvTotal.setTag(null);
        this.tvCashier.setTag(null);
        // Ties this binding to the root view, so the binding can later be looked up from that
        // root.
        setRootTag(root);
        // listeners
        refreshListener = new ClickHandler(this, 2); // Listener for 2
        finishListener = new ClickHandler(this, 1); // Listener for 1
        // Schedules the first full bind. Without it, nothing is shown until a setter or a LiveData
        // change fires.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x1000 is part of every mask in executeBindings, so any
            // other bits would add nothing.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x800 from setClick, even though executeBindings has
            // no block keyed only to that bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than vm or click, so the caller knows the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (VariableIds.vm == variableId) {
            setVm((com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentChangeViewModel) variable);
        } else if (VariableIds.click == variableId) {
            setClick((com.quarinex.pos.activity.PosCashierPaymentChangeActivity.ActivityActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentChangeViewModel Vm) {
        this.vm = Vm;
        synchronized (this) {
            // 0x400 is in every value block's mask, so a new view model causes all ten LiveData
            // slots to be read again and registered again.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(VariableIds.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.quarinex.pos.activity.PosCashierPaymentChangeActivity.ActivityActions Click) {
        this.click = Click;
        synchronized (this) {
            // No block in executeBindings tests 0x800. The click callbacks read the click field at
            // the moment a view is tapped, so a new action object takes effect without rebinding
            // any views.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(VariableIds.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // Slot n maps to dirty bit 1 << n; for example, slot 7 (the list data) sets 0x80.
        switch (localFieldId) {
            case 0:
                return onChangeSystemMoney((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1:
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeDiffMoney((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 3:
                return onChangeStoreName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeCashierTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeChoseDateStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeCashierSettlement((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangeListData((androidx.lifecycle.MutableLiveData<ListResponse<com.quarinex.pos.model.PosCashierPaymentChangeModel>>) object, fieldId);
            case 8:
                return onChangeCashierMoney((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 9:
                return onChangeNotifyCurrentListChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSystemMoney(androidx.lifecycle.LiveData<java.lang.Long> VmSystemMoneyTotal, int fieldId) {
        // Only a whole-object change (_all) marks the slot dirty, and returning true lets the base
        // class schedule a rebind. Other field ids are ignored.
        if (fieldId == VariableIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> VmTitle, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDiffMoney(androidx.lifecycle.LiveData<java.lang.Long> VmDiffMoneyTotal, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStoreName(androidx.lifecycle.MutableLiveData<java.lang.String> VmStoreName, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCashierTime(androidx.lifecycle.MutableLiveData<java.lang.String> VmCashierTime, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChoseDateStr(androidx.lifecycle.MutableLiveData<java.lang.String> VmChoseDateStr, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCashierSettlement(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCashierSettlement, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListData(androidx.lifecycle.MutableLiveData<ListResponse<com.quarinex.pos.model.PosCashierPaymentChangeModel>> VmListData, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCashierMoney(androidx.lifecycle.LiveData<java.lang.Long> VmCashierMoneyTotal, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotifyCurrentListChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNotifyCurrentListChanged, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock. A change that arrives while values
            // are being applied therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PosCashierPaymentChangeViewModel vm = this.vm;
        long systemMoney = 0L;
        String title = null;
        long diffMoney = 0L;
        String storeName = null;
        String cashierTime = null;
        String choseDateStr = null;
        boolean cashierSettlement = false;
        ListResponse<PosCashierPaymentChangeModel> listData = null;
        long cashierMoney = 0L;
        boolean notifyListChanged = false;

        // 0x17ff covers slot bits 0x1 to 0x200, the view model bit 0x400 and the full-rebind bit
        // 0x1000, but not the click bit 0x800.
        if ((dirtyFlags & 0x17ffL) != 0) {
            // 0x1401 = 0x1000 | 0x400 | 0x1, so this block runs on a full rebind, a new view model
            // or a change to slot 0.
            if ((dirtyFlags & 0x1401L) != 0) {
                LiveData<Long> vmSystemmoney = null;
                if (vm != null) {
                    vmSystemmoney = vm.getSystemmoney();
                }
                // Registers slot 0 with the current LiveData, or with null when there is no view
                // model. This registration is what makes later value changes reach
                // onChangeSystemMoney.
                updateLiveDataRegistration(0, vmSystemmoney);
                // safeUnbox turns a missing LiveData or a null value into 0, so the money view is
                // bound with zero.
                systemMoney = ViewDataBinding.safeUnbox(vmSystemmoney != null ? vmSystemmoney.getValue() : null);
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                LiveData<String> vmTitle = null;
                if (vm != null) {
                    vmTitle = vm.getTitle();
                }
                updateLiveDataRegistration(1, vmTitle);
                if (vmTitle != null) {
                    title = vmTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                LiveData<Long> vmDiffMoney = null;
                if (vm != null) {
                    vmDiffMoney = vm.getDiffMoney();
                }
                updateLiveDataRegistration(2, vmDiffMoney);
                diffMoney = ViewDataBinding.safeUnbox(vmDiffMoney != null ? vmDiffMoney.getValue() : null);
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                LiveData<String> vmStoreName = null;
                if (vm != null) {
                    vmStoreName = vm.getStoreName();
                }
                updateLiveDataRegistration(3, vmStoreName);
                if (vmStoreName != null) {
                    storeName = vmStoreName.getValue();
                }
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                LiveData<String> vmCashierTime = null;
                if (vm != null) {
                    vmCashierTime = vm.get收银时间();
                }
                updateLiveDataRegistration(4, vmCashierTime);
                if (vmCashierTime != null) {
                    cashierTime = vmCashierTime.getValue();
                }
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                LiveData<String> vmChoseDateStr = null;
                if (vm != null) {
                    vmChoseDateStr = vm.getChoseDateStr();
                }
                updateLiveDataRegistration(5, vmChoseDateStr);
                if (vmChoseDateStr != null) {
                    choseDateStr = vmChoseDateStr.getValue();
                }
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                LiveData<Boolean> vmCashierSettlement = null;
                if (vm != null) {
                    vmCashierSettlement = vm.get收银缴款结班();
                }
                updateLiveDataRegistration(6, vmCashierSettlement);
                // A missing LiveData or a null flag unboxes to false, and that value is passed to
                // both settlement views.
                cashierSettlement = ViewDataBinding.safeUnbox(vmCashierSettlement != null ? vmCashierSettlement.getValue() : null);
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                LiveData<ListResponse<PosCashierPaymentChangeModel>> vmListData = null;
                if (vm != null) {
                    vmListData = vm.getListData();
                }
                updateLiveDataRegistration(7, vmListData);
                if (vmListData != null) {
                    listData = vmListData.getValue();
                }
            }
            if ((dirtyFlags & 0x1500L) != 0) {
                LiveData<Long> vmCashiermoney = null;
                if (vm != null) {
                    vmCashiermoney = vm.getCashiermoney();
                }
                updateLiveDataRegistration(8, vmCashiermoney);
                cashierMoney = ViewDataBinding.safeUnbox(vmCashiermoney != null ? vmCashiermoney.getValue() : null);
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                LiveData<Boolean> vmNotifyCurrentListChanged = null;
                if (vm != null) {
                    vmNotifyCurrentListChanged = vm.getNotifyCurrentListChanged();
                }
                updateLiveDataRegistration(9, vmNotifyCurrentListChanged);
                notifyListChanged = ViewDataBinding.safeUnbox(vmNotifyCurrentListChanged != null ? vmNotifyCurrentListChanged.getValue() : null);
            }
        }
        // Each view is updated only when its own mask matches, using the value read above. A value
        // that was not read in this pass keeps its default but is also not applied.
        if ((dirtyFlags & 0x1600L) != 0) {
            // When both changed in the same pass, the notify flag is handed to the recycler view
            // before the list data.
            BindingAdapters.notifyRecyclerViewListChanged(this.recyclerView, notifyListChanged);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            BindingAdapters.setBbsListData(this.recyclerView, listData);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            // One bindMoney call formats each of the three amounts with its own label prefix. Only
            // the difference amount passes a fourth argument; the other two pass null there.
            MoneyBindingAdapter.bindMoney(this.tvDiffMoney, diffMoney, "差异:", "#D0021B", null);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            TextViewBindingAdapter.setText(this.tvStoreName, storeName);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            TextViewBindingAdapter.setText(this.tvChoseDate, choseDateStr);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            // Both settlement views follow the same flag, so they show or hide together.
            BindingAdapters.setVisibility(this.viewSettlement, cashierSettlement, false);
            BindingAdapters.setVisibility(this.llSettlement, cashierSettlement, false);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            TextViewBindingAdapter.setText(this.tvCashierTime, cashierTime);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            MoneyBindingAdapter.bindMoney(this.tvCashierMoney, cashierMoney, "缴款:", null, null);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            MoneyBindingAdapter.bindMoney(this.tvSystemMoney, systemMoney, "系统:", null, null);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            BindingAdapters.setTitleBar(this.titleBar, title, null, null, null, null);
        }
        // Click listeners are attached only on a full rebind (0x1000), which the constructor
        // triggers. They are not attached again when click or vm changes.
        if ((dirtyFlags & 0x1000L) != 0) {
            BindingAdapters.setDebouncedClickListener(this.tvTotal, finishListener);
            BindingAdapters.setDebouncedClickListener(this.tvCashier, refreshListener);
        }
    }

    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId){
            case 1: {
                com.quarinex.pos.activity.PosCashierPaymentChangeActivity.ActivityActions actions = click;
                boolean clickJavaLangObjectNull = false;

                // With no action object set, the tap does nothing instead of throwing.
                clickJavaLangObjectNull = (actions) != (null);
                if (clickJavaLangObjectNull) {

                    actions.finishHost();
                }
                break;
            }
            case 2: {
                com.quarinex.pos.activity.PosCashierPaymentChangeActivity.ActivityActions actions = click;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (actions) != (null);
                if (clickJavaLangObjectNull) {

                    actions.refreshData();
                }
                break;
            }
        }
    }
}
