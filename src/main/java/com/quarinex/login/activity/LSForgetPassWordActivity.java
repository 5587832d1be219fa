/*
 * Screen for resetting a password: it collects a phone number, a verification code and a new
 * password entered twice, and passes them to LSForgetPassWordPresenter. The presenter reaches back
 * through the contract view methods resetCheckCodeButton and finishPage. onCreate looks up the
 * views and wires the code and submit buttons, so every view field is null until it has run.
 * onResume reports the page entry to Monitor, together with the referrer URL from the intent.
 */
package com.quarinex.login.activity;

import android.os.Bundle;
import android.view.View;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.common.view.countdown.CountDownButton;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.login.R;
import com.quarinex.login.presenter.LSForgetPassWordContract;
import com.quarinex.login.presenter.LSForgetPassWordPresenter;
import com.quarinex.monitor.Monitor;

import route.Route;

@Route(path = "forget")
public class LSForgetPassWordActivity extends BSBaseActivity<LSForgetPassWordContract.View, LSForgetPassWordPresenter> implements LSForgetPassWordContract.View {

    public ClearEditText phoneInput;
    public ClearEditText checkCodeInput;
    public ClearEditText newPassInput;
    public ClearEditText ensurePassInput;
    public TitleBarLayout titleBar;

    public CountDownButton checkCodeButton;


    @Override
    public LSForgetPassWordPresenter createPresenter() {
        return new LSForgetPassWordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The public view fields are assigned only here; calling submitNewPassword or getCheckCode
        // before onCreate would hit null fields.
        titleBar = findViewById(R.id.title_bar);
        phoneInput = findViewById(R.id.et_phone);
        checkCodeInput = findViewById(R.id.et_check_message);
        newPassInput = findViewById(R.id.et_new_pass);
        ensurePassInput = findViewById(R.id.et_ensure_pass);
        checkCodeButton = findViewById(R.id.tv_getVerCode);
        checkCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCheckCode();
            }
        });

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNewPassword();
            }
        });
        // The status bar is styled with the same title bar drawable at full alpha (255), so it
        // blends with the title bar.
        StatusBarUtil.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBar(titleBar, this, "忘记密码", null,true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void submitNewPassword() {
        // All four texts are passed raw; this class does not check for empty fields or compare the
        // two passwords.
        mPresenter.resetPassword(
                phoneInput.getText().toString(),
                checkCodeInput.getText().toString(),
                newPassInput.getText().toString(),
                ensurePassInput.getText().toString()
        );
    }

    @Override
    public void resetCheckCodeButton() {
        // Starts the countdown on the code button whenever the presenter calls this through the
        // contract.
        checkCodeButton.startCountDown();
    }

    @Override
    public void finishPage() {
        finish();
    }

    public void getCheckCode() {
        // Sends whatever is in the phone field, even if it is empty; any checking happens outside
        // this class.
        mPresenter.sendCheckCode(phoneInput.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // getIntent is checked before the extra is read; a missing "key_refer_url" extra passes
        // null to Monitor.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.login.activity.LSForgetPassWordActivity",
                "com.quarinex.login.activity.LSForgetPassWordActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
