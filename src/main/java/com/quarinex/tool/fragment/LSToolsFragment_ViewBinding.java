/*
 * Binds five views from the given root view to LSToolsFragment's fields on construction, and
 * unbind() sets those fields back to null. It only assigns fields and sets no listeners. Each
 * lookup fails if its id is missing or the view has the wrong type. unbind clears target before
 * nulling the fields, so it works once and a repeat call throws IllegalStateException.
 */
package com.quarinex.tool.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.module_tool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LSToolsFragment_ViewBinding implements Unbinder {
  private LSToolsFragment target;

  /**
   * There is no single-argument constructor here, so the caller must supply the fragment's
   * inflated view as source.
   */
  @UiThread
  public LSToolsFragment_ViewBinding(LSToolsFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mStateeLayout = Utils.findRequiredViewAsType(source, R.id.error_view_rl, "field 'mStateeLayout'", StateLayout.class);
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSToolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTabLayout = null;
    target.mStateeLayout = null;
    target.tblTitle = null;
  }
}
