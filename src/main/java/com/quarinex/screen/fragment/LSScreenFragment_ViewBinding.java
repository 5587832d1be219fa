/*
 * Butter Knife binding for LSScreenFragment. The constructor looks up the required title_bar view
 * in the given root and assigns it to titleBar, and unbind clears that field. A second unbind call
 * throws, because the first call already set the fragment reference to null.
 */
package com.quarinex.screen.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.screen.R;

public class LSScreenFragment_ViewBinding implements Unbinder {
  private LSScreenFragment fragment;

  @UiThread
  public LSScreenFragment_ViewBinding(LSScreenFragment fragment, View source) {
    this.fragment = fragment;

    // Throws with the quoted field name if the view is missing or is not a TitleBarLayout.
    fragment.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSScreenFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.titleBar = null;
  }
}
