/*
 * Binds a SampleRecyclerActivity's title bar, list, search box and indicator fields to views by
 * id, and connects eight buttons to the activity's onViewClicked, which tells them apart by view
 * id. The constructor does all lookups in a fixed order and throws at the first missing or
 * mistyped view. unbind detaches every listener, clears every reference and may run only once.
 */
package com.quarinex.common.sample.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.common.R;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.component.view.titlebar.TitleBarLayout;

public class SampleRecyclerActivity_ViewBinding implements Unbinder {
    private SampleRecyclerActivity target;

    /**
     * The eight buttons have no fields on the activity, so these references are the only way
     * unbind can reach them to remove their listeners.
     */
    private View addOneView;
    private View addAllView;
    private View removeView;
    private View modifyView;
    private View addHeaderView;
    private View removeHeaderView;
    private View addFooterView;
    private View removeFooterView;

    @UiThread
    public SampleRecyclerActivity_ViewBinding(SampleRecyclerActivity target) {
        // With no source given, lookups start from the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SampleRecyclerActivity_ViewBinding(final SampleRecyclerActivity target, View source) {
        this.target = target;

        // The quoted text in each lookup names the field or method in the exception raised when
        // the view is missing or of another class.
        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        View view;
        // This block and the seven below follow one pattern: find the view, keep it for unbind,
        // and set a debouncing listener that forwards the clicked view.
        view = Utils.findRequiredView(source, R.id.add_one, "method 'onViewClicked'");
        addOneView = view;
        // Debouncing ignores a click that arrives right after one it has just handled, so a rapid
        // repeat tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_all, "method 'onViewClicked'");
        addAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.remove, "method 'onViewClicked'");
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify, "method 'onViewClicked'");
        modifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_header, "method 'onViewClicked'");
        addHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.remove_header, "method 'onViewClicked'");
        removeHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_footer, "method 'onViewClicked'");
        addFooterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.remove_footer, "method 'onViewClicked'");
        removeFooterView = view;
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
        SampleRecyclerActivity target = this.target;
        // Clearing target first makes a second call throw instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's four view fields are null after this, so any use of them must come before
        // unbind.
        target.tblTitle = null;
        target.rvContent = null;
        target.edtSearch = null;
        target.indicator = null;

        // Each listener is removed before its reference is dropped, because once the reference is
        // cleared that view can no longer be reached.
        addOneView.setOnClickListener(null);
        addOneView = null;
        addAllView.setOnClickListener(null);
        addAllView = null;
        removeView.setOnClickListener(null);
        removeView = null;
        modifyView.setOnClickListener(null);
        modifyView = null;
        addHeaderView.setOnClickListener(null);
        addHeaderView = null;
        removeHeaderView.setOnClickListener(null);
        removeHeaderView = null;
        addFooterView.setOnClickListener(null);
        addFooterView = null;
        removeFooterView.setOnClickListener(null);
        removeFooterView = null;
    }
}
