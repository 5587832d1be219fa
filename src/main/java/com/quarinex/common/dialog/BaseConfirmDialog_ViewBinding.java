/*
 * Binds a BaseConfirmDialog's title, message, divider and two button fields to views found by id
 * under a source view. It routes clicks on both buttons to the dialog's single onViewClicked,
 * which must tell them apart by the clicked view. The constructor does all lookup and wiring at
 * once; unbind reverses it and may run only once.
 */
package com.quarinex.common.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.common.R;

public class BaseConfirmDialog_ViewBinding implements Unbinder {
    private BaseConfirmDialog target;

    /**
     * These are kept so unbind can still detach the click listeners after the dialog's own fields
     * have been cleared.
     */
    private View cancelView;
    private View confirmView;

    @UiThread
    public BaseConfirmDialog_ViewBinding(final BaseConfirmDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.vLine = Utils.findRequiredView(source, R.id.line, "field 'vLine'");
        View view;
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseConfirmDialog target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMessage = null;
        target.vLine = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
