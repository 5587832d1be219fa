/*
 * Shows the login screen and forwards its input to LSLoginPresenter, which calls back through the
 * LSLoginContract.View methods. A first login sends no tenant. If the presenter answers with a
 * tenant list, the activity opens the "selectplatform" screen for a result. It then logs in again
 * with the returned "platformNum". A successful login opens the main screen and closes this one,
 * and each resume reports the screen entry to Monitor.
 */
package com.quarinex.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.login.R;
import com.quarinex.login.presenter.LSLoginContract;
import com.quarinex.login.presenter.LSLoginPresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import java.util.ArrayList;

import butterknife.ButterKnife;
import route.Route;

/**
 * Login screen: user name and password, then the main screen; an account with several tenants
 * first picks one ("selectplatform"); "forget" resets the password.
 */
@Route(path = "login")
public class LSLoginActivity extends BSBaseActivity<LSLoginContract.View, LSLoginPresenter> implements LSLoginContract.View {

    /**
     * The request code that ties the result from the tenant picker back to onActivityResult; any
     * other code there is ignored.
     */
    static final int REQUEST_SELECT_PLATFORM = 101;

    public ClearEditText etUsername;
    public ClearEditText etPassword;
    public TypeFaceTextView tvSubmit;
    public TypeFaceTextView tvForgetPassword;

    @Override
    public LSLoginPresenter createPresenter() {
        return new LSLoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.start_activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the base class's onCreate, once the layout from getLayoutId is in
        // place.
        ButterKnife.bind(this);
    }

    /**
     * The first attempt always passes a null tenant; the presenter then either logs in or asks for
     * a tenant through selectPlatform.
     */
    public void toLogin() {
        mPresenter.login(text(etUsername), text(etPassword), null);
    }

    public void toForgetPassword() {
        Router.getInstance().build("forget").navigation(mContext);
    }

    @Override
    public void selectPlatform(ArrayList<LSLoginInfoModel.Platform> platforms) {
        // The tenant list travels as a parcelable list under "platformList", and the request code
        // makes the picker's answer come back to onActivityResult.
        Router.getInstance().build("selectplatform")
                .withParcelableArrayList("platformList", platforms)
                .navigation(this, REQUEST_SELECT_PLATFORM);
    }

    @Override
    public void onLoginSuccess() {
        Router.getInstance().build("main").navigation(mContext);
        // finish removes the login screen, so Back from the main screen does not return to it.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker, or a result without data, does nothing; the user stays on the
        // login screen.
        if (requestCode == REQUEST_SELECT_PLATFORM && resultCode == Activity.RESULT_OK && data != null) {
            // The fields are read again here, so whatever they hold now is sent along with the
            // chosen tenant.
            mPresenter.login(text(etUsername), text(etPassword), data.getStringExtra("platformNum"));
        }
    }

    private static String text(ClearEditText editText) {
        // A null Editable becomes an empty string, which the presenter then rejects as an empty
        // field.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL is null when the intent lacks it.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // Reports entry into onResume to Monitor with this class and method name and the refer
        // URL; the remaining arguments are fixed values.
        Monitor.onMonitorEnter(this, "com.quarinex.login.activity.LSLoginActivity",
                "com.quarinex.login.activity.LSLoginActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
