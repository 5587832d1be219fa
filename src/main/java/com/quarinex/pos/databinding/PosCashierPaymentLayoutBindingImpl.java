/*
 * Binds the cashier payment screen's views to a PosCashierPaymentViewModel and sends four view
 * clicks to a PosCashierPaymentActions callback. Setters and observer callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits, rereads
 * just the view-model properties whose bits are set, and re-registers observers on them. It then
 * pushes the values into the title bar, text views, recycler list and the visibility of the
 * pay-state and cashier-time rows. Bits 0x1 through 0x400 stand for the eleven observed fields,
 * 0x800 for the vm variable, 0x1000 for the click variable and 0x2000 for a full invalidation.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.VariableIds;

import com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.ActionList;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosCashierPaymentActivity;
import com.quarinex.pos.model.PosCashierPaymentModel;
import com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import response.ListResponse;

import callback.ClickHandler;

import app.binding.MoneyBindingAdapter;

/**
 * Serves as ClickHandler.Listener for its own four click handlers, so every click comes back
 * through _internalCallbackOnClick carrying the id the handler was built with.
 */
public class PosCashierPaymentLayoutBindingImpl extends PosCashierPaymentLayoutBinding implements ClickHandler.Listener {

    /**
     * No included layouts are mapped, so mapBindings resolves only views of this layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that have an id but no binding tag are found through this table, which maps each view
     * id to its slot in the bindings array (slots 17 to 24). Slots 0 to 16 hold the tagged views.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.ll_title_content, 17);
        viewsWithIds.put(R.id.ll_header, 18);
        viewsWithIds.put(R.id.tv_store_name_title, 19);
        viewsWithIds.put(R.id.tv_date_info, 20);
        viewsWithIds.put(R.id.tv_pay_state_title, 21);
        viewsWithIds.put(R.id.tv_pay_date_title, 22);
        viewsWithIds.put(R.id.ll_sum, 23);
        viewsWithIds.put(R.id.ll_bottom, 24);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Containers and dividers private to this class: they only receive a visibility flag or a
     * click listener here.
     */
    @NonNull
    private final LinearLayout llPayStateContainer;
    @NonNull
    private final LinearLayout llCashierTitle;
    @NonNull
    private final View dividerTop;
    @NonNull
    private final LinearLayout llCashierTimeContainer;
    @NonNull
    private final View dividerBottom;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    /**
     * Built in the constructor with ids 1 to 4: clickListener1 goes to the title row, 2 to
     * btnSettle, 3 to btnChange and 4 to btnPrint.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener4;

    /**
     * Maps the inflated tree into 25 slots, which covers the 17 tagged views and the 8 id-only
     * views from viewsWithIds.
     */
    public PosCashierPaymentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes, viewsWithIds));
    }
    private PosCashierPaymentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the count of observable slots, matching local ids 0 to 10 in onFieldChange. Each
        // bindings index must match the slot the layout assigns, or the cast hands the wrong view
        // or throws ClassCastException.
        super(bindingComponent, root, 11
            , (BBSRecyclerView2) bindings[12]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[17]
            , (TitleBarLayout) bindings[1]
            , (TypeFaceTextView) bindings[14]
            , (TypeFaceTextView) bindings[15]
            , (TypeFaceTextView) bindings[4]
            , (TypeFaceTextView) bindings[20]
            , (TypeFaceTextView) bindings[8]
            , (TextView) bindings[22]
            , (TextView) bindings[7]
            , (TextView) bindings[21]
            , (TypeFaceTextView) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[19]
            , (TextView) bindings[13]
            );
        this.llPayStateContainer = (android.widget.LinearLayout) bindings[10];
        // Clearing each tag after mapping removes the binding marker the view was found by.
        this.llPayStateContainer.setTag(null);
        this.llCashierTitle = (android.widget.LinearLayout) bindings[3];
        this.llCashierTitle.setTag(null);
        this.dividerTop = (android.view.View) bindings[5];
        this.dividerTop.setTag(null);
        this.llCashierTimeContainer = (android.widget.LinearLayout) bindings[6];
        this.llCashierTimeContainer.setTag(null);
        this.dividerBottom = (android.view.View) bindings[9];
        this.dividerBottom.setTag(null);
        this.recyclerCateList.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        this.btnSettle.setTag(null);
        this.btnChange.setTag(null);
        this.tvChoseDate.setTag(null);
        this.tvPayDate.setTag(null);
        this.tvPayState.setTag(null);
        this.btnPrint.setTag(null);
        this.tvCashierTimeTip.setTag(null);
        this.tvStoreName.setTag(null);
        this.tvAllMoney.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        clickListener3 = new ClickHandler(this, 3);
        // Each id given to a ClickHandler is the sourceId that _internalCallbackOnClick switches
        // on, so these ids and the cases there must stay paired.
        clickListener2 = new ClickHandler(this, 2);
        clickListener1 = new ClickHandler(this, 1);
        clickListener4 = new ClickHandler(this, 4);
        // Starts from the single 0x2000 bit, which selects every branch in executeBindings and is
        // the only bit that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags, because 0x2000 already belongs to every update mask,
        // so other bits would add nothing.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including 0x1000 from setClick, even though no branch in
        // executeBindings tests that bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so a caller setting
        // variables generically can tell which ones were taken.
        boolean variableSet = true;
        if (VariableIds.vm == variableId) {
            setVm((com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentViewModel) variable);
        }
        else if (VariableIds.click == variableId) {
            setClick((com.quarinex.pos.activity.PosCashierPaymentActivity.PosCashierPaymentActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentViewModel Vm) {
        // 0x800 is part of every property mask, so the next pass rereads and re-registers all
        // eleven fields from the new instance. A null view model leaves every read value null or
        // false and unregisters the old observers.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(VariableIds.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quarinex.pos.activity.PosCashierPaymentActivity.PosCashierPaymentActions Click) {
        // Only sets 0x1000, which no update branch tests: the click handlers read mClick at the
        // moment of the click, so a new callback takes effect without any view update.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(VariableIds.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id, the same slot numbers passed to updateRegistration and
        // updateLiveDataRegistration. Slot n sets bit 1<<n; for example slot 9, the list data,
        // sets 0x200. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onAllCashierMoneyChanged((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onActionsChanged((androidx.databinding.ObservableField<com.quarinex.component.view.titlebar.ActionList>) object, fieldId);
            case 2 :
                return onCashierStatusChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onNotifyListChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onCashierTimeTipChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onStoreNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChoseDateChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onCashierSettleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onListDataChanged((androidx.lifecycle.MutableLiveData<response.ListResponse<com.quarinex.pos.model.PosCashierPaymentModel>>) object, fieldId);
            case 10 :
                return onPaymentTimeChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change, VariableIds._all, marks the slot dirty. Any other fieldId returns
     * false and leaves the flags untouched.
     */
    private boolean onAllCashierMoneyChanged(androidx.lifecycle.LiveData<java.lang.Long> AllCashierMoney, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Actions is an ObservableField rather than LiveData, observed through updateRegistration; a
     * whole-value set on it still arrives here as _all.
     */
    private boolean onActionsChanged(androidx.databinding.ObservableField<com.quarinex.component.view.titlebar.ActionList> Actions, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCashierStatusChanged(androidx.lifecycle.LiveData<java.lang.String> CashierStatus, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onNotifyListChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> NotifyListChanged, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCashierTimeTipChanged(androidx.lifecycle.MutableLiveData<java.lang.String> CashierTimeTip, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChoseDateChanged(androidx.lifecycle.LiveData<java.lang.String> ChoseDateStr, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onStoreNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> StoreName, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onCashierSettleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> CashierSettle, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onPaymentTimeChanged(androidx.lifecycle.LiveData<java.lang.String> PaymentTime, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onListDataChanged(androidx.lifecycle.MutableLiveData<response.ListResponse<com.quarinex.pos.model.PosCashierPaymentModel>> ListData, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags under the lock, so changes that arrive while views are being
        // updated set fresh bits for another pass instead of being lost. Example: a new
        // CashierStatus value sets 0x4, so only the 0x2804 branches run, rereading CashierStatus
        // and re-setting the tvPayState text.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all branches in one pass use the same view-model reference.
        com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentViewModel viewModel = mVm;
        java.lang.Long viewModelAllCashierMoneyGetValue = null;
        com.quarinex.component.view.titlebar.ActionList viewModelActionsGet = null;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelCashierStatusGetValue = null;
        boolean viewModelNotifyListChangedSafeUnbox = false;
        java.lang.String viewModelCashierTimeTipGetValue = null;
        boolean hasCashierTimeTip = false;
        java.lang.String viewModelStoreNameGetValue = null;
        java.lang.String viewModelChoseDateStrGetValue = null;
        boolean viewModel收银缴款结班SafeUnbox = false;
        boolean viewModel收银缴款结班Inverse = false;
        response.ListResponse<com.quarinex.pos.model.PosCashierPaymentModel> viewModelListDataGetValue = null;
        java.lang.String viewModel缴款时间GetValue = null;

        // 0x2fff is the union of all property masks; a snapshot holding only 0x1000 reads nothing
        // here.
        if ((dirtyFlags & 0x2fffL) != 0) {


            // Each branch re-registers its slot even when the view model is null, which drops the
            // observer left on a previous view model's field.
            if ((dirtyFlags & 0x2801L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Long> viewModelAllCashierMoney = null;

                    if (viewModel != null) {
                        // read vm.AllCashierMoney
                        viewModelAllCashierMoney = viewModel.getAllCashierMoney();
                    }
                    // Registering slot 0 makes a later change on this LiveData call
                    // onFieldChange(0, ...). LiveData slots report changes only once the binding
                    // has a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelAllCashierMoney);


                    if (viewModelAllCashierMoney != null) {
                        // read vm.AllCashierMoney.getValue()
                        viewModelAllCashierMoneyGetValue = viewModelAllCashierMoney.getValue();
                    }
            }
            // Actions and Title share one mask and one branch because both feed the single
            // setTitleBar call, so a change to either rereads both.
            if ((dirtyFlags & 0x2822L) != 0) {
                    androidx.databinding.ObservableField<com.quarinex.component.view.titlebar.ActionList> viewModelActions = null;
                    androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;

                    if (viewModel != null) {
                        // read vm.Actions
                        viewModelActions = viewModel.getActions();
                        // read vm.Title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(1, viewModelActions);
                    updateLiveDataRegistration(5, viewModelTitle);


                    if (viewModelActions != null) {
                        // read vm.Actions.get()
                        viewModelActionsGet = viewModelActions.get();
                    }
                    if (viewModelTitle != null) {
                        // read vm.Title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x2804L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelCashierStatus = null;

                    if (viewModel != null) {
                        // read vm.CashierStatus
                        viewModelCashierStatus = viewModel.getCashierStatus();
                    }
                    updateLiveDataRegistration(2, viewModelCashierStatus);


                    if (viewModelCashierStatus != null) {
                        // read vm.CashierStatus.getValue()
                        viewModelCashierStatusGetValue = viewModelCashierStatus.getValue();
                    }
            }
            // safeUnbox turns a missing LiveData or a null value into false before it reaches the
            // recycler.
            if ((dirtyFlags & 0x2808L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNotifyListChanged = null;

                    if (viewModel != null) {
                        // read vm.NotifyCurrentListChanged
                        viewModelNotifyListChanged = viewModel.getNotifyCurrentListChanged();
                    }
                    updateLiveDataRegistration(3, viewModelNotifyListChanged);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.NotifyCurrentListChanged.getValue())
                    viewModelNotifyListChangedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNotifyListChanged != null ? viewModelNotifyListChanged.getValue() : null);
            }
            // The tip view's visibility flag is true only for a non-null value; an empty string
            // still counts as present.
            if ((dirtyFlags & 0x2810L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelCashierTimeTip = null;

                    if (viewModel != null) {
                        // read vm.CashierTimeTip
                        viewModelCashierTimeTip = viewModel.getCashierTimeTip();
                    }
                    updateLiveDataRegistration(4, viewModelCashierTimeTip);


                    if (viewModelCashierTimeTip != null) {
                        // read vm.CashierTimeTip.getValue()
                        viewModelCashierTimeTipGetValue = viewModelCashierTimeTip.getValue();
                    }

                    // read vm.CashierTimeTip.getValue() != null
                    hasCashierTimeTip = viewModelCashierTimeTipGetValue != null;
            }
            if ((dirtyFlags & 0x2840L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelStoreName = null;

                    if (viewModel != null) {
                        // read vm.StoreName
                        viewModelStoreName = viewModel.getStoreName();
                    }
                    updateLiveDataRegistration(6, viewModelStoreName);


                    if (viewModelStoreName != null) {
                        // read vm.StoreName.getValue()
                        viewModelStoreNameGetValue = viewModelStoreName.getValue();
                    }
            }
            if ((dirtyFlags & 0x2880L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelChoseDateStr = null;

                    if (viewModel != null) {
                        // read vm.ChoseDateStr
                        viewModelChoseDateStr = viewModel.getChoseDateStr();
                    }
                    updateLiveDataRegistration(7, viewModelChoseDateStr);


                    if (viewModelChoseDateStr != null) {
                        // read vm.ChoseDateStr.getValue()
                        viewModelChoseDateStrGetValue = viewModelChoseDateStr.getValue();
                    }
            }
            // One boolean drives four views. True gives true to llPayStateContainer and
            // dividerBottom; false or null gives true to dividerTop and llCashierTimeContainer.
            if ((dirtyFlags & 0x2900L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModel收银缴款结班 = null;

                    if (viewModel != null) {
                        // read vm.收银缴款结班
                        viewModel收银缴款结班 = viewModel.get收银缴款结班();
                    }
                    updateLiveDataRegistration(8, viewModel收银缴款结班);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.收银缴款结班.getValue())
                    viewModel收银缴款结班SafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModel收银缴款结班 != null ? viewModel收银缴款结班.getValue() : null);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.收银缴款结班.getValue())
                    viewModel收银缴款结班Inverse = !viewModel收银缴款结班SafeUnbox;
            }
            if ((dirtyFlags & 0x2a00L) != 0) {
                    androidx.lifecycle.LiveData<response.ListResponse<com.quarinex.pos.model.PosCashierPaymentModel>> viewModelListData = null;

                    if (viewModel != null) {
                        // read vm.ListData
                        viewModelListData = viewModel.getListData();
                    }
                    updateLiveDataRegistration(9, viewModelListData);


                    if (viewModelListData != null) {
                        // read vm.ListData.getValue()
                        viewModelListDataGetValue = viewModelListData.getValue();
                    }
            }
            if ((dirtyFlags & 0x2c00L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModel缴款时间 = null;

                    if (viewModel != null) {
                        // read vm.缴款时间
                        viewModel缴款时间 = viewModel.get缴款时间();
                    }
                    updateLiveDataRegistration(10, viewModel缴款时间);


                    if (viewModel缴款时间 != null) {
                        // read vm.缴款时间.getValue()
                        viewModel缴款时间GetValue = viewModel缴款时间.getValue();
                    }
            }
        }
        // View updates run only for bits in the snapshot. In one pass, the list-changed notice is
        // applied before the new list data.
        if ((dirtyFlags & 0x2808L) != 0) {

            com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.notifyRecyclerViewListChanged(this.recyclerCateList, viewModelNotifyListChangedSafeUnbox);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {

            com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setBbsListData(this.recyclerCateList, viewModelListDataGetValue);
        }
        if ((dirtyFlags & 0x2900L) != 0) {

            BindingAdapters.setVisibility(this.llPayStateContainer, viewModel收银缴款结班SafeUnbox, false);
            BindingAdapters.setVisibility(this.dividerTop, viewModel收银缴款结班Inverse, false);
            BindingAdapters.setVisibility(this.llCashierTimeContainer, viewModel收银缴款结班Inverse, false);
            BindingAdapters.setVisibility(this.dividerBottom, viewModel收银缴款结班SafeUnbox, false);
        }
        // Only a full invalidation attaches the listeners through setDebouncedClickListener, and
        // the constructor triggers it; the listener objects never change, so later passes skip
        // this.
        if ((dirtyFlags & 0x2000L) != 0) {

            BindingAdapters.setDebouncedClickListener(this.llCashierTitle, clickListener1);
            BindingAdapters.setDebouncedClickListener(this.btnSettle, clickListener2);
            BindingAdapters.setDebouncedClickListener(this.btnChange, clickListener3);
            BindingAdapters.setDebouncedClickListener(this.btnPrint, clickListener4);
        }
        if ((dirtyFlags & 0x2822L) != 0) {

            // The title bar receives only the title and actions; the three trailing arguments are
            // always null for this layout.
            com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setTitleBar(this.titleBar, viewModelTitleGetValue, viewModelActionsGet, null, null, null);
        }
        if ((dirtyFlags & 0x2880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChoseDate, viewModelChoseDateStrGetValue);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayDate, viewModel缴款时间GetValue);
        }
        if ((dirtyFlags & 0x2804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayState, viewModelCashierStatusGetValue);
        }
        if ((dirtyFlags & 0x2810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCashierTimeTip, viewModelCashierTimeTipGetValue);
            BindingAdapters.setVisibility(this.tvCashierTimeTip, hasCashierTimeTip, false);
        }
        if ((dirtyFlags & 0x2840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreName, viewModelStoreNameGetValue);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            // The Long may be null when the view model or its value is missing, and it is handed
            // to MoneyBindingAdapter as is.
            MoneyBindingAdapter.bindMoneySum(this.tvAllMoney, viewModelAllCashierMoneyGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Each case copies mClick into a local so the null check and the call use the same
        // reference, and it does nothing when no callback is set. The mapping is: 1 title row to
        // showDatePicker, 2 btnSettle to requestData, 3 btnChange to openChangePage, 4 btnPrint to
        // finishPage.
        switch (sourceId) {
            case 1: {
                com.quarinex.pos.activity.PosCashierPaymentActivity.PosCashierPaymentActions click = mClick;
                if (click != null) {
                    click.showDatePicker();
                }
                break;
            }
            case 2: {
                com.quarinex.pos.activity.PosCashierPaymentActivity.PosCashierPaymentActions click = mClick;
                if (click != null) {
                    click.requestData();
                }
                break;
            }
            case 3: {
                com.quarinex.pos.activity.PosCashierPaymentActivity.PosCashierPaymentActions click = mClick;
                if (click != null) {
                    click.openChangePage();
                }
                break;
            }
            case 4: {
                com.quarinex.pos.activity.PosCashierPaymentActivity.PosCashierPaymentActions click = mClick;
                if (click != null) {
                    click.finishPage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
