/*
 * Binds four views of a CMSMineFragment's layout to that fragment's fields when constructed, and
 * sets them back to null in unbind. The constructor looks up each view by id in the source view
 * and throws if one is missing or has the wrong type. unbind may run only once; a second call
 * throws.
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

import rh.RefreshLayout;

public class CMSMineFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment; null means the bindings were already cleared.
     */
    private CMSMineFragment target;

    @UiThread
    public CMSMineFragment_ViewBinding(CMSMineFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", RefreshLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CMSMineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later unbind call hits the exception above.
        this.target = null;

        target.titleBar = null;
        target.rvContent = null;
        target.srlLayout = null;
        target.rootView = null;
    }
}
