/*
 * Binds the forget-password screen's views to fields of its activity and sends taps on the
 * verification-code button and the submit view to the activity's getCheckCode and
 * submitNewPassword methods. The constructor finds each view by id under the source view, then
 * sets the fields and click listeners. unbind later clears those same fields and listeners, and a
 * second call throws because the target is already gone.
 */
package com.quarinex.login.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.common.view.countdown.CountDownButton;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.login.R;

public class LSForgetPassWordActivity_ViewBinding implements Unbinder {
  private LSForgetPassWordActivity target;

  /**
   * Kept only so unbind can take the click listener back off the code button's view.
   */
  private View getCheckView;

  private View submitView;

  @UiThread
  public LSForgetPassWordActivity_ViewBinding(LSForgetPassWordActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSForgetPassWordActivity_ViewBinding(final LSForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneInput'", ClearEditText.class);
    target.checkCodeInput = Utils.findRequiredViewAsType(source, R.id.et_check_message, "field 'checkCodeInput'", ClearEditText.class);
    target.newPassInput = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'newPassInput'", ClearEditText.class);
    target.ensurePassInput = Utils.findRequiredViewAsType(source, R.id.et_ensure_pass, "field 'ensurePassInput'", ClearEditText.class);
    // The view is fetched once and then cast, because it serves both as the checkCodeButton field
    // and as the click source; the description string goes into the error if the view is missing
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_getVerCode, "field 'checkCodeButton' and method 'getCheckCode'");
    target.checkCodeButton = Utils.castView(view, R.id.tv_getVerCode, "field 'checkCodeButton'", CountDownButton.class);
    getCheckView = view;
    // The debouncing listener ignores a click that comes too soon after one it has just handled,
    // so a quick double tap calls getCheckCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getCheckCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitNewPassword'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submitNewPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LSForgetPassWordActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.phoneInput = null;
    target.checkCodeInput = null;
    target.newPassInput = null;
    target.ensurePassInput = null;
    target.checkCodeButton = null;

    // Removing the listeners matters because each anonymous listener holds the activity, and
    // otherwise it would stay reachable through these views.
    getCheckView.setOnClickListener(null);
    getCheckView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
