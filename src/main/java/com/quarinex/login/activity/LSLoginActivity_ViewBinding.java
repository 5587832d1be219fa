/*
 * Wires LSLoginActivity's username, password, submit and forgot-password views into its fields.
 * Clicks on submit and forgot-password are routed to toLogin and toForgetPassword. Construction
 * does all lookups in order and fails on the first missing or mistyped view. unbind may be called
 * only once: it nulls the fields and detaches both listeners so the views no longer reference the
 * activity.
 */
package com.quarinex.login.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.login.R;

public class LSLoginActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: null after unbind.
   */
  private LSLoginActivity target;

  private View submitView;

  private View forgetPasswordView;

  @UiThread
  public LSLoginActivity_ViewBinding(LSLoginActivity target) {
    // Searches the whole window by using the decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSLoginActivity_ViewBinding(final LSLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    // The description names both the field and the method, so a lookup failure points to both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'toLogin'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TypeFaceTextView.class);
    submitView = view;
    // Debounced, so rapid repeated taps do not start several logins at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toLogin();
      }
    });
    // Same pattern as submit: one view serves as both the bound field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'toForgetPassword'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TypeFaceTextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toForgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LSLoginActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.tvSubmit = null;
    target.tvForgetPassword = null;

    // Listeners are removed through the saved views because the target's fields are already null
    // by this point.
    submitView.setOnClickListener(null);
    submitView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
