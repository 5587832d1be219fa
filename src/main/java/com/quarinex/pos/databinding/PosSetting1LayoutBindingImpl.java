/*
 * Binds the POS settings screen to a PosSetting1ViewModel and a click proxy. It puts the view
 * model's title into the title bar and its print count into a text view, and it routes taps on
 * five views to the proxy. Setters and observer callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later copies and clears those bits under the lock, then refreshes only
 * the views whose bits are set. Click listeners are attached on the full pass that invalidateAll
 * marks, and each one reads mClick when tapped, so replacing the proxy needs no view update.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.VariableIds;
import callback.ClickHandler;

/**
 * The number handed to each ClickHandler together with this listener is the sourceId that
 * _internalCallbackOnClick switches on.
 */
public class PosSetting1LayoutBindingImpl extends PosSetting1LayoutBinding implements ClickHandler.Listener {

    /**
     * The layout has no included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array,
     * which are slots 8 to 31. Slots 0 to 7 hold the views this class binds or clears tags on.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.quarinex.pos.R.id.fl_title_layout, 8);
        sViewsWithIds.put(com.quarinex.pos.R.id.tv_environment_switch, 9);
        sViewsWithIds.put(com.quarinex.pos.R.id.tv1, 10);
        sViewsWithIds.put(com.quarinex.pos.R.id.shop, 11);
        sViewsWithIds.put(com.quarinex.pos.R.id.enable_outside_tv, 12);
        sViewsWithIds.put(com.quarinex.pos.R.id.rg_inside_outside, 13);
        sViewsWithIds.put(com.quarinex.pos.R.id.outside_on, 14);
        sViewsWithIds.put(com.quarinex.pos.R.id.outside_off, 15);
        sViewsWithIds.put(com.quarinex.pos.R.id.tv2, 16);
        sViewsWithIds.put(com.quarinex.pos.R.id.rg_member, 17);
        sViewsWithIds.put(com.quarinex.pos.R.id.member_on, 18);
        sViewsWithIds.put(com.quarinex.pos.R.id.member_off, 19);
        sViewsWithIds.put(com.quarinex.pos.R.id.tv_member_stop_using, 20);
        sViewsWithIds.put(com.quarinex.pos.R.id.tv3, 21);
        sViewsWithIds.put(com.quarinex.pos.R.id.sales_on, 22);
        sViewsWithIds.put(com.quarinex.pos.R.id.sales_off, 23);
        sViewsWithIds.put(com.quarinex.pos.R.id.tv4, 24);
        sViewsWithIds.put(com.quarinex.pos.R.id.print_on, 25);
        sViewsWithIds.put(com.quarinex.pos.R.id.print_off, 26);
        sViewsWithIds.put(com.quarinex.pos.R.id.print_tips, 27);
        sViewsWithIds.put(com.quarinex.pos.R.id.tv_content, 28);
        sViewsWithIds.put(com.quarinex.pos.R.id.rl_member_login_key, 29);
        sViewsWithIds.put(com.quarinex.pos.R.id.tv_member_login_normal_environment, 30);
        sViewsWithIds.put(com.quarinex.pos.R.id.tv_member_login_test_environment, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout linearRoot;
    /**
     * firstLayout (slot 2) and secondLayout (slot 4) only get click listeners. printCountText
     * (slot 5) shows vm.printCount.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout firstLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout secondLayout;
    @NonNull
    private final android.widget.TextView printCountText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    /**
     * Each callback is created once in the constructor and attached in executeBindings: 44 to
     * firstLayout, 46 to secondLayout, 45 to printerSettingLayout, 48 to saveButton and 47 to
     * templateSettingLayout.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;

    public PosSetting1LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 32 slots, one per view that this class or
        // the base class keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private PosSetting1LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: title in slot 0 and printCount in slot 1,
        // matching the cases in onFieldChange. The remaining arguments pass views to the base
        // class by slot number.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            );
        this.linearRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings. The same is done for every bound
        // view below.
        this.linearRoot.setTag(null);
        this.firstLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.firstLayout.setTag(null);
        this.secondLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.secondLayout.setTag(null);
        this.printCountText = (android.widget.TextView) bindings[5];
        this.printCountText.setTag(null);
        this.printerSettingLayout.setTag(null);
        this.saveButton.setTag(null);
        this.titleBar.setTag(null);
        this.templateSettingLayout.setTag(null);
        // Ties this binding to root so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback44 = new ClickHandler(this, 1);
        // Source numbers map to proxy calls as follows: 1 selectStore, 2 showPrintCountDialog, 3
        // openTemplateSetting, 4 openPrinterSetting and 5 saveSettings.
        mCallback48 = new ClickHandler(this, 5);
        mCallback46 = new ClickHandler(this, 3);
        mCallback45 = new ClickHandler(this, 4);
        mCallback47 = new ClickHandler(this, 2);
        // Runs after every field is set. It marks the full-refresh bit so the first
        // executeBindings attaches the listeners and reads both view model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones start value. Bit 0x10 alone
                // is enough because every mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the click bit 0x8, which executeBindings
            // never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the variable id and returns false for ids this layout does not declare. A
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (VariableIds.vm == variableId) {
            setVm((com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosSetting1ViewModel) variable);
        }
        else if (VariableIds.click == variableId) {
            setClick((com.quarinex.pos.ui.possetting.fragment.PosSetting1Fragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosSetting1ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 lies in both the title mask 0x15 and the print-count mask 0x16. A new view
            // model therefore refreshes both texts and re-registers both observers, but the
            // listeners are left as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(VariableIds.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quarinex.pos.ui.possetting.fragment.PosSetting1Fragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 is in none of executeBindings' masks. The listeners read mClick at tap time,
            // so a new proxy takes effect on the next tap.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(VariableIds.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPrintCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change notified as VariableIds._all marks the title dirty; any other field id is
     * ignored and returns false.
     */
    private boolean onChangeVmTitle(androidx.databinding.ObservableField<java.lang.String> VmTitle
            , int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as onChangeVmTitle but sets bit 0x2. For example, posting to
     * printCount sets 0x2: 0x2 & 0x15 is 0, so the title is skipped, while 0x2 & 0x16 is nonzero,
     * so only the print count text is refreshed.
     */
    private boolean onChangeVmPrintCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmPrintCount
            , int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives while views
            // are updating sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleGet = null;
        com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosSetting1ViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmPrintCount = null;
        java.lang.String vmPrintCountGetValueToString = null;
        java.lang.Integer vmPrintCountGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;

        // 0x17 covers the title, print count, vm and full-refresh bits. The click bit 0x8 on its
        // own skips every read.
        if ((dirtyFlags & 0x17L) != 0) {

                if ((dirtyFlags & 0x15L) != 0) {
                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // Runs even when vm or its title is null, so slot 0 is pointed at the current
                    // field, or at none. Changes on the field of a replaced view model then no
                    // longer mark this binding dirty.
                    updateRegistration(0, vmTitle);

                    if (vmTitle != null) {
                        // read vm.title.get()
                        vmTitleGet = vmTitle.get();
                    }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                        if (vm != null) {
                            // read vm.printCount
                            vmPrintCount = vm.getPrintCount();
                        }
                        // Points slot 1 at the current printCount LiveData in the same way.
                        updateLiveDataRegistration(1, vmPrintCount);

                        if (vmPrintCount != null) {
                            // read vm.printCount.getValue()
                            vmPrintCountGetValue = vmPrintCount.getValue();
                        }

                        // A null vm, LiveData or value leaves the text null. Otherwise an Integer
                        // 3 becomes "3".
                        if (vmPrintCountGetValue != null) {
                            // read vm.printCount.getValue().toString()
                            vmPrintCountGetValueToString = vmPrintCountGetValue.toString();
                        }
                }
        }
        // Only the full-refresh bit attaches the listeners, so a vm change alone never reattaches
        // them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.firstLayout.setOnClickListener(mCallback44);
            this.secondLayout.setOnClickListener(mCallback46);
            this.printerSettingLayout.setOnClickListener(mCallback45);
            this.saveButton.setOnClickListener(mCallback48);
            this.templateSettingLayout.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.printCountText, vmPrintCountGetValueToString);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Only the title text comes from the view model; the other four arguments are passed
            // as null.
            com.quarinex.basic.base.jetpack.binding_adapter.BindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A sourceId outside 1 to 5 matches no case and does nothing.
        switch(sourceId) {
            // Case 1 is reached from firstLayout through mCallback44.
            case 1: {
                // localize variables for thread safety
                // clickProxy
                com.quarinex.pos.ui.possetting.fragment.PosSetting1Fragment.ClickProxy clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                // A tap that arrives before setClick, or after it is set to null, is ignored.
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.selectStore();
                }
                break;
            }
            // Case 2 is reached from templateSettingLayout through mCallback47.
            case 2: {
                // localize variables for thread safety
                // clickProxy
                com.quarinex.pos.ui.possetting.fragment.PosSetting1Fragment.ClickProxy clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.showPrintCountDialog();
                }
                break;
            }
            // Case 3 is reached from secondLayout through mCallback46.
            case 3: {
                // localize variables for thread safety
                // clickProxy
                com.quarinex.pos.ui.possetting.fragment.PosSetting1Fragment.ClickProxy clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.openTemplateSetting();
                }
                break;
            }
            // Case 4 is reached from printerSettingLayout through mCallback45.
            case 4: {
                // localize variables for thread safety
                // clickProxy
                com.quarinex.pos.ui.possetting.fragment.PosSetting1Fragment.ClickProxy clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.openPrinterSetting();
                }
                break;
            }
            // Case 5 is reached from saveButton through mCallback48.
            case 5: {
                // localize variables for thread safety
                // clickProxy
                com.quarinex.pos.ui.possetting.fragment.PosSetting1Fragment.ClickProxy clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.saveSettings();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.printCount
        flag 2 (0x4L): vm
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
