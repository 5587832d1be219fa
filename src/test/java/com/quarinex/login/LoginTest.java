/*
 * Exercises the login activity through its views against BackendStandIn. setUp clears any stored
 * login in the BSInternal singleton so each test starts logged out, then builds a fresh activity.
 * submit fills the user name and password fields and clicks submit. waitFor then pumps the main
 * looper until the outcome shows: a finished screen, a started tenant picker or a toast. The tests
 * then check what BSInternal holds: user id and platform number after a good login, and no login
 * after a refused or empty one.
 */
package com.quarinex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.login.activity.LSLoginActivity;
import com.quarinex.login.activity.SelectPlatformNumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendStandIn;

/**
 * The login screen as a user works it, against the backend stand-in: a good login is stored (so
 * the next start goes to the main screen), a wrong one and an empty one are refused with the
 * app's message.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginTest {

    private LSLoginActivity screen;

    @Before
    public void setUp() {
        BackendStandIn.start();
        // BSInternal is process-wide, so without this a login stored by an earlier test would make
        // isLogin true here from the start.
        BSInternal.getInstance().setLsLoginInfoModel(null);
        screen = Robolectric.buildActivity(LSLoginActivity.class).setup().get();
    }

    private void submit(String user, String password) {
        ((EditText) screen.findViewById(R.id.et_username)).setText(user);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.tv_submit).performClick();
    }

    /**
     * Polls for up to 10 s, idling the main looper every 20 ms so posted network callbacks run. It
     * returns without failing on timeout, so the assertions report what went wrong.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodLoginIsStoredAndLeavesTheLoginScreen() throws Exception {
        submit("demo", "demo123");
        // A good single-tenant login stores the login and finishes the screen, so finishing is the
        // signal that the response was handled.
        waitFor(() -> screen.isFinishing());

        assertTrue(BSInternal.getInstance().isLogin());
        assertEquals("10001", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
        assertEquals("100100", BSInternal.getInstance().getPlatformNum());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void accountOfSeveralTenantsPicksOneThenLogsIn() throws Exception {
        // "multi" has two platforms, so instead of finishing, the screen starts
        // SelectPlatformNumActivity for a result and stores no login yet.
        submit("multi", "multi123");
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectPlatformNumActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<LSLoginInfoModel.Platform> platforms = pick.intent.getParcelableArrayListExtra("platformList");
        assertEquals(2, platforms.size());
        assertFalse(BSInternal.getInstance().isLogin());

        // Hands back the picker's result as if platform 200200 were chosen. The login then
        // completes for that tenant, giving user id 10002 rather than the 10001 of the demo
        // account.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("platformNum", "200200"));
        waitFor(() -> screen.isFinishing());

        assertEquals("200200", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        assertEquals("10002", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        submit("demo", "wrong");
        // A wrong password reaches the server, so the test waits for its message to arrive as a
        // toast.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(BSInternal.getInstance().isLogin());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyUserNameOrPasswordSendsNothing() throws Exception {
        // Empty fields are refused before any request is sent, so one looper idle is enough to see
        // the toast and no network wait is needed.
        submit("", "demo123");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        submit("demo", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(BSInternal.getInstance().isLogin());
    }
}
