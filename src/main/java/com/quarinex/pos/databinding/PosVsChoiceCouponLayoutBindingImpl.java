/*
 * Keeps the coupon choice screen in step with its view model. It registers observers on four
 * holders read from the view model: a title ObservableField and three LiveData. It records which
 * holder changed in a bit set, and on the next executeBindings it rewrites only the views that
 * depend on it. Setting a new vm sets a bit present in every update mask, so every holder is
 * fetched again and its registration moves to the new object. Clicks on the commit button reach
 * the bound handler through _internalCallbackOnClick, reading the handler only at click time.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.pos.activity.voms.PosChoiceCoupon4VSActivity;

import binding.VariableIds;
import callback.ClickHandler;

public class PosVsChoiceCouponLayoutBindingImpl extends PosVsChoiceCouponLayoutBinding implements ClickHandler.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // fl_title_layout lands in slot 5, which is passed as emptyContainer, and commit_layout lands
    // in slot 6, which is passed as contentLayout.
    sViewsWithIds.put(com.quarinex.pos.R.id.fl_title_layout, 5);
    sViewsWithIds.put(com.quarinex.pos.R.id.commit_layout, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public PosVsChoiceCouponLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are seven slots: the root at 0, the four bound views at 1 to 4, and the id-only views
    // at 5 and 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PosVsChoiceCouponLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local fields, indexes 0 to 3, one per observed holder. The index each registration call
    // uses in executeBindings must equal the case that onFieldChange switches on.
    super(bindingComponent, root, 4
        , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[5]
        , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
        );
    // This clears the tags mapBindings used to find the bound views; the id-only containers keep
    // theirs.
    this.recyclerView.setTag(null);
    this.commitButton.setTag(null);
    this.sumTipsText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleBar.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickHandler(this, 1);
    // Invalidate through the first rebind, so we can use the new state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x40 is in every update mask, so it alone rewrites every view and attaches the
        // commit listener.
        mDirtyFlags = 0x40L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (VariableIds.vm == variableId) {
      setVm((com.quarinex.pos.activity.mvvm.viewmodel.PosChoiceCoupon4VSViewModel) variable);
    }
    else if (VariableIds.click == variableId) {
      setClick((com.quarinex.pos.activity.voms.PosChoiceCoupon4VSActivity.CouponActionHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.quarinex.pos.activity.mvvm.viewmodel.PosChoiceCoupon4VSViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
        // Bit 0x10 is in masks 0x51, 0x52, 0x54 and 0x58, so a new vm refetches all four holders
        // and moves every registration to the new objects.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(VariableIds.vm);
    super.requestRebind();
  }
  @Override
  public void setClick(@Nullable com.quarinex.pos.activity.voms.PosChoiceCoupon4VSActivity.CouponActionHandler Click) {
    this.mClick = Click;
    synchronized(this) {
        // Bit 0x20 is in no update mask, so changing the handler redraws nothing.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(VariableIds.click);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Here is the path when sumTips emits. The runtime calls this with local field 1,
    // onChangeSumTips sets 0x2 and returns true, and the runtime requests a rebind.
    // executeBindings then runs only the blocks whose mask holds 0x2: the 0x52 read and the
    // sumTipsText update.
    switch (localFieldId) {
        case 0 :
            return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeSumTips((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
        case 2 :
            return onChangeListData((androidx.lifecycle.LiveData<response.ListResponse<com.quarinex.pos.model.UsableCouponItem>>) object, fieldId);
        case 3 :
            return onChangeNotifyFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
    // This handler and the three below it follow one rule: only the _all field id marks the holder
    // dirty, and any other id returns false and triggers no rebind.
    if (fieldId == VariableIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSumTips(androidx.lifecycle.LiveData<android.text.Spanned> Vm, int fieldId) {
    if (fieldId == VariableIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeListData(androidx.lifecycle.LiveData<response.ListResponse<com.quarinex.pos.model.UsableCouponItem>> Vm, int fieldId) {
    if (fieldId == VariableIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNotifyFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Vm, int fieldId) {
    if (fieldId == VariableIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Copying and zeroing under the lock lets a change that arrives during this pass set fresh
        // bits for another rebind.
        mDirtyFlags = 0;
    }
      java.lang.String vmTitleGet = null;
      android.text.Spanned vmSumTipsGetValue = null;
      response.ListResponse<com.quarinex.pos.model.UsableCouponItem> vmListDataGetValue = null;
      androidx.lifecycle.LiveData<response.ListResponse<com.quarinex.pos.model.UsableCouponItem>> vmListData = null;
      com.quarinex.pos.activity.mvvm.viewmodel.PosChoiceCoupon4VSViewModel vm = mVm;
      androidx.lifecycle.LiveData<android.text.Spanned> vmSumTips = null;
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNotifyFlag = null;
      java.lang.Boolean vmNotifyFlagGetValue2 = null;
      androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
      boolean androidBindingUtilsSafeUnboxVmNotifyFlagGetValue2 = false;

      // 0x5f is the union of the four read masks, so the read phase is skipped when only the click
      // bit 0x20 is set.
      if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // This runs even when vmTitle is null, so an observer on an older title field
                    // is removed. Slot 0 matches case 0 in onFieldChange.
                    updateRegistration(0, vmTitle);


                    if (vmTitle != null) {
                        // read vm.title.get()
                        vmTitleGet = vmTitle.get();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (vm != null) {
                        // read vm.sumTips
                        vmSumTips = vm.getSumTips();
                    }
                    // LiveData is observed only after a lifecycle owner is set on the binding.
                    // Without one, sumTips is read here, but later values do not trigger a rebind.
                    updateLiveDataRegistration(1, vmSumTips);


                    if (vmSumTips != null) {
                        // read vm.sumTips.getValue()
                        vmSumTipsGetValue = vmSumTips.getValue();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (vm != null) {
                        // read vm.listData
                        vmListData = vm.getListData();
                    }
                    updateLiveDataRegistration(2, vmListData);


                    if (vmListData != null) {
                        // read vm.listData.getValue()
                        vmListDataGetValue = vmListData.getValue();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (vm != null) {
                        // read vm.notifyCurrentListChanged
                        vmNotifyFlag = vm.getNotifyCurrentListChanged();
                    }
                    updateLiveDataRegistration(3, vmNotifyFlag);


                    // A missing holder and a null value both end up as false through safeUnbox
                    // below, so notifyRecyclerViewListChanged always gets a primitive boolean.
                    if (vmNotifyFlag != null) {
                        // read vm.notifyCurrentListChanged.getValue()
                        vmNotifyFlagGetValue2 = vmNotifyFlag.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.notifyCurrentListChanged.getValue())
                    androidBindingUtilsSafeUnboxVmNotifyFlagGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(vmNotifyFlagGetValue2);
            }
      }
      // The list is handed to the recycler view before the notify step below, so a pass that
      // dirties both applies the new list first.
      if ((dirtyFlags & 0x54L) != 0) {

          com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setBbsListData(this.recyclerView, vmListDataGetValue);
      }
      if ((dirtyFlags & 0x58L) != 0) {

          com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.notifyRecyclerViewListChanged(this.recyclerView, androidBindingUtilsSafeUnboxVmNotifyFlagGetValue2);
      }
      if ((dirtyFlags & 0x40L) != 0) {

          // Attached only under flag 0x40, because mCallback2 stays the same object for the whole
          // life of the binding.
          com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setDebouncedClickListener(this.commitButton, mCallback2);
      }
      if ((dirtyFlags & 0x52L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sumTipsText, vmSumTipsGetValue);
      }
      if ((dirtyFlags & 0x51L) != 0) {

          // Only the title text is passed; the other four arguments are null in every pass.
          com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
      }
  }
  // Commit button click: forwarded to the click handler
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
      // The handler is read at click time, so the latest setClick applies, and a null handler
      // drops the tap.
      PosChoiceCoupon4VSActivity.CouponActionHandler click = mClick;
      if (click != null) {
          click.reloadCouponList();
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.title
      flag 1 (0x2L): vm.sumTips
      flag 2 (0x4L): vm.listData
      flag 3 (0x8L): vm.notifyCurrentListChanged
      flag 4 (0x10L): vm
      flag 5 (0x20L): click
      flag 6 (0x40L): null
  flag mapping end*/
}
