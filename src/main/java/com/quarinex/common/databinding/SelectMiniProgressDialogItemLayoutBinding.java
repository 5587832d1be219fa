/*
 * Declares the abstract binding for one row of the mini-progress selection list. It holds final
 * references to the row container, a square head image, a selection icon and a nickname label, and
 * one bindable AuthAppModel.Data row value. The static inflate and bind methods build or attach an
 * instance from select_mini_progress_dialog_item_layout. The concrete subclass implements setVm to
 * rebind the nickname.
 */
package com.quarinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.common.R;
import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.component.view.squareview.SquareImageView;

public abstract class SelectMiniProgressDialogItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SquareImageView headImage;
    @NonNull
    public final ImageView selectIcon;
    @NonNull
    public final TextView nickNameText;
    /**
     * The row's data; read it with getVm and change it only through setVm, which requests the
     * rebind.
     */
    @Bindable
    public AuthAppModel.Data vm;

    /**
     * The four views are stored in the order given; the subclass passes 0 for _localFieldCount
     * because it observes no LiveData.
     */
    public SelectMiniProgressDialogItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, SquareImageView headImage, ImageView selectIcon, TextView nickNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headImage = headImage;
        this.selectIcon = selectIcon;
        this.nickNameText = nickNameText;
    }

    /**
     * Builds a new row with the default component; in a list, pass the parent with attachToRoot
     * false so the row gets layout parameters without being added to the parent.
     */
    @NonNull
    public static SelectMiniProgressDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectMiniProgressDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload takes an explicit component; the cast holds only when the item layout is bound
     * to this class.
     */
    @Deprecated
    @NonNull
    public static SelectMiniProgressDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SelectMiniProgressDialogItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_mini_progress_dialog_item_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SelectMiniProgressDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SelectMiniProgressDialogItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_mini_progress_dialog_item_layout, null, false, component);
    }

    /**
     * Binds a view already inflated from the item layout instead of inflating a new one.
     */
    public static SelectMiniProgressDialogItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectMiniProgressDialogItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (SelectMiniProgressDialogItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.select_mini_progress_dialog_item_layout);
    }

    @Nullable
    public AuthAppModel.Data getVm() {
        return vm;
    }

    /**
     * The implementation sets flag 0x1 and requests a rebind; passing null clears the nickname on
     * the next pass.
     */
    public abstract void setVm(@Nullable AuthAppModel.Data vm);
}
