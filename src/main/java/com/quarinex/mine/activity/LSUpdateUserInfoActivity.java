/*
 * Single-field editor for one user-profile attribute. The attribute name and current value arrive
 * as the "upkey" and "upval" extras; the name picks the field hint and the title, and the
 * title-bar text action sends the field text with the key to the presenter. On success,
 * onUserInfoUpdated posts an LSUserModelEvent carrying the key and the field text through the
 * event bus and closes the screen.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSUserModelEvent;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.titlebar.TextAction;
import com.quarinex.mine.R;
import com.quarinex.mine.presenter.LSUpdateUserInfoContract;
import com.quarinex.mine.presenter.LSUpdateUserInfoPresenter;
import com.quarinex.monitor.Monitor;

import constants.EventConstants;
import route.Route;

@Route(path = "lsupdateuserinfo")
public class LSUpdateUserInfoActivity extends BSBaseActivity<LSUpdateUserInfoContract.View, LSUpdateUserInfoPresenter> implements LSUpdateUserInfoContract.View {
    public TitleBarLayout titleBar;
    public ClearEditText inputEditText;
    /**
     * Attribute name from "upkey"; it drives the hint and title text and is sent as the identifier
     * both to the presenter and in the event.
     */
    public String key;
    public String value;

    @Override
    public LSUpdateUserInfoPresenter createPresenter() {
        return new LSUpdateUserInfoPresenter();
    }

    @Override
    public void onUserInfoUpdated() {
        // The text is read when the callback arrives, not saved at submit, so edits made while the
        // request was pending end up in the event.
        EventBusHelper.post(new LSUserModelEvent(EventConstants.USER_INFO_EVENT_ID, key, inputEditText.getText().toString()));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatenickname;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the intent has no extras, and the next line would then
        // throw; the screen must be started with "upkey" and "upval".
        Bundle extras = getIntent().getExtras();
        key = extras.getString("upkey");
        value = extras.getString("upval");
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        inputEditText = (ClearEditText) findViewById(R.id.et_phone);
        // Only the key "address" maps to a fixed label; any other key is shown as it is, so key
        // "nickname" yields the prompt prefix followed by "nickname", and a null key prints
        // "null".
        inputEditText.setHint("请输入"+(TextUtils.equals(key,"address")?"地址":key));
        inputEditText.setText(value);

        StatusBarUtil.setStatusBarBackground(LSUpdateUserInfoActivity.this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        // The title follows the same address-or-key rule as the hint, behind a fixed prefix, and
        // carries a 50dp-wide text action.
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "修改" + (TextUtils.equals(key, "address") ? "地址" : key), new TextAction("修改"){

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtil.dip2px(50f), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            public void performAction(View view) {
                mPresenter.updateUserInfo(inputEditText.getText().toString(),key);
            }
        },true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.LSUpdateUserInfoActivity",
                "com.quarinex.mine.activity.LSUpdateUserInfoActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
