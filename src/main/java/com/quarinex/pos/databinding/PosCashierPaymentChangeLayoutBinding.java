/*
 * Declares the typed handle for the payment change screen layout. It holds a recycler view, two
 * linear layouts, a title bar and two TypeFaceTextView fields, all resolved once at construction,
 * plus two bindable variables: the screen view model and the activity's action handler. Callers
 * inflate it, or bind it to an existing view built from pos_cashier_payment_change_layout, then
 * supply the model and the handler through setVm and setClick. Each inflate and bind overload
 * resolves to that one layout id.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosCashierPaymentChangeActivity;
import com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentChangeViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class PosCashierPaymentChangeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BBSRecyclerView2 recyclerView;

  @NonNull
  public final LinearLayout llPaymentList;

  @NonNull
  public final LinearLayout llChangeSummary;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TypeFaceTextView tvTotal;

  @NonNull
  public final TypeFaceTextView tvCashier;

  /**
   * Read this through getVm; setVm is the abstract entry point a subclass implements to apply a
   * new model.
   */
  @Bindable
  public PosCashierPaymentChangeViewModel vm;

  /**
   * Holds the activity's action handler, which is read by getClick and supplied through setClick.
   */
  @Bindable
  public PosCashierPaymentChangeActivity.ActivityActions click;

  public PosCashierPaymentChangeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BBSRecyclerView2 recyclerView, LinearLayout llPaymentList,
      LinearLayout llChangeSummary, TitleBarLayout titleBar, TypeFaceTextView tvTotal,
      TypeFaceTextView tvCashier) {
    // _localFieldCount sizes the superclass's observer slots, and the view arguments are stored as
    // they arrive in the public fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.llPaymentList = llPaymentList;
    this.llChangeSummary = llChangeSummary;
    this.titleBar = titleBar;
    this.tvTotal = tvTotal;
    this.tvCashier = tvCashier;
  }

  public abstract void setVm(@Nullable PosCashierPaymentChangeViewModel vm);

  @Nullable
  public PosCashierPaymentChangeViewModel getVm() {
    return vm;
  }

  public abstract void setClick(@Nullable PosCashierPaymentChangeActivity.ActivityActions click);

  @Nullable
  public PosCashierPaymentChangeActivity.ActivityActions getClick() {
    return click;
  }

  @NonNull
  public static PosCashierPaymentChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, as each overload without a component argument does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PosCashierPaymentChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PosCashierPaymentChangeLayoutBinding>inflateInternal(inflater, R.layout.pos_cashier_payment_change_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PosCashierPaymentChangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PosCashierPaymentChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add the root view itself.
    return ViewDataBinding.<PosCashierPaymentChangeLayoutBinding>inflateInternal(inflater, R.layout.pos_cashier_payment_change_layout, null, false, component);
  }

  public static PosCashierPaymentChangeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PosCashierPaymentChangeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for the pos_cashier_payment_change_layout layout id to this type.
    return (PosCashierPaymentChangeLayoutBinding)bind(component, view, R.layout.pos_cashier_payment_change_layout);
  }
}
