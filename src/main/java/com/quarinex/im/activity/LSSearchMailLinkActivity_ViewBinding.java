/*
 * Binds the single search input of LSSearchMailLinkActivity. The constructor finds the
 * ClearEditText with id search_con under the root view and assigns it to searchCon, and unbind()
 * sets that field back to null.
 */
package com.quarinex.im.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.im.R;

public class LSSearchMailLinkActivity_ViewBinding implements Unbinder {
  private LSSearchMailLinkActivity target;

  @UiThread
  public LSSearchMailLinkActivity_ViewBinding(LSSearchMailLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSSearchMailLinkActivity_ViewBinding(LSSearchMailLinkActivity target, View source) {
    this.target = target;

    target.searchCon = Utils.findRequiredViewAsType(source, R.id.search_con, "field 'searchCon'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSSearchMailLinkActivity target = this.target;
    // Throws on a repeated unbind() because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCon = null;
  }
}
