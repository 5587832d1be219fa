/*
 * Binds LSHomeFragment's seven view fields from its inflated layout and releases them on unbind.
 * Every id must be present with a matching view type, or construction fails. unbind may run once:
 * it drops the target and nulls the same seven fields, so the fragment stops referencing its
 * views.
 */
package com.quarinex.home.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.home.R;

import rh.j_2;

public class LSHomeFragment_ViewBinding implements Unbinder {
    private LSHomeFragment target;

    @UiThread
    public LSHomeFragment_ViewBinding(LSHomeFragment target, View source) {
        this.target = target;

        // The title bar and the j_2 refresh container are typed fields, so the views under
        // tbl_title and srl_layout must be those classes or their subclasses.
        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", j_2.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", EmptyStateLayout.class);
        target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LSHomeFragment target = this.target;
        // A second unbind finds the target null and throws rather than silently returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tblTitle = null;
        target.rvContent = null;
        target.srlLayout = null;
        target.llRoot = null;
        target.stStateLayout = null;
        target.llTitleContent = null;
        target.rootView = null;
    }
}
