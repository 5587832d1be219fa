/*
 * Checks that the process came up through AppContext. The application is an AppContext and is the
 * same object UVBaseApplication.getInstance() returns, and LaunchState.startupDone is already set
 * when the test body runs. It then asks LaunchGuard about one freshly created Activity, once while
 * it is alive and once after finish().
 */
package com.quarinex.shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.app.LaunchState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launcher.guard.LaunchGuard;

/**
 * The process start as the manifest has it: AppContext runs its start-up task graph, after which
 * the launcher may go on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationRunsItsStartUpTasksBeforeTheLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        assertSame(RuntimeEnvironment.getApplication(), UVBaseApplication.getInstance());
        // The flag is read without any waiting, so the start-up tasks must be finished by the time
        // Robolectric hands the test its application.
        assertTrue(LaunchState.startupDone);

        Activity launcher = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(LaunchGuard.canLaunch(launcher));
        // The same activity must answer true before finish() and false after it, so canLaunch
        // depends on more than the start-up flag.
        launcher.finish();
        assertFalse(LaunchGuard.canLaunch(launcher));
    }
}
