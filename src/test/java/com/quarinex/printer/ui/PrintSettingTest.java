/*
 * Drives PrintSettingActivity the way the router opens it. A route is navigated from a host
 * activity, the started intent is captured, and the screen is built from that intent so it gets
 * the source extra. Each click is then checked for what it stores in PreferenceStore or what it
 * starts. The login lives in the shared BSInternal instance, so it is set before each test and
 * cleared after.
 */
package com.quarinex.printer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarinex.basic.utils.preferences.PreferenceStore;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.printer.R;
import com.quarinex.printer.ui.BluetoothBondListActivity;
import com.quarinex.printer.ui.activity.PrintSettingActivity;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** One print source's switch, opened by route "app_print_setting" with its source. */
@RunWith(RobolectricTestRunner.class)
public class PrintSettingTest {

    @Before
    public void setUp() {
        LSLoginInfoModel user = new LSLoginInfoModel();
        user.setUserId("10001");
        BSInternal.getInstance().setLsLoginInfoModel(user); // the router opens screens for a signed-in user
    }

    @After
    public void tearDown() {
        // Cleared so later tests do not inherit a signed-in user.
        BSInternal.getInstance().setLsLoginInfoModel(null);
    }

    @Test
    public void switchesOneSourceOffAndOnAndOpensThePrinterList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("app_print_setting").withString("source", "pos").navigation(host);
        // Navigating from the host only records the intent. The screen is built from that intent
        // below so it receives "pos" as its source.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PrintSettingActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PrintSettingActivity> controller = Robolectric.buildActivity(PrintSettingActivity.class, started).setup();
        PrintSettingActivity screen = controller.get();
        try {
            screen.findViewById(R.id.print_off).performClick();
            // Each read uses a default opposite to the expected value, so a missing key cannot
            // pass. Off stores 1 and on stores 0.
            assertEquals(1, PreferenceStore.getInt("pos_print_switch", 0));
            screen.findViewById(R.id.print_on).performClick();
            assertEquals(0, PreferenceStore.getInt("pos_print_switch", 1));

            screen.findViewById(R.id.rl_ly).performClick();
            // The screen's shadow records the intents it started; this takes the one from the
            // rl_ly click.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(BluetoothBondListActivity.class.getName(), next.getComponent().getClassName());

            screen.findViewById(R.id.save).performClick();
            assertTrue(screen.isFinishing());
        } finally {
            // Destroyed in finally so the activity is released even when an assertion fails.
            controller.destroy();
        }
    }
}
