/*
 * Wires up LSSettingActivity's settings screen. The constructor looks up each view by id, stores
 * the ones the activity uses as fields, and attaches click listeners that forward to the
 * activity's handlers, such as exitLogin, cleanCache and checkUpdate. Each clickable view is also
 * kept in a private field here, so unbind can detach its listener after the activity's fields are
 * cleared. Binding must run on the UI thread after the layout is set, and unbind may be called
 * only once.
 */
package com.quarinex.mine.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSSettingActivity_ViewBinding implements Unbinder {
  private LSSettingActivity target;

  /**
   * Private copies of each view that got a click listener. rl_clean_cache and rl_version have no
   * activity field, so these are the only references unbind has to them.
   */
  private View addressreturnView;
  private View tvSubmitView;
  private View updatepassView;
  private View rbPushSpeakView;
  private View cleanCacheView;
  private View rlVersionView;

  @UiThread
  public LSSettingActivity_ViewBinding(LSSettingActivity target) {
    // The decor view is the search root, so every id below must be somewhere in the window's view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSSettingActivity_ViewBinding(final LSSettingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    View view;
    // findRequiredView fails with an error naming this description if the id is absent, and
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.addressreturn, "field 'addressreturn' and method 'updateAgreeReturn'");
    target.addressreturn = Utils.castView(view, R.id.addressreturn, "field 'addressreturn'", RelativeLayout.class);
    addressreturnView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before clicks are re-enabled on
    // the main thread, so a quick double tap calls updateAgreeReturn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateAgreeReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'exitLogin'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TypeFaceTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.updatepass, "field 'updatepass' and method 'updatePassWord'");
    target.updatepass = Utils.castView(view, R.id.updatepass, "field 'updatepass'", RelativeLayout.class);
    updatepassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updatePassWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_push_speak, "field 'rbPushSpeak' and method 'isReceiveNoti'");
    target.rbPushSpeak = Utils.castView(view, R.id.rb_push_speak, "field 'rbPushSpeak'", RadioButton.class);
    rbPushSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.isReceiveNoti();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TypeFaceTextView.class);
    // Only the listener is bound here; the activity gets no field for this row.
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'cleanCache'");
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'checkUpdate'");
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LSSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.titleBar = null;
    target.addressreturn = null;
    target.tvSubmit = null;
    target.updatepass = null;
    target.rbPushSpeak = null;
    target.tvVersion = null;

    // Listeners are detached through the private copies because the activity's fields were set to
    // null above.
    addressreturnView.setOnClickListener(null);
    addressreturnView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    updatepassView.setOnClickListener(null);
    updatepassView = null;
    rbPushSpeakView.setOnClickListener(null);
    rbPushSpeakView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
  }
}
