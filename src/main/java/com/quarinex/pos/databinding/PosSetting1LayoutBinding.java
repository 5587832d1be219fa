/*
 * Base of the data binding for the POS settings layout: the concrete binding class passes the root
 * and every view to the constructor in this exact order, and the public fields then give typed
 * access to them. The two bindable variables, the view model mVm and the click proxy mClick, are
 * set through setVm and setClick, which the concrete class implements. Fragments reach the views
 * and variables only through this type.
 */
package com.quarinex.pos.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.ui.possetting.fragment.PosSetting1Fragment;
import com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosSetting1ViewModel;

/** Base binding of the POS settings page: its views in the order the binding class passes them, and its two variables. */
public abstract class PosSetting1LayoutBinding extends ViewDataBinding {
    /**
     * Each view is fixed at construction and never reassigned, so callers may keep these
     * references for as long as the binding lives.
     */
    public final TextView enableOutsideTv;
    public final FrameLayout flTitleLayout;
    public final RadioButton memberOff;
    public final RadioButton memberOn;
    public final RadioButton outsideOff;
    public final RadioButton outsideOn;
    public final RadioButton printOff;
    public final RadioButton printOn;
    public final RadioButton printTips;
    public final RadioGroup rgInsideOutside;
    public final RadioGroup rgMember;
    public final RelativeLayout printerSettingLayout;
    public final RelativeLayout rlMemberLoginKey;
    public final RadioButton salesOff;
    public final RadioButton salesOn;
    public final TextView saveButton;
    public final TextView shop;
    public final TitleBarLayout titleBar;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tv4;
    public final TextView tvContent;
    public final TextView tvEnvironmentSwitch;
    public final RadioButton tvMemberLoginNormalEnvironment;
    public final RadioButton tvMemberLoginTestEnvironment;
    public final TextView tvMemberStopUsing;
    public final TextView templateSettingLayout;
    @Bindable
    protected PosSetting1ViewModel mVm;
    /**
     * The click proxy the layout's handlers call; it stays null until setClick is called.
     */
    @Bindable
    protected PosSetting1Fragment.ClickProxy mClick;

    /**
     * The parameter order must match the order the concrete binding passes views in; swapping two
     * views of the same type would still compile but bind the wrong view. localFieldCount goes to
     * ViewDataBinding, which sizes its tracking of observed fields with it.
     */
    public PosSetting1LayoutBinding(Object bindingComponent, View root, int localFieldCount,
            TextView enableOutsideTv,
            FrameLayout flTitleLayout,
            RadioButton memberOff,
            RadioButton memberOn,
            RadioButton outsideOff,
            RadioButton outsideOn,
            RadioButton printOff,
            RadioButton printOn,
            RadioButton printTips,
            RadioGroup rgInsideOutside,
            RadioGroup rgMember,
            RelativeLayout printerSettingLayout,
            RelativeLayout rlMemberLoginKey,
            RadioButton salesOff,
            RadioButton salesOn,
            TextView saveButton,
            TextView shop,
            TitleBarLayout titleBar,
            TextView tv1,
            TextView tv2,
            TextView tv3,
            TextView tv4,
            TextView tvContent,
            TextView tvEnvironmentSwitch,
            RadioButton tvMemberLoginNormalEnvironment,
            RadioButton tvMemberLoginTestEnvironment,
            TextView tvMemberStopUsing,
            TextView templateSettingLayout) {
        super(bindingComponent, root, localFieldCount);
        this.enableOutsideTv = enableOutsideTv;
        this.flTitleLayout = flTitleLayout;
        this.memberOff = memberOff;
        this.memberOn = memberOn;
        this.outsideOff = outsideOff;
        this.outsideOn = outsideOn;
        this.printOff = printOff;
        this.printOn = printOn;
        this.printTips = printTips;
        this.rgInsideOutside = rgInsideOutside;
        this.rgMember = rgMember;
        this.printerSettingLayout = printerSettingLayout;
        this.rlMemberLoginKey = rlMemberLoginKey;
        this.salesOff = salesOff;
        this.salesOn = salesOn;
        this.saveButton = saveButton;
        this.shop = shop;
        this.titleBar = titleBar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvContent = tvContent;
        this.tvEnvironmentSwitch = tvEnvironmentSwitch;
        this.tvMemberLoginNormalEnvironment = tvMemberLoginNormalEnvironment;
        this.tvMemberLoginTestEnvironment = tvMemberLoginTestEnvironment;
        this.tvMemberStopUsing = tvMemberStopUsing;
        this.templateSettingLayout = templateSettingLayout;
    }

    /**
     * Accepts null, in which case the layout's expressions are evaluated with no view model.
     */
    public abstract void setVm(@Nullable PosSetting1ViewModel vm);

    /**
     * Accepts null like setVm; the layout's click handlers then have no proxy to call.
     */
    public abstract void setClick(@Nullable PosSetting1Fragment.ClickProxy click);
}
