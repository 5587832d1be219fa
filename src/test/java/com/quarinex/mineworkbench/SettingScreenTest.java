/*
 * Drives the settings screen and the paper width screen in Robolectric. The screens are reached by
 * their routes or built directly. Each test taps views by id, drains the main looper where the
 * screen posts work, and checks the next started activity, the stored preferences or the login
 * state. StandIn provides the signed-in user and the backend for every test.
 */
package com.quarinex.mineworkbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.mine.R;
import com.quarinex.mine.activity.LSPrinterPaperWidthActivity;
import com.quarinex.mine.activity.LSSettingActivity;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** Settings, opened by the mine config's route "setting": log out asks first, then goes back to login. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingScreenTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void logOutFromSettingsGoesBackToLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The router starts the activity from the host, so the started intent is taken from the
        // host's shadow and the screen is built from it.
        Router.getInstance().build("setting").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LSSettingActivity.class.getName(), started.getComponent().getClassName());
        LSSettingActivity screen = Robolectric.buildActivity(LSSettingActivity.class, started).setup().get();
        // Lets the screen finish the work it posted during set-up before its views are tapped.
        ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.tv_submit).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog is found by its fragment tag, and the idle above is needed because
        // the dialog is added when the main looper runs.
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("logout_dialog");
        assertTrue(dialog instanceof BaseConfirmDialog);
        ((BaseConfirmDialog) dialog).okBtn.performClick();
        ShadowLooper.idleMainLooper();

        // Confirming clears the stored login model before the login screen is opened.
        assertNull(BSInternal.getInstance().getLsLoginInfoModel());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.quarinex.login.activity.LSLoginActivity", next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void labelPrinterRowOpensTheBluetoothPrinterList() {
        // This screen is built without the route intent, which shows the printer row works without
        // the route's extras.
        LSSettingActivity screen = Robolectric.buildActivity(LSSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.rl_label_printer_select).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.quarinex.printer.ui.BluetoothBondListActivity", next.getComponent().getClassName());
    }

    /** The paper width screen: the width picked (50 or 80 mm) is what the printer reads as "printer_paper_width". */
    @Test
    public void paperWidthPickedIsSavedForThePrinter() {
        ActivityController<LSPrinterPaperWidthActivity> controller = Robolectric.buildActivity(LSPrinterPaperWidthActivity.class).setup();
        LSPrinterPaperWidthActivity screen = controller.get();
        // The taps follow the order a user makes them: the cover, the 80 mm option, then save.
        screen.findViewById(R.id.view_cover).performClick();
        screen.findViewById(R.id.tv_width_80).performClick();
        screen.findViewById(R.id.tv_save).performClick();

        // The default of 0 stands for an unset key, so reading 80 proves the save wrote the picked
        // width.
        assertEquals(80, PreferenceManager.getDefaultSharedPreferences(screen).getInt("printer_paper_width", 0));
        assertTrue(screen.isFinishing());
        // This controller is not one that tearDown handles, so the test destroys it here.
        controller.destroy();
    }

    /** 打印设置 (the workbench tool's link "setup"): the print rows the shipped settings show. */
    @Test
    public void printSettingsShowTheirPrintRows() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("setup").navigation(host);
        LSSettingActivity screen = Robolectric.buildActivity(LSSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Every print row must be visible on the screen the "setup" route opens.
        for (int row : new int[]{R.id.rl_print, R.id.rl_wifi_print, R.id.rl_bluetooth_setting, R.id.rl_cloud_print, R.id.rl_label_printer_select}) {
            assertEquals(android.view.View.VISIBLE, screen.findViewById(row).getVisibility());
        }
    }
}
