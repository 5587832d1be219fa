/*
 * Declares the developer layout's binding. It exposes the proxy section view publicly and keeps
 * the vm and handler variables in protected fields, with abstract setters for them and getters
 * that return what was last set.
 */
package com.daldenia.app.developer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.developer.ui.activity.DeveloperActivity;
import com.daldenia.app.developer.ui.mvvm.viewmodel.DeveloperViewModel;

/**
 * Binding of layout developer_layout (what the data-binding compiler makes of it): the proxy
 * section and the two variables vm and handler.
 */
public abstract class DeveloperLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clProxy;

    @Bindable
    protected DeveloperViewModel mVm;

    @Bindable
    protected DeveloperActivity.ActionHandler mHandler;

    /**
     * localFieldCount is the number of observable slots the subclass watches;
     * DeveloperLayoutBindingImpl passes 4.
     */
    protected DeveloperLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clProxy) {
        super(bindingComponent, root, localFieldCount);
        this.clProxy = clProxy;
    }

    /**
     * The subclass stores the value and schedules a rebind.
     */
    public abstract void setVm(@Nullable DeveloperViewModel vm);

    public abstract void setHandler(@Nullable DeveloperActivity.ActionHandler handler);

    /**
     * Null until setVm is called, and again after setVm(null).
     */
    @Nullable
    public DeveloperViewModel getVm() {
        return mVm;
    }

    @Nullable
    public DeveloperActivity.ActionHandler getHandler() {
        return mHandler;
    }
}
