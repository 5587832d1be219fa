/*
 * Declares the typed handle for a payment-change row layout, holding one resolved cashier-money
 * text view and a single bindable row model. Instances come from inflate or bind against the
 * item_cashier_payment_change layout. Data reaches the views through setVm, which the concrete
 * subclass turns into a rebind.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.R;
import com.quarinex.pos.model.PosCashierPaymentChangeModel;

public abstract class ItemCashierPaymentChangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCashierMoney;

  /**
   * Because the field is protected, code outside this package and its subclasses reads it through
   * getVm and must write it through setVm.
   */
  @Bindable
  protected PosCashierPaymentChangeModel vm;

  /**
   * Only the cashier-money view is exposed as a field; the other bound views stay private to the
   * subclass.
   */
  public ItemCashierPaymentChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCashierMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCashierMoney = tvCashierMoney;
  }

  public abstract void setVm(@Nullable PosCashierPaymentChangeModel vm);

  @Nullable
  public PosCashierPaymentChangeModel getVm() {
    return vm;
  }

  @NonNull
  public static ItemCashierPaymentChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCashierPaymentChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCashierPaymentChangeBinding>inflateInternal(inflater, R.layout.item_cashier_payment_change, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCashierPaymentChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCashierPaymentChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the root view.
    return ViewDataBinding.<ItemCashierPaymentChangeBinding>inflateInternal(inflater, R.layout.item_cashier_payment_change, null, false, component);
  }

  public static ItemCashierPaymentChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCashierPaymentChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by the item_cashier_payment_change layout id and casts it to this type.
    return (ItemCashierPaymentChangeBinding)bind(component, view, R.layout.item_cashier_payment_change);
  }
}
