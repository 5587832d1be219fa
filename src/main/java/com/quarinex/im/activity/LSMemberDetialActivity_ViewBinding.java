package com.quarinex.im.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;

/**
 * Binds the member detail views and wires the call and submit clicks to the activity's methods.
 */
public class LSMemberDetialActivity_ViewBinding implements Unbinder {
  private LSMemberDetialActivity target;

  /**
   * Kept so unbind can detach the click listener even after the activity field is cleared.
   */
  private View callphoneView;

  private View submitView;

  @UiThread
  public LSMemberDetialActivity_ViewBinding(LSMemberDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSMemberDetialActivity_ViewBinding(final LSMemberDetialActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.headview = Utils.findRequiredViewAsType(source, R.id.headview, "field 'headview'", ImageView.class);
    target.personinfo = Utils.findRequiredViewAsType(source, R.id.personinfo, "field 'personinfo'", LinearLayout.class);
    View view;
    // Looked up as a plain View first because the same view serves both the field and the click
    // handler; the cast follows separately.
    view = Utils.findRequiredView(source, R.id.callphone, "field 'callphone' and method 'CallPhone'");
    target.callphone = Utils.castView(view, R.id.callphone, "field 'callphone'", RelativeLayout.class);
    callphoneView = view;
    // The debouncing listener ignores rapid repeat taps, so CallPhone is not fired twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.CallPhone();
      }
    });
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TypeFaceTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TypeFaceTextView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TypeFaceTextView.class);
    // Same pattern as callphone: one lookup feeds both the tvSubmit field and the commitMsg click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'commitMsg'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TypeFaceTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.commitMsg();
      }
    });
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", TypeFaceTextView.class);
    target.tvQqCon = Utils.findRequiredViewAsType(source, R.id.tv_qq_con, "field 'tvQqCon'", TypeFaceTextView.class);
    target.tvEmailCon = Utils.findRequiredViewAsType(source, R.id.tv_email_con, "field 'tvEmailCon'", TypeFaceTextView.class);
    target.tvDzCon = Utils.findRequiredViewAsType(source, R.id.tv_dz_con, "field 'tvDzCon'", TypeFaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSMemberDetialActivity target = this.target;
    // Unbind runs at most once; target is nulled first so a repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.headview = null;
    target.personinfo = null;
    target.callphone = null;
    target.tvQq = null;
    target.tvEmail = null;
    target.tvDz = null;
    target.tvSubmit = null;
    target.textPhone = null;
    target.tvQqCon = null;
    target.tvEmailCon = null;
    target.tvDzCon = null;

    // Listeners are removed so the views no longer hold the anonymous classes that capture the
    // activity.
    callphoneView.setOnClickListener(null);
    callphoneView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
