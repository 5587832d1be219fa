/*
 * Walks the path into developer mode. The settings screen's title bar takes a long press only
 * while the debug flag is on, and that press starts DeveloperActivity, whose checkbox shows and
 * switches the same flag. The flag is static on UVBaseApplication, so tearDown clears it along
 * with the login model to keep it out of other tests.
 */
package com.daldenia.app.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daldenia.app.developer.ui.activity.DeveloperActivity;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.net.host.HostConfig;
import com.quarinex.mine.activity.LSSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/** Developer mode: a long press on the settings title bar (debug on) opens it; its box turns debug off. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeveloperModeTest {

    private ActivityController<LSSettingActivity> settings;
    private ActivityController<DeveloperActivity> developer;

    @Before
    public void setUp() {
        BackendStandIn.start();
        // Utils.init gives the screens' static helpers an application before any screen is built.
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (developer != null) developer.destroy();
        if (settings != null) settings.destroy();
        UVBaseApplication.Companion.setDEBUG_ABLE(false);
        BSInternal.getInstance().setLsLoginInfoModel(null);
    }

    @Test
    public void longPressOnSettingsTitleOpensDeveloperScreenThatSwitchesDebug() {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        settings = Robolectric.buildActivity(LSSettingActivity.class).setup();
        LSSettingActivity screen = settings.get();
        // With debug off, the long press is not handled, so performLongClick returns false and no
        // screen starts.
        assertFalse(screen.findViewById(com.quarinex.mine.R.id.title_bar).performLongClick());

        UVBaseApplication.Companion.setDEBUG_ABLE(true);
        // The flag is read at press time, so turning it on after the screen is built is enough.
        assertTrue(screen.findViewById(com.quarinex.mine.R.id.title_bar).performLongClick());
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeveloperActivity.class.getName(), started.getComponent().getClassName());

        // Built from the recorded intent, the same way the settings screen would start it.
        developer = Robolectric.buildActivity(DeveloperActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        DeveloperActivity dev = developer.get();
        assertEquals("开发者模式", ((TextView) dev.findViewById(R.id.tv_dev_title)).getText().toString());
        // The host line shows HostConfig.BASE_URL, and the box starts checked, matching the flag
        // that was set above.
        assertEquals(HostConfig.BASE_URL, ((TextView) dev.findViewById(R.id.tv_dev_host)).getText().toString());
        CheckBox debug = dev.findViewById(R.id.tv_dev_env);
        assertTrue(debug.isChecked());

        // One click writes the flag back: the static flag turns off and the box ends unchecked.
        debug.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(UVBaseApplication.Companion.getDEBUG_ABLE());
        assertFalse(debug.isChecked());
    }
}
