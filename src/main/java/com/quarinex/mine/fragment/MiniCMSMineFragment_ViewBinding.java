/*
 * Binds MiniCMSMineFragment's title bar, list, refresh layout and root view from the layout when
 * constructed, and sets them back to null in unbind. Each lookup throws if the view is missing or
 * not of the expected type. Here the refresh layout is found as the com.scwang RefreshLayout
 * interface, matching the fragment's field type.
 */
package com.quarinex.mine.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MiniCMSMineFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment; null means the bindings were already cleared.
     */
    private MiniCMSMineFragment target;

    @UiThread
    public MiniCMSMineFragment_ViewBinding(MiniCMSMineFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", RefreshLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiniCMSMineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any repeated unbind call throws above instead of nulling the fields
        // again.
        this.target = null;

        target.titleBar = null;
        target.rvContent = null;
        target.srlLayout = null;
        target.rootView = null;
    }
}
