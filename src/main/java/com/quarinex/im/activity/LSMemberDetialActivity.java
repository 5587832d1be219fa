/*
 * Shows one employee's card, fetched by LSMemberDetialPresenter for the "memberid" extra: avatar,
 * name, a line per department role, phone, QQ, e-mail and address. onCreate binds the views, sets
 * up the title bar and the click on the phone row, then requests the details. The presenter
 * answers through showMemberDetial, which fills the views and adds the name and role lines to
 * personInfoLayout. Tapping the phone row reads the shown phone text back and hands it to the
 * dialer, so the text set in showMemberDetial is also the number that gets dialled.
 */
package com.quarinex.im.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;
import com.quarinex.im.model.LSMemberDetialsMode;
import com.quarinex.im.model.RdListBean;
import com.quarinex.im.presenter.LSMemberDetialContact;
import com.quarinex.im.presenter.LSMemberDetialPresenter;
import com.quarinex.monitor.Monitor;

import java.util.List;

import route.Route;

@Route(path = "lsmemberdetial")
public class LSMemberDetialActivity extends BSBaseActivity<LSMemberDetialContact.View, LSMemberDetialPresenter>
    implements LSMemberDetialContact.View {

  public TitleBarLayout titleBar;
  public ImageView avatarView;
  public LinearLayout personInfoLayout;
  public RelativeLayout callPhoneLayout;
  public TypeFaceTextView qqLabelView;
  public TypeFaceTextView emailLabelView;
  public TypeFaceTextView addressLabelView;
  public TypeFaceTextView submitView;
  public TypeFaceTextView phoneView;
  public TypeFaceTextView qqView;
  public TypeFaceTextView emailView;
  public TypeFaceTextView addressView;

  private String memberUid;

  /**
   * Placeholder shown for any empty field: name, role line, phone, QQ, e-mail and address.
   */
  public static String EMPTY_TEXT="未填写";

  private String memberId;

  @Override public LSMemberDetialPresenter createPresenter() {
    return new LSMemberDetialPresenter();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_member_detial;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
    avatarView = (ImageView) findViewById(R.id.headview);
    personInfoLayout = (LinearLayout) findViewById(R.id.personinfo);
    callPhoneLayout = (RelativeLayout) findViewById(R.id.callphone);
    qqLabelView = (TypeFaceTextView) findViewById(R.id.tv_qq);
    emailLabelView = (TypeFaceTextView) findViewById(R.id.tv_email);
    addressLabelView = (TypeFaceTextView) findViewById(R.id.tv_dz);
    submitView = (TypeFaceTextView) findViewById(R.id.tv_submit);
    phoneView = (TypeFaceTextView) findViewById(R.id.textPhone);
    qqView = (TypeFaceTextView) findViewById(R.id.tv_qq_con);
    emailView = (TypeFaceTextView) findViewById(R.id.tv_email_con);
    addressView = (TypeFaceTextView) findViewById(R.id.tv_dz_con);
    memberId = getIntent().getStringExtra("memberid");
    StatusBarUtil.setStatusBarBackground(this, titleBar, com.quarinex.im.R.drawable.bzui_titlebar_background, 255, true);
    TitleBarHelper.setupTitleBarBackPress(titleBar, this, "员工名片", null, true);

    callPhoneLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        callPhone();
      }
    });

    // Called last, after the views are bound, because the reply arrives in showMemberDetial, which
    // writes into them.
    mPresenter.getMemberDetial(memberId);
  }

  @Override public void showMemberDetial(LSMemberDetialsMode result) {
    memberUid = result.getMUid();
    // Shows icon_user_avatar until the image arrives. DiskCacheStrategy.ALL keeps both the
    // downloaded and the decoded image on disk.
    Glide
        .with(mContext)
        .load(result.getPicUrl())
        .placeholder(R.drawable.icon_user_avatar)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(avatarView);
    LinearLayout.LayoutParams paramsName =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    // Puts 10dp above and below the name, converted to pixels at runtime.
    paramsName.setMargins(0, DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10));

    TextView tvName = new TypeFaceTextView(this);
    tvName.setText(TextUtils.isEmpty(result.getName())?EMPTY_TEXT:result.getName());
    tvName.setTextColor(ContextCompat.getColor(mContext, R.color._333333));
    tvName.setTextSize(14);
    tvName.setLayoutParams(paramsName);

    // Views are appended without clearing personInfoLayout, so each call adds another name line
    // and another set of role lines below the earlier ones.
    personInfoLayout.addView(tvName);
    List<RdListBean> rdListBeans = result.getRdList();
    for (RdListBean rdListBean : rdListBeans) {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Only a bottom margin is set, so the role lines sit 10dp apart below the name.
      params.setMargins(0, 0, 0, DensityUtil.dip2px(10));
      TextView tvInfo= new TypeFaceTextView(this);
      // Department and role are joined with no separator, so "Sales" and "Manager" show as
      // "SalesManager". When the role is empty, the placeholder is shown even if a department
      // exists.
      tvInfo.setText(TextUtils.isEmpty(rdListBean.getRoleName())?EMPTY_TEXT:rdListBean.getDeptName()+rdListBean.getRoleName());
      tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color._999999));
      tvInfo.setTextSize(12);
      tvInfo.setLayoutParams(params);

      personInfoLayout.addView(tvInfo);
    }

    // The "TEL:" prefix is part of the displayed text, and callPhone reads it back. dialPhone
    // lowercases it into a tel: URI, so "TEL:12345" becomes "tel:12345".
    phoneView.setText("TEL:"+(TextUtils.isEmpty(result.getMobile())?EMPTY_TEXT:result.getMobile()));
    qqView.setText(TextUtils.isEmpty(result.getQq())?EMPTY_TEXT:result.getQq());
    emailView.setText(TextUtils.isEmpty(result.getEmail())?EMPTY_TEXT:result.getEmail());
    addressView.setText(TextUtils.isEmpty(result.getAddress())?EMPTY_TEXT:result.getAddress());
  }

  private void dialPhone(String tel) {
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel.toLowerCase()));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Only start the dialer when some app can handle the intent.
    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
      startActivity(intent);
    }
  }

  public void callPhone() {
    // Uses the displayed text, so it depends on showMemberDetial having run first; before that the
    // view holds whatever text the layout gave it.
    dialPhone(phoneView.getText().toString());
  }


  @Override
  public void onResume() {
    super.onResume();
    String url = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
    Monitor.onMonitorEnter(this, "com.quarinex.im.activity.LSMemberDetialActivity",
        "com.quarinex.im.activity.LSMemberDetialActivity", "onResume", false, new Object[0], null, void.class,
        0, null, null, "", null, null, null, url);
  }
}
