/*
 * Looks up LSUpdateUserInfoActivity's title bar and its et_phone field, here a ClearEditText,
 * stores them on the activity and sets them to null again on unbind; no listeners are attached.
 * Binding needs the layout already set and must run on the UI thread; unbind may run only once.
 */
package com.quarinex.mine.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSUpdateUserInfoActivity_ViewBinding implements Unbinder {
  private LSUpdateUserInfoActivity target;

  @UiThread
  public LSUpdateUserInfoActivity_ViewBinding(LSUpdateUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSUpdateUserInfoActivity_ViewBinding(LSUpdateUserInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSUpdateUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields means a repeated unbind throws rather than
    // appearing to succeed.
    this.target = null;

    target.titleBar = null;
    target.etPhone = null;
  }
}
