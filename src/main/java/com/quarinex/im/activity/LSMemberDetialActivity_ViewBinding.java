/*
 * Wires the member detail screen's views into the activity. Each required view is found by id,
 * checked against its expected type and stored in a target field, and two of them also get click
 * handlers that call callPhone() and commitMsg(). The binding keeps its own references to those
 * two clickable views so unbind() can detach their listeners after nulling every target field. The
 * constructor must run after the activity's layout is set, since a required lookup throws when an
 * id is absent.
 */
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

public class LSMemberDetialActivity_ViewBinding implements Unbinder {
  private LSMemberDetialActivity target;

  /**
   * Kept so unbind() can remove the callPhone listener; the target's callPhoneLayout field is
   * nulled separately.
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
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.headview, "field 'avatarView'", ImageView.class);
    target.personInfoLayout = Utils.findRequiredViewAsType(source, R.id.personinfo, "field 'personInfoLayout'", LinearLayout.class);
    View view;
    // The description string names both the field and the method, so the error for a missing view
    // says which binding failed.
    view = Utils.findRequiredView(source, R.id.callphone, "field 'callPhoneLayout' and method 'callPhone'");
    // castView checks that the found view is a RelativeLayout, so a layout that gives this id to
    // another view type fails here rather than at first use.
    target.callPhoneLayout = Utils.castView(view, R.id.callphone, "field 'callPhoneLayout'", RelativeLayout.class);
    callphoneView = view;
    // The debouncing listener ignores rapid repeat taps, so callPhone is not fired twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.callPhone();
      }
    });
    target.qqLabelView = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'qqLabelView'", TypeFaceTextView.class);
    target.emailLabelView = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'emailLabelView'", TypeFaceTextView.class);
    target.addressLabelView = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'addressLabelView'", TypeFaceTextView.class);
    // Same pattern as callphone: one lookup feeds both the submitView field and the commitMsg click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submitView' and method 'commitMsg'");
    target.submitView = Utils.castView(view, R.id.tv_submit, "field 'submitView'", TypeFaceTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.commitMsg();
      }
    });
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'phoneView'", TypeFaceTextView.class);
    target.qqView = Utils.findRequiredViewAsType(source, R.id.tv_qq_con, "field 'qqView'", TypeFaceTextView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.tv_email_con, "field 'emailView'", TypeFaceTextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.tv_dz_con, "field 'addressView'", TypeFaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    LSMemberDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.avatarView = null;
    target.personInfoLayout = null;
    target.callPhoneLayout = null;
    target.qqLabelView = null;
    target.emailLabelView = null;
    target.addressLabelView = null;
    target.submitView = null;
    target.phoneView = null;
    target.qqView = null;
    target.emailView = null;
    target.addressView = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbinding.
    callphoneView.setOnClickListener(null);
    callphoneView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
