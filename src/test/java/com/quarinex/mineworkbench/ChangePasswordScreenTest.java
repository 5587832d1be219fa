/*
 * Opens the change password screen by its route and submits it twice against the account data
 * BackendStandIn keeps for "demo". A confirmation that does not match is refused with a toast and
 * leaves the stored password at "demo123". A matching one stores the new password and finishes the
 * screen. StandIn is started before and stopped after each test.
 */
package com.quarinex.mineworkbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quarinex.mine.R;
import com.quarinex.mine.activity.LSUpdatePassWordActivity;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendData;
import backend.BackendSession;

/** Change password, opened by its route "lsupdate": a wrong confirmation is refused, a valid change goes to the server and back to login. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChangePasswordScreenTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void passwordIsChangedFromTheScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("lsupdate").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LSUpdatePassWordActivity.class.getName(), started.getComponent().getClassName());
        LSUpdatePassWordActivity screen = Robolectric.buildActivity(LSUpdatePassWordActivity.class, started).setup().get();
        // Lets the screen's startup work finish before the fields are filled.
        ShadowLooper.idleMainLooper();

        ((EditText) screen.findViewById(R.id.et_phone)).setText("demo123");
        ((EditText) screen.findViewById(R.id.et_new_pass)).setText("Abcdefg1");
        ((EditText) screen.findViewById(R.id.et_ensure_pass)).setText("Abcdefg2");
        // The confirmation "Abcdefg2" differs from the new password, so submitting only shows the
        // mismatch toast.
        screen.findViewById(R.id.tv_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The stored password is unchanged, so nothing reached the server.
        assertEquals("demo123", BackendData.string(BackendSession.account("demo"), "password"));

        ((EditText) screen.findViewById(R.id.et_ensure_pass)).setText("Abcdefg1");
        // Same form with a matching confirmation: the change is sent and the screen finishes.
        screen.findViewById(R.id.tv_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Abcdefg1", BackendData.string(BackendSession.account("demo"), "password"));
        assertTrue(screen.isFinishing());
    }
}
