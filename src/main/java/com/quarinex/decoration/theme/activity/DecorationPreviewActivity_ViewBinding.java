/*
 * Fills the preview activity's title bar, tab strip and view pager fields from a view tree and
 * clears them again in unbind. The one-argument constructor looks in the activity's window, so it
 * must follow setting the content view. A missing or mistyped view makes construction throw.
 */
package com.quarinex.decoration.theme.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class DecorationPreviewActivity_ViewBinding implements Unbinder {
  private DecorationPreviewActivity target;

  @UiThread
  public DecorationPreviewActivity_ViewBinding(DecorationPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationPreviewActivity_ViewBinding(DecorationPreviewActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationPreviewActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of silently running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
