/*
 * Shows one customer's profile in BaseActivity's steps. initParams reads customerId, and initView
 * wires the title bar and shows the account text at once. loadData fetches the name and avatar
 * from the user-info repository and fills the views. The callback writes to nameView and
 * avatarView, which initView sets, so loadData relies on initView having run first.
 */
package com.quarinex.kidim.bi.kfb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.R;
import com.quarinex.kidim.ui.base.BaseActivity;
import com.quarinex.kidim.ui.view.TitleBarLayout;

import imageloader.ImageLoaderUtil;
import model.UserInfo;
import repository.UserInfoRepository;

/**
 * The customer's info ("imkfscustomer"): name, account and avatar of the customer of the link
 * (customerId), as the chat's user-info lookup knows them.
 */
public class KfCustomerInfoActivity extends BaseActivity {

    private String customerId;
    private ImageView avatarView;
    private TextView nameView;

    @Override
    public int getLayoutId() {
        return R.layout.kfb_activity_customer_info;
    }

    @Override
    public void initParams(Bundle params) {
        // A missing key gives null; both the account line and loadData handle that.
        customerId = params.getString("customerId");
    }

    @Override
    public void initView(View rootView) {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.layout_titlebar);
        titleBar.setTitle(getString(R.string.kfb_customer_info));
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setBottomDivideView(R.color.title_bar_divide);
        avatarView = (ImageView) findViewById(R.id.kfb_customer_avatar);
        nameView = (TextView) findViewById(R.id.kfb_customer_name);
        ((TextView) findViewById(R.id.kfb_customer_id)).setText(
                getString(R.string.kfb_customer_account, customerId == null ? "" : customerId));
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Without an id nothing is requested, so the name stays empty and the avatar stays as laid
        // out.
        if (TextUtils.isEmpty(customerId)) {
            return;
        }
        // Passes no business key, unlike the chat screen's lookup.
        UserInfoRepository.getUserInfo(null, customerId, new NetCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                // The reply can arrive after the screen has started finishing; the views are left
                // alone then, and also when nothing was found.
                if (isFinishing() || info == null) {
                    return;
                }
                nameView.setText(info.getUserName());
                // An empty avatar URI shows the round default head picture.
                ImageLoaderUtil.displayImage(avatarView, info.getUserAvatar(), new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.im_head_logo_circle).build());
            }
        });
    }
}
