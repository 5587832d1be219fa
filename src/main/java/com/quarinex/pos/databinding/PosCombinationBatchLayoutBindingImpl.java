/*
 * Binds the combination-batch screen to a PosCombinationBatchViewModel. The title feeds the title
 * bar, the list data and list-changed flag feed the recycler, and a tap on the card view calls
 * onCardClick on the PosCombinationBatchActions callback. Setters and observer callbacks only set
 * bits in mDirtyFlags and request a rebind; executeBindings copies and clears them, rereads the
 * affected fields and re-registers their observers. Bits 0x1, 0x2 and 0x4 stand for the title,
 * list-data and list-changed slots, 0x8 for vm, 0x10 for click and 0x20 for a full invalidation.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.VariableIds;

import com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosCombinationBatchSubGoods;
import com.quarinex.pos.ui.salebatch.activity.PosCombinationBatchActivity;
import com.quarinex.pos.ui.salebatch.mvvm.viewmodel.PosCombinationBatchViewModel;
import com.quarinex.pos.view.PosSearchScanView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import response.ListResponse;

import callback.ClickHandler;

public class PosCombinationBatchLayoutBindingImpl extends PosCombinationBatchLayoutBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views with ids but no binding tag fill slots 4 to 10 by id lookup; slots 0 to 3 come from
     * layout tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.fl_title_layout, 4);
        viewsWithIds.put(R.id.search_scan_view, 5);
        viewsWithIds.put(R.id.ll_main_goods_name, 6);
        viewsWithIds.put(R.id.tv_main_goods_name, 7);
        viewsWithIds.put(R.id.tv_main_goods_count, 8);
        viewsWithIds.put(R.id.line_1, 9);
        viewsWithIds.put(R.id.tv_withholding_btn, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public PosCombinationBatchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover the four tagged views and the seven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private PosCombinationBatchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable slots, matching local ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (com.quarinex.pos.view.PosSearchScanView) bindings[5]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.recyclerCateList.setTag(null);
        this.cardView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Sets only 0x20, which belongs to every branch mask, so the first pass reads all three
        // fields and attaches the card listener, the single ClickHandler with id 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags outright, since 0x20 already selects every branch.
                mDirtyFlags = 0x20L;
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
            setVm((com.quarinex.pos.ui.salebatch.mvvm.viewmodel.PosCombinationBatchViewModel) variable);
        }
        else if (VariableIds.click == variableId) {
            setClick((com.quarinex.pos.ui.salebatch.activity.PosCombinationBatchActivity.PosCombinationBatchActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.pos.ui.salebatch.mvvm.viewmodel.PosCombinationBatchViewModel Vm) {
        // 0x8 is in all three field masks (0x29, 0x2a, 0x2c), so a new or null view model makes
        // the next pass reread and re-register every slot.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(VariableIds.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quarinex.pos.ui.salebatch.activity.PosCombinationBatchActivity.PosCombinationBatchActions Click) {
        // 0x10 appears in no mask, because onCardClick is looked up from mClick at tap time.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(VariableIds.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1<<n: 0 is the title ObservableField, 1 the list data, 2 the
        // list-changed flag.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onListDataChanged((androidx.lifecycle.MutableLiveData<response.ListResponse<com.quarinex.pos.model.PosCombinationBatchSubGoods>>) object, fieldId);
            case 2 :
                return onNotifyListChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onListDataChanged(androidx.lifecycle.MutableLiveData<response.ListResponse<com.quarinex.pos.model.PosCombinationBatchSubGoods>> ListData, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNotifyListChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> NotifyListChanged, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, as in every binding here. Example: setting
        // NotifyCurrentListChanged to true sets 0x4, so only the 0x2c branches run and
        // notifyRecyclerViewListChanged receives true.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNotifyListChanged = null;
        androidx.lifecycle.LiveData<response.ListResponse<com.quarinex.pos.model.PosCombinationBatchSubGoods>> viewModelListData = null;
        java.lang.String viewModelTitleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotifyListChanged = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle1 = null;
        response.ListResponse<com.quarinex.pos.model.PosCombinationBatchSubGoods> viewModelListDataGetValue = null;
        java.lang.Boolean androidxLifecycleLiveDataBooleanViewModelNotifyListChangedGetValue = null;
        com.quarinex.pos.ui.salebatch.mvvm.viewmodel.PosCombinationBatchViewModel viewModel = mVm;

        // 0x2f covers all three field masks; a snapshot with only 0x10 skips every read and
        // update.
        if ((dirtyFlags & 0x2fL) != 0) {


            // The title is an ObservableField, so it uses updateRegistration, while the two
            // LiveData slots use updateLiveDataRegistration.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read vm.Title
                        viewModelTitle1 = viewModel.getTitle();
                    }
                    updateRegistration(0, viewModelTitle1);


                    if (viewModelTitle1 != null) {
                        // read vm.Title.get()
                        viewModelTitleGet = viewModelTitle1.get();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read vm.ListData
                        viewModelListData = viewModel.getListData();
                    }
                    updateLiveDataRegistration(1, viewModelListData);


                    if (viewModelListData != null) {
                        // read vm.ListData.getValue()
                        viewModelListDataGetValue = viewModelListData.getValue();
                    }
            }
            // safeUnbox maps a missing flag LiveData or a null value to false.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read vm.NotifyCurrentListChanged
                        viewModelNotifyListChanged = viewModel.getNotifyCurrentListChanged();
                    }
                    updateLiveDataRegistration(2, viewModelNotifyListChanged);


                    if (viewModelNotifyListChanged != null) {
                        // read vm.NotifyCurrentListChanged.getValue()
                        androidxLifecycleLiveDataBooleanViewModelNotifyListChangedGetValue = viewModelNotifyListChanged.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.NotifyCurrentListChanged.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNotifyListChanged = androidx.databinding.ViewDataBinding.safeUnbox(androidxLifecycleLiveDataBooleanViewModelNotifyListChangedGetValue);
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setBbsListData(this.recyclerCateList, viewModelListDataGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.notifyRecyclerViewListChanged(this.recyclerCateList, androidxDatabindingViewDataBindingSafeUnboxViewModelNotifyListChanged);
        }
        // A plain setOnClickListener, attached only on a full invalidation because the listener
        // object never changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.cardView.setOnClickListener(clickListener);
        }
        // Only the title is passed; actions and the remaining options are null.
        if ((dirtyFlags & 0x29L) != 0) {

            com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setTitleBar(this.titleBar, viewModelTitleGet, null, null, null, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // Reads mClick once, and a null callback makes the tap do nothing. sourceId is not checked
        // because id 1 is the only one created.
        com.quarinex.pos.ui.salebatch.activity.PosCombinationBatchActivity.PosCombinationBatchActions click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.onCardClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
