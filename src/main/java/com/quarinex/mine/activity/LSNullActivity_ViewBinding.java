/*
 * Finds LSNullActivity's title bar in its layout and stores it in the activity's titleBar field,
 * then clears that field on unbind. Binding must run after the layout is set, and unbind works
 * only once.
 */
package com.quarinex.mine.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSNullActivity_ViewBinding implements Unbinder {
  private LSNullActivity target;

  @UiThread
  public LSNullActivity_ViewBinding(LSNullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSNullActivity_ViewBinding(LSNullActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSNullActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
