package com.quarinex.decoration.marketing;

import android.app.Activity;
import android.content.Intent;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendData;
import backend.BackendStandIn;

/** Set-up of the campaign screen tests: the backend stand-in, a signed-in user, the screens opened and destroyed. */
abstract class MarketingScreens {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Starts the screen; it is destroyed after the test (screens register on the event bus). */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    @Before
    public void setUp() {
        BackendStandIn.start();
        BackendData.reset();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10086");
        login.setToken("t-1");
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }
}
