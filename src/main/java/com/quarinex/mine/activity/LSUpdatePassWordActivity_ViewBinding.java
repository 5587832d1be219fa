/*
 * Binds LSUpdatePassWordActivity's phone, new-password and confirm-password fields and its submit
 * button. The constructor adds one TextWatcher per field, each passing every text event to the
 * same three activity methods, plus a click listener that calls submitPasswordChange. Each watcher
 * and its view are kept in private fields because removal needs the exact object that was added.
 * unbind clears the activity's fields first, then uses these copies to detach the watchers and the
 * listener. Binding must run on the UI thread after the layout is set, and unbind works only once.
 */
package com.quarinex.mine.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSUpdatePassWordActivity_ViewBinding implements Unbinder {
  private LSUpdatePassWordActivity target;

  /**
   * Each view is paired with the watcher added to it. A different TextWatcher object would not
   * remove this one, so the instance itself must be kept until unbind.
   */
  private View etPhoneView;
  private TextWatcher etPhoneWatcher;
  private View etNewPassView;
  private TextWatcher etNewPassWatcher;
  private View etEnsurePassView;
  private TextWatcher etEnsurePassWatcher;
  private View tvSubmitView;

  @UiThread
  public LSUpdatePassWordActivity_ViewBinding(LSUpdatePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSUpdatePassWordActivity_ViewBinding(final LSUpdatePassWordActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'phoneEditText', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.phoneEditText = Utils.castView(view, R.id.et_phone, "field 'phoneEditText'", ClearEditText.class);
    etPhoneView = view;
    // All three watchers forward to the same activity methods and pass no id for the field that
    // fired. For one character typed at index 3, the view calls beforeTextChanged(s, 3, 0, 1),
    // then onTextChanged(s, 3, 0, 1), then afterTextChanged(s).
    etPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_pass, "field 'newPassEditText', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.newPassEditText = Utils.castView(view, R.id.et_new_pass, "field 'newPassEditText'", ClearEditText.class);
    etNewPassView = view;
    etNewPassWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etNewPassWatcher);
    view = Utils.findRequiredView(source, R.id.et_ensure_pass, "field 'ensurePassEditText', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.ensurePassEditText = Utils.castView(view, R.id.et_ensure_pass, "field 'ensurePassEditText'", ClearEditText.class);
    etEnsurePassView = view;
    etEnsurePassWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etEnsurePassWatcher);
    // tv_submit clicks go through DebouncingOnClickListener, so a second tap before clicks are
    // re-enabled on the main thread does not call submitPasswordChange again.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submitView' and method 'submitPasswordChange'");
    target.submitView = Utils.castView(view, R.id.tv_submit, "field 'submitView'", TypeFaceTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitPasswordChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LSUpdatePassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw before it reaches the removals below,
    // whose private fields would by then be null.
    this.target = null;

    target.titleBar = null;
    target.phoneEditText = null;
    target.newPassEditText = null;
    target.ensurePassEditText = null;
    target.submitView = null;

    ((TextView)etPhoneView).removeTextChangedListener(etPhoneWatcher);
    etPhoneWatcher = null;
    etPhoneView = null;
    ((TextView)etNewPassView).removeTextChangedListener(etNewPassWatcher);
    etNewPassWatcher = null;
    etNewPassView = null;
    ((TextView)etEnsurePassView).removeTextChangedListener(etEnsurePassWatcher);
    etEnsurePassWatcher = null;
    etEnsurePassView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
