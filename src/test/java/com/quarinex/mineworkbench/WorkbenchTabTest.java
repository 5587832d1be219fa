/*
 * Routes "workbench" to a page object, attaches it to a bare FragmentActivity with commitNow, and
 * idles the main looper so the fragment's posted work runs before its views are read. The first
 * test checks the words line and the number of cards in the RecyclerView. The second lays the list
 * out by hand, marks the adapter as refreshing, clicks the week board period, lays out again and
 * compares bound children with adapter items. StandIn.start() and StandIn.stop() bracket every
 * test.
 */
package com.quarinex.mineworkbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.router.Router;
import com.quarinex.workbench.R;
import com.quarinex.workbench.adapter.WorkBenchAdapter;
import com.quarinex.workbench.fragment.WorkBenchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** The workbench tab as the main screen gets it: routed by "workbench", its cards from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WorkbenchTabTest {

    @Before
    public void setUp() {
        // Started before each test so the fragment's requests have something to answer them;
        // stop() in tearDown ends it even when a test fails.
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void workbenchRouteGivesTheTabWithItsCards() {
        // navigation with a null context returns the page object itself here, and the assertion
        // checks its type before the casts below rely on it.
        Object page = Router.getInstance().build("workbench").skip().navigation(null);
        assertTrue(page instanceof WorkBenchFragment);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so requireView() is usable right after; a plain
        // commit would leave the view missing until the looper ran.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, (Fragment) page, "workbench").commitNow();
        // Runs whatever the fragment posted to the main looper, such as delivering loaded card
        // data, before the texts and the adapter are read.
        ShadowLooper.idleMainLooper();

        WorkBenchFragment tab = (WorkBenchFragment) page;
        assertEquals("用心服务每一位顾客", ((TextView) tab.requireView().findViewById(R.id.tv_words)).getText().toString());
        RecyclerView cards = tab.requireView().findViewById(R.id.recycler_view);
        // notice, entrance, refresh, store name, tools and target board cards
        assertTrue(cards.getAdapter().getItemCount() >= 5);
    }

    /** A pull whose reload did not answer, then another board period picked: the cards are redrawn, no crash. */
    @Test
    public void aBoardPeriodPickedWhileAReloadIsPendingRedrawsTheCards() {
        Object page = Router.getInstance().build("workbench").skip().navigation(null);
        // The controller is kept, not just the activity, so the finally block can destroy the host
        // even when an assertion fails.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            host.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, (Fragment) page, "workbench").commitNow();
            ShadowLooper.idleMainLooper();
            RecyclerView cards = ((WorkBenchFragment) page).requireView().findViewById(R.id.recycler_view);
            // A RecyclerView binds rows only during layout; without this pass cards.findViewById
            // would not reach tv_target_week inside the board card.
            layOut(cards);
            ShadowLooper.idleMainLooper();

            ((WorkBenchAdapter) cards.getAdapter()).setRefresh(true); // what the pull sets before its reload
            // The click goes to the period view inside the bound target board row, while the
            // adapter still believes a reload is pending.
            cards.findViewById(R.id.tv_target_week).performClick();
            layOut(cards);
            ShadowLooper.idleMainLooper();
            // With the 20000-pixel height every item fits, so a redraw that bound all cards gives
            // one child per adapter item.
            assertEquals(cards.getAdapter().getItemCount(), cards.getChildCount());
        } finally {
            host.destroy();
        }
    }

    private static void layOut(RecyclerView list) {
        // Exact specs of 1080 by 20000 pixels make the list tall enough to bind every card at once
        // instead of only those a phone-sized window would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }
}
