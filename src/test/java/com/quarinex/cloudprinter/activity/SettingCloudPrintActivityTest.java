/*
 * Drives the cloud printer setting screen against BackendStandIn in five cases: binding with a
 * good key, recreation while the maker list is open, a wrong key, leaving while a search runs, and
 * a search started with Bluetooth off. setUp resets the backend data and signs in user 10086, and
 * tearDown removes the proxy properties. Each test first waits for the two makers to load, and
 * waitFor runs the main looper while it polls.
 */
package com.quarinex.cloudprinter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarinex.basic.utils.preferences.PreferencesUtil;
import com.quarinex.cloudprinter.R;
import com.quarinex.cloudprinter.dialog.CloudBrandListDialog;
import com.quarinex.cloudprinter.model.PrinterInfo;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.BackendData;
import backend.BackendStandIn;

/**
 * Cloud printer binding: the screen loads the makers, the user picks one and enters the device id
 * and key, and the binding is made with the cloud printer service and kept in the settings. The
 * service's fixed URLs reach the backend stand-in through the JVM's HTTP proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingCloudPrintActivityTest {

    @Before
    public void setUp() {
        BackendStandIn.start();
        BackendData.reset();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is read from the running BackendStandIn, so BackendStandIn.start must come
        // first.
        System.setProperty("http.proxyPort", String.valueOf(BackendStandIn.port()));
        LSLoginInfoModel login = new LSLoginInfoModel();
        // The binding test expects to find this user id stored with the bound device.
        login.setUserId("10086");
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        // Clearing both properties means later tests no longer route HTTP through this proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 10000);
    }

    private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        // Polls every 20 ms, running queued main-looper work each time, until done holds or millis
        // have passed. A timeout does not fail here; the caller's next assertion does.
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle, so that work posted during the final poll also runs before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindsThePrinterAndKeepsIt() throws Exception {
        ActivityController<SettingCloudPrintActivity> controller = Robolectric.buildActivity(SettingCloudPrintActivity.class).setup();
        final SettingCloudPrintActivity activity = controller.get();
        waitFor(() -> SettingCloudPrintActivity.getBrandList(activity).size() == 2);
        assertEquals(2, SettingCloudPrintActivity.getBrandList(activity).size());

        // Tapping the maker field must show CloudBrandListDialog under the tag
        // "dialog_brand_list".
        activity.findViewById(R.id.tv_brand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CloudBrandListDialog dialog = (CloudBrandListDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog_brand_list");
        assertNotNull(dialog);
        ListView list = dialog.getView().findViewById(R.id.lv_brand);
        // Taps row 0, which the dialog maps to the first maker in its list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("飞鹅云打印机", ((TextView) activity.findViewById(R.id.tv_brand)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_device_id)).setText("918502377");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("k8Hn2xQp");
        activity.findViewById(R.id.tv_select_print).performClick();
        // The wait ends once key_cloud_printer holds any value.
        waitFor(() -> !PreferencesUtil.getString("key_cloud_printer").isEmpty());

        // The setting holds the PrinterInfo as Gson JSON, with the device id and the picked maker
        // inside it.
        PrinterInfo saved = new Gson().fromJson(PreferencesUtil.getString("key_cloud_printer"), PrinterInfo.class);
        assertEquals("918502377", saved.getDeviceId());
        assertEquals("FEIE", saved.getBrandModel().getPid());
        // The binding record kept by the backend must carry the user id signed in during setUp.
        JsonObject binding = BackendData.find("cloud_printer_bindings", "deviceId", "918502377");
        assertNotNull(binding);
        assertEquals("10086", binding.get("userId").getAsString());
    }

    @Test
    public void theMakerListOpenWhenTheScreenIsRecreatedClosesAndATapOnTheMakerShowsItAgain() throws Exception {
        ActivityController<SettingCloudPrintActivity> controller = Robolectric.buildActivity(SettingCloudPrintActivity.class).setup();
        waitFor(() -> SettingCloudPrintActivity.getBrandList(controller.get()).size() == 2);
        controller.get().findViewById(R.id.tv_brand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On recreation the open CloudBrandListDialog receives a saved state and closes itself, so
        // nothing is found under its tag afterwards.
        controller.recreate();
        final SettingCloudPrintActivity activity = controller.get();
        // The recreated activity loads the makers again before the maker field is tapped.
        waitFor(() -> SettingCloudPrintActivity.getBrandList(activity).size() == 2);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_brand_list"));

        // A fresh dialog opened from the new activity still lists the makers and reports the pick.
        activity.findViewById(R.id.tv_brand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CloudBrandListDialog dialog = (CloudBrandListDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog_brand_list");
        ListView list = dialog.getView().findViewById(R.id.lv_brand);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("飞鹅云打印机", ((TextView) activity.findViewById(R.id.tv_brand)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aWrongKeyIsNotKept() throws Exception {
        final SettingCloudPrintActivity activity = Robolectric.buildActivity(SettingCloudPrintActivity.class).setup().get();
        waitFor(() -> SettingCloudPrintActivity.getBrandList(activity).size() == 2);
        // Sets the maker directly on the screen's PrinterInfo, skipping the dialog.
        SettingCloudPrintActivity.getPrinterInfo(activity).setBrandModel(
                (com.quarinex.cloudprinter.model.CloudPrintBrandModel) SettingCloudPrintActivity.getBrandList(activity).get(0));
        ((EditText) activity.findViewById(R.id.et_device_id)).setText("918502377");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("wrong");
        activity.findViewById(R.id.tv_select_print).performClick();
        // A condition that never holds turns this into a fixed 1.5 second wait with the looper
        // running, which gives the refused binding time to finish.
        waitFor(() -> false, 1500);
        // After a refused key, neither the settings nor the backend may hold anything for the
        // device.
        assertTrue(PreferencesUtil.getString("key_cloud_printer").isEmpty());
        assertEquals(null, BackendData.find("cloud_printer_bindings", "deviceId", "918502377"));
    }

    @Test
    public void aSearchLeftWhileItRunsEndsItsLoading() throws Exception {
        ActivityController<SettingCloudPrintActivity> controller = Robolectric.buildActivity(SettingCloudPrintActivity.class).setup();
        final SettingCloudPrintActivity activity = controller.get();
        waitFor(() -> SettingCloudPrintActivity.getBrandList(activity).size() == 2);
        ((EditText) activity.findViewById(R.id.et_device_id)).setText("918502377");
        // Starting the search must show a loading dialog.
        activity.findViewById(R.id.tv_set_net).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Leaving the screen and coming back through pause, stop, restart, start and resume must
        // close the loading dialog the search opened.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The device's adapter: switching on takes a while, and no search starts while it is off. */
    @Implements(BluetoothAdapter.class)
    public static class SlowToSwitchOnAdapter extends ShadowBluetoothAdapter {
        @Implementation
        protected boolean enable() {
            // Only moves the state to turning on; the adapter reaches on only when the test sets
            // it.
            setState(BluetoothAdapter.STATE_TURNING_ON);
            return true;
        }

        @Implementation
        protected boolean startDiscovery() {
            // Discovery starts only while the adapter reports enabled, so a search begun with
            // Bluetooth off is refused here.
            return isEnabled() && super.startDiscovery();
        }
    }

    /**
     * Under SlowToSwitchOnAdapter, an attempt to start while Bluetooth is off does nothing.
     * Discovery can therefore begin only after the screen receives the state-change broadcast.
     */
    @Test
    @Config(shadows = SlowToSwitchOnAdapter.class)
    public void aSearchStartedWithBluetoothOffRunsOnceBluetoothIsOn() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
        final SettingCloudPrintActivity activity = Robolectric.buildActivity(SettingCloudPrintActivity.class).setup().get();
        waitFor(() -> SettingCloudPrintActivity.getBrandList(activity).size() == 2);
        ((EditText) activity.findViewById(R.id.et_device_id)).setText("918502377");
        activity.findViewById(R.id.tv_set_net).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No discovery may run while the adapter is off.
        assertFalse(adapter.isDiscovering());

        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        // Setting the state alone does not notify the app; this broadcast, with EXTRA_STATE set to
        // on, is what carries the change to the screen.
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isDiscovering());
    }
}
