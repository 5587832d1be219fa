/*
 * Abstract data-binding class for the print count setting dialog layout. It holds two bindable
 * variables, the view model and the click handler, plus the wheel view found in that layout. Every
 * static inflate and bind method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the print_count_setting_dialog layout id. The shorter overloads pass DataBindingUtil's
 * default component to the longer ones. The object that comes back is the concrete binding data
 * binding registers for that layout, so the casts hold.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PrintCountSettingDialog;
import com.quarinex.pos.mvvm.viewmodel.PrintCountSettingDialogViewModel;

public abstract class PrintCountSettingDialogBinding extends ViewDataBinding {
  public PrintCountSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelView wheelPrintCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wheelPrintCount = wheelPrintCount;
  }

  /**
   * Public and nullable; getVm returns whatever is stored here, with no copy or check.
   */
  @Bindable
  public PrintCountSettingDialogViewModel vm;

  @Bindable
  public PrintCountSettingDialog.ClickHandler click;

  /**
   * Set once by the subclass constructor from the views mapped out of the inflated layout, so it
   * is fixed for the binding's life.
   */
  @NonNull
  public final WheelView wheelPrintCount;

  /**
   * Implemented by the subclass, whose setter decides whether a dirty flag is set and a rebind
   * requested.
   */
  public abstract void setVm(@Nullable PrintCountSettingDialogViewModel vm);

  public abstract void setClick(@Nullable PrintCountSettingDialog.ClickHandler click);

  @Nullable
  public PrintCountSettingDialog.ClickHandler getClick() {
    return click;
  }

  @Nullable
  public PrintCountSettingDialogViewModel getVm() {
    return vm;
  }

  @NonNull
  public static PrintCountSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not generated
    // from a container; inflateWithParent covers that case.
    return PrintCountSettingDialogBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrintCountSettingDialogBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return PrintCountSettingDialogBinding.inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrintCountSettingDialogBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal builds the binding registered for this layout id.
    return (PrintCountSettingDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.print_count_setting_dialog, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PrintCountSettingDialogBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (PrintCountSettingDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.print_count_setting_dialog, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one; the view passed
   * must be that layout's root.
   */
  public static PrintCountSettingDialogBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrintCountSettingDialogBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (PrintCountSettingDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.print_count_setting_dialog);
  }
}
