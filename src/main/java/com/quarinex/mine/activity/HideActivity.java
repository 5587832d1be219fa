/*
 * Lets the logged-in user view and edit a text value called platform, kept in SpHelper under the
 * user's id plus "_platform". onCreate binds the views, fills the field with the stored value, and
 * makes the save button store the trimmed input and then close the screen. onResume reports the
 * screen's entry to Monitor, passing the referrer URL from the intent.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import storage.SpHelper;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.monitor.Monitor;

import route.Route;

@Route(path = "lshide")
public class HideActivity extends KidBaseActivity {

    public TitleBarLayout titleBar;
    public TypeFaceTextView descText;
    public ClearEditText platformEdit;
    public TextView speakDescText;
    public LinearLayout speakLayout;
    public TypeFaceTextView saveText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide);
        titleBar = findViewById(R.id.title_bar);
        descText = findViewById(R.id.tv_desc);
        platformEdit = findViewById(R.id.tv_platform);
        speakDescText = findViewById(R.id.tv_speak_desc);
        speakLayout = findViewById(R.id.rl_speak);
        saveText = findViewById(R.id.tv_save);
        StatusBarUtil.setStatusBarBackground(this, titleBar, com.quarinex.mine.R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "设置", null, true);
        // The stored value is read twice and shown as "" when it is null or empty; for user id 42
        // the key is "42_platform".
        platformEdit.setText(TextUtils.isEmpty(SpHelper.getString(BSInternal.getInstance().getLsLoginInfoModel().getUserId() + "_platform")) ? "" : SpHelper.getString(BSInternal.getInstance().getLsLoginInfoModel().getUserId() + "_platform"));
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs text in the field, a logged-in user and a non-empty user id.
                // Emptiness is tested before trimming, so input of only spaces passes the test and
                // is saved as "".
                if (!TextUtils.isEmpty(platformEdit.getText().toString()) && BSInternal.getInstance().isLogin() && !TextUtils.isEmpty(BSInternal.getInstance().getLsLoginInfoModel().getUserId())) {
                    SpHelper.putString(BSInternal.getInstance().getLsLoginInfoModel().getUserId() + "_platform", platformEdit.getText().toString().trim());
                }
                // The screen closes on every tap, whether or not anything was saved.
                finish();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The referrer stays null when there is no intent or no "key_refer_url" extra.
        String refereUrl = null;
        if (getIntent() != null) {
            refereUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.HideActivity", "com.quarinex.mine.activity.HideActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, refereUrl);
    }
}
