/*
 * Follows the AI butler from a signed-in user's first screen to its float window and back. setUp
 * starts BackendStandIn with reset data, makes RxJava's io, computation and main-thread schedulers
 * run inline, allows overlays and installs a login; tearDown undoes the login and the scheduler
 * hooks. The test builds the first screen, takes the ButlerService intent that screen started, and
 * creates the service itself with an accelerometer present. It then moves the screen through its
 * lifecycle and checks the window through the window manager's shadow, the stored prefs and the
 * effect of a shake.
 */
package com.quarinex.kwmoduleai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.kwmoduleai.butler.ButlerService;
import com.quarinex.mine.activity.LSNullActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import settings.ButlerPrefs;

/**
 * The AI butler as the start-up task joins it: the first screen of a logged-in user starts
 * ButlerService, which shows its float window over the screen with the CMS guide; going to the
 * background hides it and ends the first showing; a shake turns the butler off.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ButlerTest {

    private Application app;
    /**
     * The first screen, whose lifecycle calls drive the butler in this test.
     */
    private ActivityController<LSNullActivity> screen;
    /**
     * Built by the test from the recorded start intent, since Robolectric does not create started
     * services on its own.
     */
    private ServiceController<ButlerService> service;

    @Before
    public void setUp() {
        BackendStandIn.start();
        BackendData.reset();
        // The trampoline scheduler runs each task on the calling thread, so reactive work started
        // in the test finishes before the next statement runs.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Overlay drawing is reported as allowed for the whole test.
        ShadowSettings.setCanDrawOverlays(true);
        app = RuntimeEnvironment.getApplication();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setPlatformNum("100100");
        // A login holding a user id and a platform number makes the app treat the user as signed
        // in.
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.destroy();
        }
        if (service != null) {
            service.destroy();
        }
        BSInternal.getInstance().setLsLoginInfoModel(null);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Returns the view added through the window manager's shadow that contains the butler icon, or
     * null when no such view is attached; the test uses it to tell shown from hidden.
     */
    private View butlerWindow() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        for (View v : views) {
            if (v.findViewById(R.id.butler_icon) != null) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void firstScreenStartsTheButlerWhichShowsAndHides() {
        // The extra key and its value are passed exactly as written.
        screen = Robolectric.buildActivity(LSNullActivity.class,
                new Intent(app, LSNullActivity.class).putExtra("UkFXX1BBVEg", "empty?title=T")).setup();
        // The screen must have asked to start ButlerService; only the intent is recorded here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ButlerService.class.getName(), started.getComponent().getClassName());

        // the system creates the service; the screen's next lifecycle call reaches it
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is registered before the service is created, so a listener registered
        // at create can receive the shake sent later.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        service = Robolectric.buildService(ButlerService.class, started).create();
        // After the service exists, these resume cycles and the focus gain are expected to make
        // the butler add its window showing the guide bubble.
        screen.pause().resume().windowFocusChanged(true);
        screen.pause().resume();
        View window = butlerWindow();
        TextView bubble = window.findViewById(R.id.butler_bubble);
        assertEquals("我是你的店铺管家，摇一摇手机可以开关我", bubble.getText().toString());

        // to the background: hidden, and the first showing is over
        screen.pause().stop();
        assertNull(butlerWindow());
        assertFalse(ButlerPrefs.getIsFirstShowButler());
        assertTrue(ButlerPrefs.getButlerUserSwitch());

        // back: shown again; a shake turns it off
        screen.restart().start().resume();
        assertTrue(butlerWindow() != null);
        // A reading of 20 on x with the other axes zero is sent as the shake; it must toast the
        // close message, turn the switch off and remove the window.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{20f, 0f, 0f}).build());
        assertEquals(app.getString(R.string.butler_close), ShadowToast.getTextOfLatestToast());
        assertFalse(ButlerPrefs.getButlerUserSwitch());
        assertNull(butlerWindow());
    }
}
