/*
 * Declares the abstract binding for the select_mini_progress_dialog layout. It holds final
 * references to the dialog's list, container, two buttons and title, and two bindable variables: a
 * view model and a click-action target. The static inflate and bind methods create or attach an
 * instance through ViewDataBinding. The concrete subclass supplies setVm and setClick, so that
 * setting either variable schedules a rebind of the views.
 */
package com.quarinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.common.R;
import com.quarinex.common.dialog.dialog.SelectMiniProgressDialog;
import com.quarinex.common.dialog.viewmodel.SelectMiniProgressDialogViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class SelectMiniProgressDialogBinding extends ViewDataBinding {
    @NonNull
    public final BBSRecyclerView2 recyclerView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView leftButton;
    @NonNull
    public final TextView rightButton;
    @NonNull
    public final TextView titleText;
    /**
     * Read by getVm, but change it through setVm, since only the setter marks the binding dirty
     * and requests a rebind.
     */
    @Bindable
    public SelectMiniProgressDialogViewModel vm;
    /**
     * The target whose cancel and confirm methods the left and right buttons call; while it is
     * null, presses do nothing.
     */
    @Bindable
    public SelectMiniProgressDialog.MiniProgressActions click;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
     * are assigned in order to the matching final fields.
     */
    public SelectMiniProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, BBSRecyclerView2 recyclerView, ConstraintLayout constraintLayout, TextView leftButton, TextView rightButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.constraintLayout = constraintLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
    }

    /**
     * Inflates with the default binding component; when attachToRoot is false, root only supplies
     * layout parameters and the new view is not added to it.
     */
    @NonNull
    public static SelectMiniProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectMiniProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * These overloads take an explicit component; the cast holds only when the layout resource is
     * bound to this class.
     */
    @Deprecated
    @NonNull
    public static SelectMiniProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SelectMiniProgressDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_mini_progress_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SelectMiniProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SelectMiniProgressDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_mini_progress_dialog, null, false, component);
    }

    /**
     * Wraps a view already inflated from select_mini_progress_dialog instead of inflating a new
     * one.
     */
    public static SelectMiniProgressDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectMiniProgressDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (SelectMiniProgressDialogBinding) ViewDataBinding.bind(component, view, R.layout.select_mini_progress_dialog);
    }

    @Nullable
    public SelectMiniProgressDialogViewModel getVm() {
        return vm;
    }

    /**
     * An implementation must store the value and request a rebind so that the list views follow
     * the new view model.
     */
    public abstract void setVm(@Nullable SelectMiniProgressDialogViewModel vm);

    @Nullable
    public SelectMiniProgressDialog.MiniProgressActions getClick() {
        return click;
    }

    public abstract void setClick(@Nullable SelectMiniProgressDialog.MiniProgressActions click);
}
