/*
 * Fills one payment-change row from a PosCashierPaymentChangeModel: the payment code and name go
 * in as text, and the system money, difference and cashier money go through MoneyBindingAdapter.
 * There are only two dirty bits, 1 for setVm and 2 for a full refresh, and executeBindings acts
 * when either one is set. The model is not observed, since no observer slots are reserved and
 * onFieldChange never reports a change. Edits inside the model therefore reach the views only
 * after another setVm or invalidateAll.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.pos.model.PosCashierPaymentChangeModel;

import binding.VariableIds;
import app.binding.MoneyBindingAdapter;

public class ItemCashierPaymentChangeBindingImpl extends ItemCashierPaymentChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    public ItemCashierPaymentChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: the root at 0, four private text views at 1 to 4, and the
        // cashier-money view at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCashierPaymentChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCashierMoney.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 lies inside the 0x3 mask, so the next pass rewrites all five views.
                mDirtyFlags = 2L;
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
        if (VariableIds.vm == variableId) {
            setVm((PosCashierPaymentChangeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable PosCashierPaymentChangeModel vm) {
        this.vm = vm;
        synchronized(this) {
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
        long vmDiffMoney = 0L;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPaymentcode = null;
        java.lang.String vmPaymentname;
        long vmCashiermoney;
        long vmSystemmoney;
        com.quarinex.pos.model.PosCashierPaymentChangeModel vm = this.vm;

        // If a dirty bit is set but there is no model, the else branch zeroes the two stored
        // amounts and nulls the name, while the code and difference keep their initial null and 0.
        // The row is thus blanked rather than left showing old values.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            vmSystemmoney = vm.getSystemmoney();
            vmCashiermoney = vm.getCashiermoney();
            vmPaymentcode = vm.getPaymentcode();
            vmDiffMoney = vm.diffMoney();
            vmPaymentname = vm.getPaymentname();
        } else {
            vmCashiermoney = 0L;
            vmSystemmoney = 0L;
            vmPaymentname = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, vmPaymentcode);
            TextViewBindingAdapter.setText(this.mboundView2, vmPaymentname);
            // All three amounts pass null for the last three adapter arguments, whereas the
            // payment row passes an editable flag in the last one.
            MoneyBindingAdapter.bindMoney(this.mboundView3, vmSystemmoney, null, null, null);
            MoneyBindingAdapter.bindMoney(this.mboundView4, vmDiffMoney, null, null, null);
            MoneyBindingAdapter.bindMoney(this.tvCashierMoney, vmCashiermoney, null, null, null);
        }
    }
}
