/*
 * Binds LSUserInfoActivity's profile screen: a title bar, a head image and, for each profile item,
 * a row layout plus the text view that shows its value. Only the head image, QQ, email and address
 * rows get click listeners, which call editHeadImg, editQQ, editEmail and editAdress. The
 * nickname, company, phone and gangwei rows are stored but not made clickable here. Each clicked
 * row is also kept in a private field so unbind can detach its listener after clearing the
 * activity's fields. Binding must run on the UI thread after the layout is set, and unbind may run
 * only once.
 */
package com.quarinex.mine.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSUserInfoActivity_ViewBinding implements Unbinder {
  private LSUserInfoActivity target;

  /**
   * One field per row that gets a click listener. The other rows need no cleanup here beyond
   * clearing the activity's fields.
   */
  private View lsHeadImgView;
  private View lsMyQqView;
  private View lsMyEmailView;
  private View lsMyAdresView;

  @UiThread
  public LSUserInfoActivity_ViewBinding(LSUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSUserInfoActivity_ViewBinding(final LSUserInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // img_head is bound on its own, separately from ls_head_img below, which is the view that
    // takes clicks.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    View view;
    // The description names both the field and the handler, so an error for a missing ls_head_img
    // mentions both.
    view = Utils.findRequiredView(source, R.id.ls_head_img, "field 'lsHeadImg' and method 'editHeadImg'");
    target.lsHeadImg = Utils.castView(view, R.id.ls_head_img, "field 'lsHeadImg'", RelativeLayout.class);
    lsHeadImgView = view;
    // Taps that come before clicks are re-enabled on the main thread are dropped, so a quick
    // double tap calls editHeadImg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editHeadImg();
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TypeFaceTextView.class);
    // Stored without a listener: unlike the QQ, email and address rows, this binding does not make
    // ls_nick_name clickable.
    target.lsNickName = Utils.findRequiredViewAsType(source, R.id.ls_nick_name, "field 'lsNickName'", RelativeLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TypeFaceTextView.class);
    target.lsMyCompany = Utils.findRequiredViewAsType(source, R.id.ls_my_company, "field 'lsMyCompany'", RelativeLayout.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TypeFaceTextView.class);
    target.lsMyPhone = Utils.findRequiredViewAsType(source, R.id.ls_my_phone, "field 'lsMyPhone'", RelativeLayout.class);
    target.userQq = Utils.findRequiredViewAsType(source, R.id.user_qq, "field 'userQq'", TypeFaceTextView.class);
    view = Utils.findRequiredView(source, R.id.ls_my_qq, "field 'lsMyQq' and method 'editQQ'");
    target.lsMyQq = Utils.castView(view, R.id.ls_my_qq, "field 'lsMyQq'", RelativeLayout.class);
    lsMyQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editQQ();
      }
    });
    target.userMail = Utils.findRequiredViewAsType(source, R.id.user_mail, "field 'userMail'", TypeFaceTextView.class);
    view = Utils.findRequiredView(source, R.id.ls_my_email, "field 'lsMyEmail' and method 'editEmail'");
    target.lsMyEmail = Utils.castView(view, R.id.ls_my_email, "field 'lsMyEmail'", RelativeLayout.class);
    lsMyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editEmail();
      }
    });
    target.userAdres = Utils.findRequiredViewAsType(source, R.id.user_adres, "field 'userAdres'", TypeFaceTextView.class);
    view = Utils.findRequiredView(source, R.id.ls_my_adres, "field 'lsMyAdres' and method 'editAdress'");
    target.lsMyAdres = Utils.castView(view, R.id.ls_my_adres, "field 'lsMyAdres'", RelativeLayout.class);
    lsMyAdresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAdress();
      }
    });
    target.companyGangwei = Utils.findRequiredViewAsType(source, R.id.company_gangwei, "field 'companyGangwei'", TypeFaceTextView.class);
    target.lsMyGangwei = Utils.findRequiredViewAsType(source, R.id.ls_my_gangwei, "field 'lsMyGangwei'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first turns a repeated unbind into an IllegalStateException before
    // the private views, already null, are touched.
    this.target = null;

    target.titleBar = null;
    target.imgHead = null;
    target.lsHeadImg = null;
    target.nickName = null;
    target.lsNickName = null;
    target.companyName = null;
    target.lsMyCompany = null;
    target.userPhone = null;
    target.lsMyPhone = null;
    target.userQq = null;
    target.lsMyQq = null;
    target.userMail = null;
    target.lsMyEmail = null;
    target.userAdres = null;
    target.lsMyAdres = null;
    target.companyGangwei = null;
    target.lsMyGangwei = null;

    // Listeners are detached through the private copies, since the activity's row fields were set
    // to null just above.
    lsHeadImgView.setOnClickListener(null);
    lsHeadImgView = null;
    lsMyQqView.setOnClickListener(null);
    lsMyQqView = null;
    lsMyEmailView.setOnClickListener(null);
    lsMyEmailView = null;
    lsMyAdresView.setOnClickListener(null);
    lsMyAdresView = null;
  }
}
