/*
 * Fills the preview fragment's title bar, root group, list and state layout fields from the view
 * tree passed in, and nulls them in unbind. Only the two-argument constructor exists, so the
 * caller must supply the fragment's inflated view. Any required id that is missing or of the wrong
 * type makes construction throw.
 */
package com.quarinex.decoration.theme.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class DecorationPreviewFragment_ViewBinding implements Unbinder {
  private DecorationPreviewFragment target;

  @UiThread
  public DecorationPreviewFragment_ViewBinding(DecorationPreviewFragment target, View source) {
    this.target = target;

    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    // rl_root only has to be some ViewGroup, so its layout type can change without touching this
    // binding.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootView'", ViewGroup.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", EmptyStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tblTitle = null;
    target.rootView = null;
    target.rvContent = null;
    target.stStateLayout = null;
  }
}
