/*
 * Binding base class for the web view dialog layout. It exposes the line, the confirm text and the
 * web view as final fields, plus two bindable variables: the view model and the click invoker. The
 * static inflate and bind methods all go through data binding with the web_view_dialog layout id,
 * and the overloads without a component use the default component.
 */
package com.quarinex.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.WebView;
import com.quarinex.workbench.R;
import com.quarinex.workbench.dialog.WebViewDialog;
import com.quarinex.workbench.mvvm.viewmodel.WebViewDialogViewModel;

public abstract class WebViewDialogBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final WebView webView;

  /**
   * The setVm and setClick implementations write these fields; the getters read them back
   * unchanged.
   */
  @Bindable
  public WebViewDialogViewModel vm;

  @Bindable
  public WebViewDialog.CallbackInvoker click;

  /**
   * The views come from the subclass, which picks them out of the mapped layout.
   */
  public WebViewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, TextView tvConfirm, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tvConfirm = tvConfirm;
    this.webView = webView;
  }

  public abstract void setVm(@Nullable WebViewDialogViewModel vm);

  public abstract void setClick(@Nullable WebViewDialog.CallbackInvoker click);

  @Nullable
  public WebViewDialogViewModel getVm() {
    return vm;
  }

  @Nullable
  public WebViewDialog.CallbackInvoker getClick() {
    return click;
  }

  @NonNull
  public static WebViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form adds the default component and delegates to the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates web_view_dialog into root, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<WebViewDialogBinding>inflateInternal(inflater, R.layout.web_view_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<WebViewDialogBinding>inflateInternal(inflater, R.layout.web_view_dialog, null, false, component);
  }

  public static WebViewDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, checking it against the web_view_dialog layout id.
    return (WebViewDialogBinding)bind(component, view, R.layout.web_view_dialog);
  }
}
