/*
 * Butter Knife view binding for BaseCmsFragment: the constructor looks up five required views by
 * id in the given source view (title bar, list, refresh layout, empty-state layout and root group)
 * and assigns them to the fragment's fields, while unbind nulls those fields and the target. Only
 * the two-argument constructor exists, so the caller must supply the fragment's inflated view.
 */
package com.quarinex.common.cms.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.common.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import refresh.RefreshLayout;

public class BaseCmsFragment_ViewBinding implements Unbinder {
  private BaseCmsFragment target;

  @UiThread
  public BaseCmsFragment_ViewBinding(BaseCmsFragment target, View source) {
    this.target = target;

    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", RefreshLayout.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", EmptyStateLayout.class);
    // The rl_root view is bound as a plain ViewGroup, so any group type in the layout passes the
    // type check.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCmsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a second unbind throws at the check above instead of clearing again.
    this.target = null;

    target.tblTitle = null;
    target.rvContent = null;
    target.srlLayout = null;
    target.stStateLayout = null;
    target.rootView = null;
  }
}
