/*
 * Password change screen. onCreate binds the fields, wires the submit and verification-code
 * clicks, enables submit only while phone, new password and confirmation are all non-empty, and
 * finally asks the presenter for system parameters. setPasswordPolicy shows or hides the mobile
 * and SMS-code rows and records whether the rule hint is shown; that flag is later passed to the
 * presenter with the entered values. The presenter drives the rest through callbacks:
 * onVerifyCodeSent starts the button countdown, and onPasswordChanged opens the "login" route and
 * closes this screen.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.common.view.countdown.CountDownButton;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.presenter.LSUpdatePassWordContract;
import com.quarinex.mine.presenter.LSUpdatePassWordPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import route.Route;

@Route(path = "lsupdate")
public class LSUpdatePassWordActivity extends BSBaseActivity<LSUpdatePassWordContract.View, LSUpdatePassWordPresenter> implements LSUpdatePassWordContract.View {

    public TitleBarLayout titleBar;
    public ClearEditText phoneEditText;
    public ClearEditText newPassEditText;
    public ClearEditText ensurePassEditText;
    public TypeFaceTextView submitView;
    public CountDownButton verificationButton;
    public ClearEditText phoneNumberEditText;
    public ClearEditText verificationCodeEditText;
    public LinearLayout mobileLayout;
    public LinearLayout verificationCodeLayout;
    /**
     * Set only by setPasswordPolicy and forwarded to changePassword; it stays false until that
     * call arrives.
     */
    private boolean ruleHintShown;

    @Override
    public LSUpdatePassWordPresenter createPresenter() {
        return new LSUpdatePassWordPresenter();
    }

    @Override
    public void onPasswordChanged() {
        // After opening the login route, finish removes this screen, so going back does not return
        // to the password form.
        Router.getInstance()
                .build("login")
                .navigation(mContext);
        finish();
    }

    @Override
    public void onVerifyCodeSent() {
        verificationButton.startCountDown();
    }

    @Override
    public void setPasswordPolicy(boolean ruleHintShown, boolean needSmsCode) {
        this.ruleHintShown = ruleHintShown;
        // When needSmsCode is false both rows become GONE and take no space; the code field still
        // exists and is still passed to changePassword.
        if (needSmsCode){
            verificationCodeLayout.setVisibility(View.VISIBLE);
            mobileLayout.setVisibility(View.VISIBLE);
        }else{
            verificationCodeLayout.setVisibility(View.GONE);
            mobileLayout.setVisibility(View.GONE);
        }

        // The hints only change when ruleHintShown is true; a later call with false leaves any
        // earlier hint in place.
        if (ruleHintShown) {
            newPassEditText.setHint("需8～20字符，包含字母大小写和数字");
            ensurePassEditText.setHint("需8～20字符，包含字母大小写和数字");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatepassword;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar =  findViewById(R.id.title_bar);
        phoneEditText =  findViewById(R.id.et_phone);
        newPassEditText =  findViewById(R.id.et_new_pass);
        ensurePassEditText =  findViewById(R.id.et_ensure_pass);
        submitView =  findViewById(R.id.tv_submit);
        verificationButton = findViewById(R.id.tv_get_verification_code);
        phoneNumberEditText =  findViewById(R.id.et_phone_number);
        verificationCodeEditText =  findViewById(R.id.et_verification_code);
        mobileLayout=  findViewById(R.id.ll_mobile);
        verificationCodeLayout=  findViewById(R.id.ll_verification_code);
        submitView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               submitPasswordChange();
            }
        });
        verificationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getVerificationCode();

            }
        });
        // One watcher is shared by the three fields; it ignores which field changed and re-checks
        // all three on every edit.
        TextWatcher watcher = new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // TextUtils.equals against "" is true only for empty text, so submit enables once
                // each field has at least one character, spaces included. The phone-number and
                // verification-code fields are not part of this check.
                submitView.setEnabled(!TextUtils.equals("", phoneEditText.getText().toString())
                        && !TextUtils.equals("",
                        newPassEditText.getText().toString())
                        && !TextUtils.equals("", ensurePassEditText.getText()
                        .toString()));
            }

            public void afterTextChanged(Editable s) {

            }
        };


        phoneEditText.addTextChangedListener(watcher);
        newPassEditText.addTextChangedListener(watcher);
        ensurePassEditText.addTextChangedListener(watcher);

        StatusBarUtil.setStatusBarBackground(LSUpdatePassWordActivity.this,titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "" +
                "修改密码", null, true);
        // The watcher fires only on edits, so submit is disabled here explicitly; before the first
        // keystroke it would otherwise keep its layout state.
        submitView.setEnabled(false);
        // Comes last, after every view is bound, because setPasswordPolicy touches mobileLayout,
        // verificationCodeLayout and both password fields.
        getPresenter().getSysParams();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void submitPasswordChange() {
        // Unlike the other three values, the verification-code field is passed as the view itself
        // rather than its text.
        mPresenter.changePassword(phoneEditText.getText().toString(),
                newPassEditText.getText().toString(),
                ensurePassEditText.getText().toString(), verificationCodeEditText, ruleHintShown);
    }

    public void getVerificationCode() {
        // Reads the "token" extra; the launching intent must carry extras, or getExtras returns
        // null and this call throws.
        mPresenter.sendVerifyCode(phoneNumberEditText.getText().toString(), getIntent().getExtras().getString("token"));
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.LSUpdatePassWordActivity",
                "com.quarinex.mine.activity.LSUpdatePassWordActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
