/*
 * Connects a BaseErrorDialog's icon and message fields to views in its layout, and makes the close
 * icon dismiss the dialog through dismissAllowingStateLoss. unbind clears these links and may be
 * called only once.
 */
package com.quarinex.common.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.common.R;

public class BaseErrorDialog_ViewBinding implements Unbinder {
    private BaseErrorDialog target;

    /**
     * The close icon has no field on the dialog, so this is the only reference unbind can use to
     * remove its listener.
     */
    private View closeView;

    @UiThread
    public BaseErrorDialog_ViewBinding(final BaseErrorDialog target, View source) {
        this.target = target;

        target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_error_icon, "field 'iconView'", ImageView.class);
        target.messageView = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'messageView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'dismissAllowingStateLoss'");
        closeView = view;
        // The debouncing listener ignores a click that arrives right after one it has just
        // handled, so a quick double tap does not dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseErrorDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconView = null;
        target.messageView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
