/*
 * Turns one UsableCouponItem and a CouponActionHandler into the state of a coupon row. It picks
 * the row's views out of the mapped layout and records in a bit set which inputs changed. When the
 * data-binding runtime runs executeBindings, it writes texts, selection and visibility. setVm and
 * setClick each set a bit and request a rebind. executeBindings copies and clears the bits under
 * the lock, then updates only what those bits cover. A tap on the row root reads the current vm
 * and handler at that moment and passes the coupon to onCouponChecked.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.pos.activity.voms.PosChoiceCoupon4VSActivity;
import com.quarinex.pos.model.UsableCouponItem;

import binding.VariableIds;
import callback.ClickHandler;

public class PosVsChoiceCouponItemLayoutBindingImpl extends PosVsChoiceCouponItemLayoutBinding implements ClickHandler.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have an id but no binding expression are registered here, so mapBindings places
    // ll_price in slot 8 and type_layout in slot 9. The constructor hands these on as priceLayout
    // and typeLayout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.quarinex.pos.R.id.ll_price, 8);
    sViewsWithIds.put(com.quarinex.pos.R.id.type_layout, 9);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  /**
   * There are ten slots: the root at 0, the seven bound views at 1 to 7, and the two id-only views
   * at 8 and 9.
   */
  public PosVsChoiceCouponItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PosVsChoiceCouponItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, so changes inside the vm
    // object appear only after setVm or invalidateAll.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[9]
        );
    // This clears the tags mapBindings used to find the bound views. priceLayout and typeLayout
    // were found by id, so they are not cleared.
    this.checkIcon.setTag(null);
    this.couponCode.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.couponName.setTag(null);
    this.priceText.setTag(null);
    this.saleAmountLabel.setTag(null);
    this.expireLabel.setTag(null);
    this.couponTypeName.setTag(null);
    // Stores this binding on the root, so later lookups of the root's binding return this object.
    setRootTag(root);
    // listeners
    mCallback3 = new ClickHandler(this, 1);
    // Invalidate through the first rebind, so we can use the new state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag 0x4 is set, but every mask in executeBindings includes 0x4, so a full
        // invalidate rewrites every view and reattaches the click listener.
        mDirtyFlags = 0x4;
    }
    // requestRebind schedules executeBindings instead of running it now, so several setter calls
    // in a row lead to one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true from construction until the first executeBindings, because the constructor
        // leaves flag 0x4 set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (VariableIds.vm == variableId) {
      // A value of another type fails this cast with ClassCastException.
      setVm((com.quarinex.pos.model.UsableCouponItem) variable);
    }
    else if (VariableIds.click == variableId) {
      setClick((com.quarinex.pos.activity.voms.PosChoiceCoupon4VSActivity.CouponActionHandler) variable);
    }
    else {
      // Any other id returns false, telling the caller that this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.quarinex.pos.model.UsableCouponItem Vm) {
    this.mVm = Vm;
    synchronized(this) {
        // Bit 0x1 is inside mask 0x5, so every vm-derived view is rewritten, even when the same
        // object is passed again.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(VariableIds.vm);
    super.requestRebind();
  }
  @Override
  public void setClick(@Nullable com.quarinex.pos.activity.voms.PosChoiceCoupon4VSActivity.CouponActionHandler Click) {
    this.mClick = Click;
    synchronized(this) {
        // Bit 0x2 is in no mask in executeBindings, so a new handler changes nothing on screen.
        // For example, with flags 0x2 alone, neither the 0x5 block nor the 0x4 block runs.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(VariableIds.click);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with no local fields registered, no observable change can mark this row dirty.
    switch (localFieldId) {
        case 0:
        return false;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing under the lock means a setter called during this pass sets fresh
        // bits and requests another rebind, so its change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
      java.lang.String vmGetExpireLabel = null;
      boolean vmGetCheck = false;
      java.lang.String vmGetSaleAmountLabel = null;
      java.lang.String vmGetCouponName = null;
      boolean vmDescVisibility = false;
      android.text.SpannableString vmShowPrice = null;
      com.quarinex.pos.model.UsableCouponItem vm = mVm;
      java.lang.String vmGetCouponTypeName = null;
      java.lang.String vmShowCode = null;

      if ((dirtyFlags & 0x5L) != 0) {



            // With vm null, every value keeps its default above: texts become null, the check is
            // off and the sale label's visibility flag is false.
            if (vm != null) {
                // read vm.expireLabel
                vmGetExpireLabel = vm.getExpireLabel();
                // read vm.check
                vmGetCheck = vm.getCheck();
                // read vm.saleAmountLabel
                vmGetSaleAmountLabel = vm.getSaleAmountLabel();
                // read vm.couponName
                vmGetCouponName = vm.getCouponName();
                // read vm.descVisibility()
                vmDescVisibility = vm.descVisibility();
                // read vm.showPrice()
                vmShowPrice = vm.showPrice();
                // read vm.couponTypeName
                vmGetCouponTypeName = vm.getCouponTypeName();
                // read vm.showCode()
                vmShowCode = vm.showCode();
            }
      }
      if ((dirtyFlags & 0x5L) != 0) {

          com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setViewSelected(this.checkIcon, vmGetCheck);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponCode, vmShowCode);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponName, vmGetCouponName);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, vmShowPrice);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saleAmountLabel, vmGetSaleAmountLabel);
          com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setVisibility(this.saleAmountLabel, vmDescVisibility, false);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireLabel, vmGetExpireLabel);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponTypeName, vmGetCouponTypeName);
      }
      if ((dirtyFlags & 0x4L) != 0) {

          // Attached only under flag 0x4, because mCallback3 stays the same object for the whole
          // life of the binding.
          com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setDebouncedClickListener(this.mboundView0, mCallback3);
      }
  }
  // Root view click: passes the bound coupon to the click handler
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
      // Both values are read at tap time, so the latest setVm and setClick apply. vm may be null
      // and is passed on as is, and a null handler drops the tap.
      UsableCouponItem vm = mVm;
      PosChoiceCoupon4VSActivity.CouponActionHandler click = mClick;
      if (click != null) {
          click.onCouponChecked(vm);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): click
      flag 2 (0x4L): null
  flag mapping end*/
}
