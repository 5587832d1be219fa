/*
 * Declares the typed handle for the cashier payment row layout. It holds five view references,
 * resolved once at construction, and two bindable variables: the screen-level payment view model
 * and the per-row payment model. Callers get an instance through inflate or bind, then pass data
 * in through setMainVm and setVm. The concrete subclass turns those calls into dirty bits and a
 * rebind, and every inflate and bind overload resolves to the item_cashier_payment layout id.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.R;
import com.quarinex.pos.model.PosCashierPaymentModel;
import com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentViewModel;

public abstract class ItemCashierPaymentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPaymentInput;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentName;

  @NonNull
  public final TextView tvPaymentCode;

  @NonNull
  public final EditText etCashierRemark;

  /**
   * Read this through getMainVm and write it only through setMainVm, because the implementing
   * setter is what sets the dirty flag and requests a rebind, and a direct assignment skips both.
   */
  @Bindable
  public PosCashierPaymentViewModel mainVm;

  @Bindable
  public PosCashierPaymentModel vm;

  /**
   * The views arrive already resolved from the inflated hierarchy, and _localFieldCount sizes the
   * observer slots that the superclass keeps for observable fields.
   */
  public ItemCashierPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPaymentInput, TextView tvPaymentAmount, TextView tvPaymentName,
      TextView tvPaymentCode, EditText etCashierRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPaymentInput = tvPaymentInput;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentName = tvPaymentName;
    this.tvPaymentCode = tvPaymentCode;
    this.etCashierRemark = etCashierRemark;
  }

  public abstract void setMainVm(@Nullable PosCashierPaymentViewModel mainVm);

  @Nullable
  public PosCashierPaymentViewModel getMainVm() {
    return mainVm;
  }

  public abstract void setVm(@Nullable PosCashierPaymentModel vm);

  @Nullable
  public PosCashierPaymentModel getVm() {
    return vm;
  }

  @NonNull
  public static ItemCashierPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so callers need not touch the deprecated overload
    // that takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCashierPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCashierPaymentBinding>inflateInternal(inflater, R.layout.item_cashier_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCashierPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCashierPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<ItemCashierPaymentBinding>inflateInternal(inflater, R.layout.item_cashier_payment, null, false, component);
  }

  public static ItemCashierPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCashierPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the item_cashier_payment layout id and casts it to this type.
    return (ItemCashierPaymentBinding)bind(component, view, R.layout.item_cashier_payment);
  }
}
