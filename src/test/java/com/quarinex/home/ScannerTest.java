/*
 * Opens scanner screens through Router routes and builds them from the recorded Intent with camera
 * permission granted. Codes are fed in through CameraStandIn.present. The test then checks what
 * comes back: events caught by an Asker registered on BusManager, the activity's result, a dialog
 * fragment, or the next started activity. waitFor moves the main looper's clock forward in steps
 * so the screens' delayed work runs. Pick-check tests first sign in through the login screen.
 */
package com.quarinex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.event.LSPickToH5Event;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.h5.KidH5ActivityV2;
import com.quarinex.home.tools.LSCaptureActivity;
import com.quarinex.home.tools.LSErrorDialog;
import com.quarinex.home.tools.LSTestCaptureActivity;
import com.quarinex.login.activity.LSLoginActivity;
import com.quarinex.router.Router;
import com.quarinex.scan.camera.CameraStandIn;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * The scanner screen (route "lsscan") on the camera stand-in: a code held to the camera goes back
 * to the screen that asked (its callback name with it); in the pick check each code is checked
 * with the backend stand-in and the picked codes go back when the order's last goods is picked.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScannerTest {

    /**
     * Asker records both event types in one list in arrival order, so tests read them by index.
     */
    public static class Asker {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onScan(LSScanToH5Event event) {
            events.add(event);
        }

        @Subscribe
        public void onPick(LSPickToH5Event event) {
            events.add(event);
        }
    }

    private final Asker asker = new Asker();
    /**
     * This is held in a field so tearDown can destroy the test scanner after its test.
     */
    private org.robolectric.android.controller.ActivityController<LSTestCaptureActivity> testScanner;

    @Before
    public void setUp() {
        BackendStandIn.start();
        // The Asker is registered before each test and unregistered after it, so events from one
        // test do not reach the next.
        BusManager.register(asker);
    }

    @After
    public void tearDown() {
        BusManager.unregister(asker);
        if (testScanner != null) {
            testScanner.destroy();
        }
    }

    /**
     * waitFor polls for up to 10 seconds of wall time and returns quietly on timeout, so callers
     * assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // the screen's own delays (scanning again after a pick) pass as the user waits
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // The sleep gives background threads, such as backend calls, time to make progress
            // between looper steps.
            Thread.sleep(20);
        }
        // A final idle runs whatever the last step queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn() throws Exception {
        // Sign-in is skipped when a session already exists.
        if (!BSInternal.getInstance().isLogin()) {
            LSLoginActivity login = Robolectric.buildActivity(LSLoginActivity.class).setup().get();
            ((EditText) login.findViewById(com.quarinex.login.R.id.et_username)).setText("demo");
            ((EditText) login.findViewById(com.quarinex.login.R.id.et_password)).setText("demo123");
            login.findViewById(com.quarinex.login.R.id.tv_submit).performClick();
            waitFor(login::isFinishing);
        }
    }

    private static LSCaptureActivity openScanner(String... extras) {
        Application app = RuntimeEnvironment.getApplication();
        com.quarinex.router.facade.Postcard postcard = Router.getInstance().build("lsscan");
        // Extras are read as key, value pairs. The i + 1 < length bound drops a trailing key that
        // has no value.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            postcard.withString(extras[i], extras[i + 1]);
        }
        // navigation returns Boolean.TRUE when the route was found and the start was recorded.
        assertEquals(Boolean.TRUE, postcard.navigation(app));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LSCaptureActivity.class.getName(), intent.getComponent().getClassName());
        // Permission is granted before setup, so the screen has camera access when it is created.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        return Robolectric.buildActivity(LSCaptureActivity.class, intent).setup().get();
    }

    @Test
    public void aScannedCodeGoesBackToTheAskerWithItsCallbackName() throws Exception {
        LSCaptureActivity scanner = openScanner("type", "3", "callbackName", "query");
        CameraStandIn.present("6901234567890");
        waitFor(scanner::isFinishing);

        assertTrue(scanner.isFinishing());
        // Exactly one event is expected: one code gives one answer to the asker.
        assertEquals(1, asker.events.size());
        LSScanToH5Event event = (LSScanToH5Event) asker.events.get(0);
        assertEquals("6901234567890", event.getScanResult());
        assertEquals("query", event.getH5CallBack());
    }

    @Test
    public void thePlainScannerAnswersTheAskerAndItsResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Boolean.TRUE, Router.getInstance().build("simplescan").withString("callbackName", "h5Scan").navigation(app));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonCaptureActivity.class.getName(), intent.getComponent().getClassName());
        CommonCaptureActivity scanner = Robolectric.buildActivity(CommonCaptureActivity.class, intent).setup().get();
        CameraStandIn.present("https://shop.example/p/1");
        waitFor(scanner::isFinishing);

        // The plain scanner answers twice. It returns the code as a RESULT_OK result with a
        // "result" extra, and it also posts an LSScanToH5Event carrying the callback name.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("https://shop.example/p/1", shadowOf(scanner).getResultIntent().getStringExtra("result"));
        LSScanToH5Event event = (LSScanToH5Event) asker.events.get(0);
        assertEquals("h5Scan", event.getH5CallBack());
    }

    @Test
    public void thePickCheckReturnsThePickedCodesAfterTheOrdersLastGoods() throws Exception {
        signIn();
        LSCaptureActivity scanner = openScanner("type", "2", "cOrderNum", "PK1001");

        CameraStandIn.present("6901234567890");
        // The first code of order PK1001 opens dialog_pick. No event is posted yet, because the
        // order still has goods left to pick.
        waitFor(() -> scanner.getSupportFragmentManager().findFragmentByTag("dialog_pick") != null);
        assertNotNull("first goods shown as picked", scanner.getSupportFragmentManager().findFragmentByTag("dialog_pick"));
        assertTrue(asker.events.isEmpty());
        // Moving the clock forward one second lets the screen's delay after a pick pass, so it
        // scans again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        CameraStandIn.present("6901234567891");
        waitFor(scanner::isFinishing);
        assertTrue("last goods ends the pick check", scanner.isFinishing());
        LSPickToH5Event event = (LSPickToH5Event) asker.events.get(0);
        // Both codes are compared as sets, so the order of the returned list does not matter.
        assertEquals(new java.util.HashSet<>(Arrays.asList("6901234567890", "6901234567891")),
                new java.util.HashSet<>(event.getGoodList()));
    }

    @Test
    public void aPickCheckRecreatedOverItsErrorShowsTheNextErrorWithItsMessage() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Boolean.TRUE, Router.getInstance().build("lsscan").withString("type", "2").withString("cOrderNum", "PK1001").navigation(app));
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // The controller is kept, not just the activity, so the screen can be recreated and torn
        // down later.
        ActivityController<LSCaptureActivity> scanner = Robolectric.buildActivity(LSCaptureActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        CameraStandIn.present("6900000000000");
        waitFor(() -> scanner.get().getSupportFragmentManager().findFragmentByTag("error_dialog") != null);
        // The screen is recreated while the error dialog for the unknown code is showing.
        scanner.recreate();

        CameraStandIn.present("6900000000000");
        // After the recreate, an error_dialog fragment can already be present. The wait therefore
        // also requires its message before reading it.
        waitFor(() -> scanner.get().getSupportFragmentManager().findFragmentByTag("error_dialog") != null
                && ((LSErrorDialog) scanner.get().getSupportFragmentManager().findFragmentByTag("error_dialog")).getMessage() != null);
        LSErrorDialog shown = (LSErrorDialog) scanner.get().getSupportFragmentManager().findFragmentByTag("error_dialog");
        assertEquals("该商品不在订单中", shown.getMessage());
        scanner.pause().stop().destroy();
    }

    @Test
    public void theTestScannerOpensTheScannedLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Boolean.TRUE, Router.getInstance().build("lstestscan").navigation(app));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LSTestCaptureActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        testScanner = Robolectric.buildActivity(LSTestCaptureActivity.class, intent).setup();
        CameraStandIn.present("https://shop.example/p/1");
        // peekNextStartedActivity leaves the Intent in place, so the next line can still take it
        // with getNextStartedActivity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(KidH5ActivityV2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
