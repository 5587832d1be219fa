/*
 * Looks up the title bar, pinned-section list and quick scroll bar by id in the activity's view
 * tree and stores them in the activity's fields, and unbind() later nulls those fields. The
 * one-argument constructor searches from the window's decor view, and the binding holds the target
 * until unbind() clears it.
 */
package com.quarinex.im.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.common.view.headlistview.PinnedSectionListView;
import com.quarinex.common.view.headlistview.QuickScrollBar;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;

public class LSLinkManActivity_ViewBinding implements Unbinder {
  private LSLinkManActivity target;

  @UiThread
  public LSLinkManActivity_ViewBinding(LSLinkManActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSLinkManActivity_ViewBinding(LSLinkManActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.memberList = Utils.findRequiredViewAsType(source, R.id.pinnedSectionListView, "field 'memberList'", PinnedSectionListView.class);
    target.quickScrollBar = Utils.findRequiredViewAsType(source, R.id.quickbar, "field 'quickScrollBar'", QuickScrollBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSLinkManActivity target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.memberList = null;
    target.quickScrollBar = null;
  }
}
