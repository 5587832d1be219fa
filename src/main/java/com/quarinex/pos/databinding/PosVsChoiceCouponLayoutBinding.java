/*
 * Declares the view references and the two bindable variables for the coupon choice screen, layout
 * pos_vs_choice_coupon_layout: a title bar, a list, a summary text, a commit button and two
 * containers. The static inflate and bind methods pass that layout id to ViewDataBinding.
 * PosVsChoiceCouponLayoutBindingImpl below fills the fields and keeps them in step with the view
 * model given to setVm. The getters only return the last value stored by the setters.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.activity.mvvm.viewmodel.PosChoiceCoupon4VSViewModel;
import com.quarinex.pos.activity.voms.PosChoiceCoupon4VSActivity;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract  class PosVsChoiceCouponLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BBSRecyclerView2 recyclerView;

  @NonNull
  public final TextView commitButton;

  /**
   * Like emptyContainer, this is found by view id only, so binding never writes to it.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView sumTipsText;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * The screen view model. Once it is set, the subclass fetches and observes its title, sumTips,
   * listData and notifyCurrentListChanged holders.
   */
  @Bindable
  public PosChoiceCoupon4VSViewModel mVm;

  /**
   * This is the same handler type the coupon rows use; on this screen it is called from the commit
   * button.
   */
  @Bindable
  public PosChoiceCoupon4VSActivity.CouponActionHandler mClick;

  /**
   * The subclass passes views in the order it takes them from the mapped array, so these parameter
   * positions must match its casts.
   */
  public PosVsChoiceCouponLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BBSRecyclerView2 recyclerView, TextView commitButton,
      RelativeLayout contentLayout, TextView sumTipsText, FrameLayout emptyContainer,
      TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.commitButton = commitButton;
    this.contentLayout = contentLayout;
    this.sumTipsText = sumTipsText;
    this.emptyContainer = emptyContainer;
    this.titleBar = titleBar;
  }

  public abstract void setVm(@Nullable PosChoiceCoupon4VSViewModel vm);

  @Nullable
  public PosChoiceCoupon4VSViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(
      @Nullable PosChoiceCoupon4VSActivity.CouponActionHandler click);

  @Nullable
  public PosChoiceCoupon4VSActivity.CouponActionHandler getClick() {
    return mClick;
  }

  @NonNull
  public static PosVsChoiceCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosVsChoiceCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the view.
    return ViewDataBinding.<PosVsChoiceCouponLayoutBinding>inflateInternal(inflater, com.quarinex.pos.R.layout.pos_vs_choice_coupon_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PosVsChoiceCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosVsChoiceCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the caller must place the returned root view, for example as the
    // activity content.
    return ViewDataBinding.<PosVsChoiceCouponLayoutBinding>inflateInternal(inflater, com.quarinex.pos.R.layout.pos_vs_choice_coupon_layout, null, false, component);
  }

  public static PosVsChoiceCouponLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PosVsChoiceCouponLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base ViewDataBinding type.
    return (PosVsChoiceCouponLayoutBinding)bind(component, view, com.quarinex.pos.R.layout.pos_vs_choice_coupon_layout);
  }
}
