/*
 * Holds typed references to the four views with ids in the activity_ticket_printer layout:
 * titleBar, bleConnectStatusLayout, tabLayout and viewPager. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the overloads without a component pass
 * in DataBindingUtil.getDefaultComponent(). bind works on a view that has already been inflated
 * and casts the binding looked up for it to this type.
 */
package com.daldenia.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.printer.R;

public abstract class ActivityTicketPrinterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bleConnectStatusLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The views are stored in final fields, so a binding keeps the same view objects for its whole
   * life; _localFieldCount is passed to the superclass unchanged.
   */
  public ActivityTicketPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bleConnectStatusLayout, TabLayout tabLayout, TitleBarLayout titleBar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleConnectStatusLayout = bleConnectStatusLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityTicketPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTicketPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The two overloads that take a component are deprecated; the other overloads reach them by
   * passing the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityTicketPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketPrinterBinding>inflateInternal(inflater, R.layout.activity_ticket_printer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTicketPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated layout has no parent, so the caller
    // must attach getRoot() itself.
    return ViewDataBinding.<ActivityTicketPrinterBinding>inflateInternal(inflater, R.layout.activity_ticket_printer, null, false, component);
  }

  public static ActivityTicketPrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTicketPrinterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTicketPrinterBinding)bind(component, view, R.layout.activity_ticket_printer);
  }
}
