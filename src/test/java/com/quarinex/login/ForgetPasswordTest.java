/*
 * Drives the forgotten-password screen under Robolectric against BackendStandIn. setUp opens the
 * screen through the router's "forget" route and builds the activity from the intent the router
 * started. The test asks for a check code for a mobile number, submits a wrong code and then the
 * accepted one, and reads the stored password back from BackendData. tearDown resets that data so
 * the changed password does not reach later tests.
 */
package com.quarinex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quarinex.login.activity.LSForgetPassWordActivity;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendData;
import backend.BackendSession;
import backend.BackendStandIn;

/**
 * Forgotten password (route "forget"), as the login screen's link opens it: the check code is
 * sent to the mobile number, a wrong code is refused with the server's message, the right one
 * sets the new password and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ForgetPasswordTest {

    private LSForgetPassWordActivity screen;

    @Before
    public void setUp() {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // navigation returns TRUE when the route resolved and started an activity. Robolectric
        // only records that start, so the next line takes the pending intent from the application
        // shadow and this call must come first.
        assertEquals(Boolean.TRUE, Router.getInstance().build("forget").navigation(app));
        Intent intent = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(LSForgetPassWordActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        BackendData.reset();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 20 ms so callbacks posted by
     * background network work get to run. The last idle flushes anything posted just as the
     * condition turned true. On timeout it returns quietly and leaves the failure to the
     * assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void submit(String code, String password) throws InterruptedException {
        type(R.id.et_check_message, code);
        type(R.id.et_new_pass, password);
        type(R.id.et_ensure_pass, password);
        // Clearing toasts first is needed; otherwise the toast from the previous submit would end
        // the wait at once.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_submit).performClick();
        // The wait ends on either outcome: success finishes the screen, refusal shows a toast.
        waitFor(() -> screen.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void theRightCheckCodeSetsTheNewPassword() throws Exception {
        type(R.id.et_phone, "13800000002");
        screen.findViewById(R.id.tv_getVerCode).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        // 000000 is not the code BackendStandIn accepts, so the screen stays open and shows the
        // server's message.
        submit("000000", "newpass1");
        assertFalse(screen.isFinishing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        submit("135790", "newpass1");
        assertTrue(screen.isFinishing());
        // The new password is read back from the "multi" account record, the account the typed
        // mobile number resolves to in BackendData.
        assertEquals("newpass1", BackendData.string(BackendSession.account("multi"), "password"));
    }
}
