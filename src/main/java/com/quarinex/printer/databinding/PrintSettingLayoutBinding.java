/*
 * Holds typed references to the views of print_setting_layout and to the bound
 * PrintSettingViewModel. An instance comes from inflate, with or without a parent, or from bind on
 * a view already inflated from that layout. Each entry point goes through DataBindingUtil's
 * default component. Setting the view model is abstract here, and getViewModel returns the
 * protected field.
 */
package com.quarinex.printer.databinding;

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
import com.quarinex.printer.R;
import com.quarinex.printer.ui.mvvm.viewmodel.PrintSettingViewModel;

/**
 * Binding for print_setting_layout: the title bar, the on / off choices (print_on, print_off),
 * the printer row (rl_ly) and the save button.
 */
public abstract class PrintSettingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flTitleLayout;
    @NonNull
    public final TextView rbOff;
    @NonNull
    public final TextView rbOn;
    @NonNull
    public final RelativeLayout rlLy;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tvContent;

    @Bindable
    protected PrintSettingViewModel mViewModel;

    /**
     * Receives each view already found in the inflated tree and stores it in the matching final
     * field; _localFieldCount is passed through to ViewDataBinding.
     */
    protected PrintSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        FrameLayout flTitleLayout, TextView rbOff, TextView rbOn, RelativeLayout rlLy,
                                        TextView tvSave, TitleBarLayout titleBar, TextView tv4, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTitleLayout = flTitleLayout;
        this.rbOff = rbOff;
        this.rbOn = rbOn;
        this.rlLy = rlLy;
        this.tvSave = tvSave;
        this.titleBar = titleBar;
        this.tv4 = tv4;
        this.tvContent = tvContent;
    }

    public abstract void setVm(@Nullable PrintSettingViewModel viewModel);

    @Nullable
    public PrintSettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PrintSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates and, when attachToRoot is true, adds the layout to root.
        return ViewDataBinding.<PrintSettingLayoutBinding>inflateInternal(inflater, R.layout.print_setting_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrintSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // parent itself.
        return ViewDataBinding.<PrintSettingLayoutBinding>inflateInternal(inflater, R.layout.print_setting_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PrintSettingLayoutBinding bind(@NonNull View view) {
        // The cast expects a view that was inflated from print_setting_layout.
        return (PrintSettingLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.print_setting_layout);
    }
}
