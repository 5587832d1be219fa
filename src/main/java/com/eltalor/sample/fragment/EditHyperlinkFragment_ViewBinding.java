/*
 * Binds EditHyperlinkFragment to an inflated view tree. The address and display-text inputs are
 * assigned on the fragment, and the back and OK controls get debouncing listeners that call the
 * fragment's handlers. unbind() undoes all of it once and throws if called again.
 */
package com.eltalor.sample.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalor.mricheditor.R;

public class EditHyperlinkFragment_ViewBinding implements Unbinder {
    private EditHyperlinkFragment target;

    private View viewBack;
    private View viewOk;

    /**
     * source should be the fragment's inflated root; each required lookup throws
     * IllegalStateException if its id is missing there or an EditText field finds another view
     * type.
     */
    @UiThread
    public EditHyperlinkFragment_ViewBinding(final EditHyperlinkFragment target, View source) {
        this.target = target;

        View view;
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etDisplayText = Utils.findRequiredViewAsType(source, R.id.et_display_text, "field 'etDisplayText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOK'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOK();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling this.target before the clears makes a repeat call throw rather than dereference
        // the already nulled viewBack.
        EditHyperlinkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAddress = null;
        target.etDisplayText = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
