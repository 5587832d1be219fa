/*
 * Declares the typed view references and the two bindable variables for one coupon row built from
 * layout pos_vs_choice_coupon_item_layout. The static inflate and bind methods pass that layout id
 * to ViewDataBinding and return a binding of this type. PosVsChoiceCouponItemLayoutBindingImpl
 * below is the subclass that fills these fields and turns the coupon item and handler into view
 * state. The getters only return the last values stored by the setters.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.activity.voms.PosChoiceCoupon4VSActivity;
import com.quarinex.pos.model.UsableCouponItem;

public abstract  class PosVsChoiceCouponItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView couponCode;

  /**
   * Found by view id rather than by a binding tag, so no binding expression writes to it; the same
   * holds for typeLayout.
   */
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView saleAmountLabel;

  @NonNull
  public final TextView expireLabel;

  @NonNull
  public final TextView couponTypeName;

  @NonNull
  public final LinearLayout typeLayout;

  /**
   * The row model read during executeBindings. Only setVm marks it dirty, so assigning this public
   * field directly does not schedule a redraw.
   */
  @Bindable
  public UsableCouponItem mVm;

  /**
   * Read when the row is tapped, not when views are written, so a new handler takes effect on the
   * next tap.
   */
  @Bindable
  public PosChoiceCoupon4VSActivity.CouponActionHandler mClick;

  /**
   * The subclass passes views in the order it takes them from the mapped array, so these parameter
   * positions must match its casts.
   */
  public PosVsChoiceCouponItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkIcon, TextView couponCode, LinearLayout priceLayout,
      TextView couponName, TextView priceText, TextView saleAmountLabel, TextView expireLabel,
      TextView couponTypeName, LinearLayout typeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.couponCode = couponCode;
    this.priceLayout = priceLayout;
    this.couponName = couponName;
    this.priceText = priceText;
    this.saleAmountLabel = saleAmountLabel;
    this.expireLabel = expireLabel;
    this.couponTypeName = couponTypeName;
    this.typeLayout = typeLayout;
  }

  public abstract void setVm(@Nullable UsableCouponItem vm);

  @Nullable
  public UsableCouponItem getVm() {
    return mVm;
  }

  public abstract void setClick(
      @Nullable PosChoiceCoupon4VSActivity.CouponActionHandler click);

  @Nullable
  public PosChoiceCoupon4VSActivity.CouponActionHandler getClick() {
    return mClick;
  }

  @NonNull
  public static PosVsChoiceCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosVsChoiceCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<PosVsChoiceCouponItemLayoutBinding>inflateInternal(inflater, com.quarinex.pos.R.layout.pos_vs_choice_coupon_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PosVsChoiceCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosVsChoiceCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the caller attaches the view, for example as a list row.
    return ViewDataBinding.<PosVsChoiceCouponItemLayoutBinding>inflateInternal(inflater, com.quarinex.pos.R.layout.pos_vs_choice_coupon_item_layout, null, false, component);
  }

  public static PosVsChoiceCouponItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PosVsChoiceCouponItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base ViewDataBinding type.
    return (PosVsChoiceCouponItemLayoutBinding)bind(component, view, com.quarinex.pos.R.layout.pos_vs_choice_coupon_item_layout);
  }
}
