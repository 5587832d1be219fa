/*
 * Checks MainActivity's bottom tab bar after a real login through the login screen. setUp logs in
 * as demo only if BSInternal has no login yet, since the singleton keeps it across tests.
 * startMain opens the "main" route and builds MainActivity from the started intent. titles reads
 * the tab texts in order from the bar's children. The tests wait for the tab config response and
 * check which tab fragments, found by their route tags, are added and visible; the last test stops
 * BackendStandIn so that call fails.
 */
package com.quarinex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarinex.common.function.BSInternal;
import com.quarinex.login.activity.LSLoginActivity;
import com.quarinex.main.main.activity.MainActivity;
import com.quarinex.main.main.fragment.MainTabPlaceholderFragment;
import com.quarinex.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * The main screen, logged in against the backend stand-in: route "main" shows the tabs of the tab
 * config, each with its routed page (a plain page where no screen serves the link); when the call
 * fails the built-in tabs (workbench, mine) are shown instead.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        if (!BSInternal.getInstance().isLogin()) {
            LSLoginActivity login = Robolectric.buildActivity(LSLoginActivity.class).setup().get();
            ((EditText) login.findViewById(com.quarinex.login.R.id.et_username)).setText("demo");
            ((EditText) login.findViewById(com.quarinex.login.R.id.et_password)).setText("demo123");
            login.findViewById(com.quarinex.login.R.id.tv_submit).performClick();
            // The login screen finishes only after the login is stored, so waiting for that makes
            // the isLogin assertion below meaningful.
            waitFor(login::isFinishing);
        }
        assertTrue(BSInternal.getInstance().isLogin());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every child of main_bottom_bar is taken to be a TextView; any other child would throw
     * ClassCastException.
     */
    private static List<String> titles(MainActivity main) {
        LinearLayout bar = main.findViewById(R.id.main_bottom_bar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static MainActivity startMain() {
        Object started = Router.getInstance().build("main").navigation(
                org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals(Boolean.TRUE, started);
        android.content.Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void mainShowsTheTabsOfTheTabConfigWithTheirPages() throws Exception {
        MainActivity main = startMain();
        // The third title comes only from the tab config response, so its presence marks the
        // response as applied.
        waitFor(() -> titles(main).contains("消息"));

        assertEquals(java.util.Arrays.asList("工作台", "会员经营", "消息", "我的"), titles(main));
        Fragment first = main.getSupportFragmentManager().findFragmentByTag("workbench");
        assertTrue(first != null && first.isAdded());
        // findDestination returns null when no screen is registered for the route. In that case
        // the tab holds a MainTabPlaceholderFragment, and the assertion accepts either class.
        Class<?> workbench = Router.getInstance().findDestination("workbench");
        assertEquals(workbench != null ? workbench : MainTabPlaceholderFragment.class, first.getClass());

        // a tab whose route no screen serves yet gets a plain page with its title
        LinearLayout bar = main.findViewById(R.id.main_bottom_bar);
        bar.getChildAt(1).performClick(); // the member tab's page gets its tab code
        // Tab index 1 is the second title in the list above; its page is looked up by its tab
        // code, "membership".
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("membership").isVisible());
        bar.getChildAt(3).performClick();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("newminehomepage");
        // The page must be a placeholder only when no screen serves "newminehomepage"; otherwise
        // it is the routed class.
        if (Router.getInstance().findDestination("newminehomepage") == null) {
            assertTrue(mine instanceof MainTabPlaceholderFragment);
        }
        assertTrue(mine.isVisible());
        // Selecting another tab hides the workbench page rather than leaving both visible.
        assertFalse(first.isVisible());
    }

    @Test
    public void recreatedMainShowsOnlyTheSelectedPage() throws Exception {
        // The return value is not checked here; the started intent is still taken from the
        // application shadow on the next line.
        Router.getInstance().build("main").navigation(org.robolectric.RuntimeEnvironment.getApplication());
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitFor(() -> titles(controller.get()).contains("消息"));
        ((LinearLayout) controller.get().findViewById(R.id.main_bottom_bar)).getChildAt(3).performClick();

        // recreate destroys and rebuilds the activity while the fragment manager restores the tab
        // pages. The count below then checks that only one page in main_tab_content is visible,
        // with the fourth tab selected before.
        controller.recreate();
        MainActivity main = controller.get();
        waitFor(() -> titles(main).contains("消息"));
        int visible = 0;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            visible += page.getId() == R.id.main_tab_content && page.isVisible() ? 1 : 0;
        }
        // The activity is torn down before the assertion, so it is released even when the count is
        // wrong.
        controller.pause().stop().destroy();
        assertEquals(1, visible);
    }

    @Test
    public void failedTabConfigShowsTheBuiltInTabs() throws Exception {
        // Saves the running port and the previous backend.port property before stopping, so the
        // finally block can bring BackendStandIn back for later tests.
        String port = String.valueOf(BackendStandIn.port());
        String before = System.getProperty("backend.port");
        BackendStandIn.stop();
        try {
            MainActivity main = startMain();
            // With the backend stopped, the tab config call fails and the bar falls back to the
            // two built-in tabs. Waiting for any title avoids asserting on a still-empty bar.
            waitFor(() -> !titles(main).isEmpty());

            assertEquals(java.util.Arrays.asList("工作台", "我的"), titles(main));
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("workbench").isVisible());
        } finally {
            // backend.port holds the old port while BackendStandIn starts again. Afterwards the
            // property is cleared or set back to the value it had before the test.
            System.setProperty("backend.port", port);
            BackendStandIn.start();
            if (before == null) {
                System.clearProperty("backend.port");
            } else {
                System.setProperty("backend.port", before);
            }
        }
    }
}
