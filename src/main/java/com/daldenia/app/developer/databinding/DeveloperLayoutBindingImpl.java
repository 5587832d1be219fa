/*
 * Wires developer_layout's views to the view model and the handler. Setting any variable or
 * changing any watched value marks the binding dirty and requests a rebind. executeBindings then
 * reads every value again and writes all the views at once, watching four observables in slots 0
 * to 3.
 */
package com.daldenia.app.developer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.daldenia.app.developer.R;
import com.daldenia.app.developer.ui.activity.DeveloperActivity;
import com.daldenia.app.developer.ui.mvvm.viewmodel.DeveloperViewModel;

import binding.VariableIds;

/**
 * developer_layout's bindings: title = vm.title, host line = vm.name, the debug and proxy boxes =
 * vm.envOpen / vm.proxyOpen; their clicks and the two demo rows call the handler.
 */
public class DeveloperLayoutBindingImpl extends DeveloperLayoutBinding {

    /**
     * Puts cl_proxy's view in slot 7 of the bindings array, where the constructor reads it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_proxy, 7);
    }

    private final TextView title;
    private final TextView host;
    private final CheckBox env;
    private final CheckBox proxy;
    private final TextView jsDemo;
    private final TextView lkuiDemo;
    private boolean dirty = true;

    public DeveloperLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of that array, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DeveloperLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, matching the four registration slots used in executeBindings.
        super(bindingComponent, root, 4, (ConstraintLayout) bindings[7]);
        title = (TextView) bindings[1];
        host = (TextView) bindings[2];
        env = (CheckBox) bindings[3];
        proxy = (CheckBox) bindings[4];
        jsDemo = (TextView) bindings[5];
        lkuiDemo = (TextView) bindings[6];
        setRootTag(root);
        // Starts dirty and asks for a rebind, so the views get their first values without a caller
        // asking.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids come from VariableIds; any other id, e.g. click (2), returns false and changes
        // nothing.
        if (VariableIds.vm == variableId) {
            setVm((DeveloperViewModel) variable);
        } else if (VariableIds.handler == variableId) {
            setHandler((DeveloperActivity.ActionHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable DeveloperViewModel vm) {
        mVm = vm;
        // Any variable change rebinds every view, not just the views that use it.
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable DeveloperActivity.ActionHandler handler) {
        mHandler = handler;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Whichever slot fired, the whole layout is rebound; true tells the base class that the
        // change counts.
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before reading, so a change that arrives during binding sets it again and
        // schedules another pass.
        dirty = false;
        DeveloperViewModel vm = mVm;
        final DeveloperActivity.ActionHandler handler = mHandler;
        ObservableField<String> titleField = vm == null ? null : vm.getTitle();
        MutableLiveData<String> name = vm == null ? null : vm.getName();
        MutableLiveData<Boolean> envOpen = vm == null ? null : vm.getEnvOpen();
        MutableLiveData<Boolean> proxyOpen = vm == null ? null : vm.getProxyOpen();
        // Registration slots 0 to 3 follow the localFieldCount of 4; a null value leaves its slot
        // watching nothing, as happens when vm is null.
        updateRegistration(0, titleField);
        updateLiveDataRegistration(1, name);
        updateLiveDataRegistration(2, envOpen);
        updateLiveDataRegistration(3, proxyOpen);
        title.setText(titleField == null ? null : titleField.get());
        host.setText(name == null ? null : name.getValue());
        // safeUnbox turns a missing value into false, so a box is checked only when its LiveData
        // holds true.
        env.setChecked(envOpen != null && safeUnbox(envOpen.getValue()));
        proxy.setChecked(proxyOpen != null && safeUnbox(proxyOpen.getValue()));
        // Listeners are rebuilt on every pass around the handler read at its start; a null handler
        // clears all four click listeners.
        env.setOnClickListener(handler == null ? null : v -> handler.triggerAction());
        proxy.setOnClickListener(handler == null ? null : v -> handler.triggerOtherAction());
        jsDemo.setOnClickListener(handler == null ? null : v -> handler.openJsDemo());
        lkuiDemo.setOnClickListener(handler == null ? null : v -> handler.openLkuiDemo());
    }
}
