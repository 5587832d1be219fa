/*
 * Shared set-up for the campaign screen tests that extend it. Every test gets a running
 * BackendStandIn with cleared data, a signed-in user and io work run on the calling thread. open
 * builds screens and remembers their controllers, and tearDown destroys them all and restores
 * RxJava's io scheduler.
 */
package com.quarinex.decoration.marketing;

import android.app.Activity;
import android.content.Intent;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendData;
import backend.BackendStandIn;

/**
 * Set-up of the campaign screen tests: the backend stand-in, a signed-in user, the screens opened and destroyed.
 * The screens' calls are made and answered in the order the screens send them: the copy screens take the
 * campaign's theme from the configuration's tag list when the saved campaign arrives, so the configuration
 * (asked first) must not be answered after it, as a slow io thread could do.
 */
abstract class MarketingScreens {

    /**
     * Holds every screen opened in the current test, in order. JUnit builds a fresh instance for
     * each test, so the list starts empty.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Starts the screen; it is destroyed after the test (screens register on the event bus). */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // first requests are already sent when open returns.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // Destroying lets each screen leave the event bus. Otherwise a leftover form would
            // also react to the next test's ProductListEvent.
            controller.destroy();
        }
        // null restores RxJava's own io scheduler for any code that runs after these tests.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Before
    public void setUp() {
        BackendStandIn.start();
        // trampoline runs io work on the calling thread, in the order it is scheduled. This is
        // what keeps answers in request order, as the class comment requires.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        BackendData.reset();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10086");
        login.setToken("t-1");
        // Screens take the session from BSInternal, so it has to be in place before any screen is
        // opened.
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }
}
