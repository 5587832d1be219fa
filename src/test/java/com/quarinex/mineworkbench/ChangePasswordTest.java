/*
 * Drives LSUpdatePassWordPresenter directly with a recording view and no screen. It covers the
 * password policy fetched by getSysParams, a change stored on the server, a wrong old password
 * refused there, and each form rule. A rule rejects input locally with one toast and sends
 * nothing. The verification code field sits in a row built in setUp whose visibility decides
 * whether the code is required. Each rule check also confirms the stored "demo" password is still
 * "demo123".
 */
package com.quarinex.mineworkbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarinex.mine.presenter.LSUpdatePassWordContract;
import com.quarinex.mine.presenter.LSUpdatePassWordPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendData;
import backend.BackendSession;

/** Change password: the policy from the server, the form's rules (nothing sent), the change itself. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChangePasswordTest {

    /**
     * Records presenter callbacks as strings in the inherited calls list, and policy calls
     * separately in policy.
     */
    static class View2 extends StandIn.RecordingView implements LSUpdatePassWordContract.View {
        final List<String> policy = new ArrayList<>();
        @Override public void onPasswordChanged() { calls.add("changed"); }
        @Override public void onVerifyCodeSent() { calls.add("codeSent"); }
        /**
         * Stores each policy as "showPwdTip,showCode", so "true,false" means a password tip and no
         * code.
         */
        @Override public void setPasswordPolicy(boolean showPwdTip, boolean showCode) { policy.add(showPwdTip + "," + showCode); }
    }

    private View2 view;
    private LSUpdatePassWordPresenter presenter;
    private EditText code;

    @Before
    public void setUp() {
        StandIn.start();
        view = new View2();
        presenter = new LSUpdatePassWordPresenter();
        presenter.attachView(view);
        // The code field gets a parent row that starts hidden; while it is hidden an empty code is
        // accepted.
        LinearLayout codeRow = new LinearLayout(RuntimeEnvironment.getApplication());
        code = new EditText(RuntimeEnvironment.getApplication());
        codeRow.addView(code);
        codeRow.setVisibility(View.GONE);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void changesThePasswordOnTheServer() {
        presenter.getSysParams();
        // The server's policy turns on the password tip and leaves the verification code off.
        assertEquals("true,false", view.policy.get(0));

        // The last argument picks the strict rule set; true here.
        presenter.changePassword("demo123", "Abcdefg1", "Abcdefg1", code, true);

        // The list of calls is the failure message, so a wrong outcome shows what the view did
        // receive.
        assertTrue(view.calls.toString(), view.calls.contains("finish:" + Activity.RESULT_OK));
        assertEquals("Abcdefg1", BackendData.string(BackendSession.account("demo"), "password"));
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheServer() {
        // The form passes every local rule, so the refusal "原密码错误" comes back from the server.
        presenter.changePassword("wrong", "Abcdefg1", "Abcdefg1", code, true);

        assertTrue(view.calls.toString(), view.calls.contains("toast:原密码错误"));
        assertEquals("demo123", BackendData.string(BackendSession.account("demo"), "password"));
    }

    @Test
    public void formRulesShowTheirMessageAndSendNothing() {
        assertRefused("", "Abcdefg1", "Abcdefg1", true, "请输入原密码");
        assertRefused("demo123", "", "", true, "请输入新密码");
        // With strict on, "Ab1" fails the length rule (8 to 20) before any character check.
        assertRefused("demo123", "Ab1", "Ab1", true, "新密码需8～20位");
        // "abcdefgh1" has the right length but no upper-case letter.
        assertRefused("demo123", "abcdefgh1", "abcdefgh1", true, "新密码需包含字母大小写和数字");
        // With strict off, the seven-digit "1234567" fails that set's own rule.
        assertRefused("demo123", "1234567", "1234567", false, "密码不符合规则请重新输入");
        // Eight digits pass that length but are refused as too simple.
        assertRefused("demo123", "12345678", "12345678", false, "密码过于简单，请重新设置");
        assertRefused("demo123", "Abcdefg1", "", true, "请输入确认密码");
        assertRefused("demo123", "Abcdefg1", "Abcdefg2", true, "两次输入的密码不一致");
        ((View) code.getParent()).setVisibility(View.VISIBLE);
        // Once the code row is visible, an empty code field is refused.
        assertRefused("demo123", "Abcdefg1", "Abcdefg1", true, "请输入验证码");
    }

    private void assertRefused(String old, String pwd, String confirm, boolean strict, String message) {
        view.calls.clear();
        presenter.changePassword(old, pwd, confirm, code, strict);
        // Requires exactly one toast and no other call, so a rejected form must not also start a
        // request.
        assertEquals(message, "[toast:" + message + "]", view.calls.toString());
        assertEquals("demo123", BackendData.string(BackendSession.account("demo"), "password"));
    }
}
