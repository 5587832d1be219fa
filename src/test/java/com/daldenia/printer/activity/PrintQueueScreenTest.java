/*
 * Opens the print queue through the router and counts the rows each tab shows. A second test moves
 * an order forward in the waiting list and checks that the saved queue and the shown list change
 * alike. setUp starts BackendStandIn, resets its data and signs in a store; tearDown destroys
 * whichever activity a test built and signs out.
 */
package com.daldenia.printer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.lsgc.order.fragment.LSOrderWaitPrintListFragment;
import com.quarinex.printer.base.model.OrderListBean;
import com.quarinex.router.Router;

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

import backend.BackendData;
import backend.BackendStandIn;
import printqueue.PrintQueueManager;

/** The order print queue (link "orderautoprint"): the waiting tab lists the unprinted orders, the printed tab the printed ones. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrintQueueScreenTest {

    private ActivityController<TicketPrinterActivity> screen;
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        BackendStandIn.start();
        // Gives blankj's Utils the application context before any screen under test is built.
        Utils.init(RuntimeEnvironment.getApplication());
        BackendData.reset();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setPlatformNum("100100");
        login.setDeptCode("S001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (host != null) {
            host.pause().stop().destroy();
            // Only the second test builds host, and it is the one that saved a queue. Saving an
            // empty queue here keeps its three orders out of later tests.
            PrintQueueManager.saveQueue(new ArrayList<>());
        }
        com.daldenia.printer.utils.PrintManagerUtil.managerPrintService(RuntimeEnvironment.getApplication(), "test", false);
        // BSInternal is one shared instance, so clearing the login keeps this test's store out of
        // the next test.
        BSInternal.getInstance().setLsLoginInfoModel(null);
    }

    private static int rows(Fragment tab) throws InterruptedException {
        RecyclerView list = tab.requireView().findViewById(com.quarinex.component.R.id.rv_content);
        // Polls for up to 8 seconds, running the main looper's queued work every 50 ms, and stops
        // as soon as the list has a row. A list still empty at the deadline gives 0, and the
        // caller's assertion then fails.
        long end = System.currentTimeMillis() + 8000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return list.getAdapter().getItemCount();
    }

    @Test
    public void bothTabsListTheirOrders() throws Exception {
        // A plain activity used only to navigate from, so that its shadow can catch the intent the
        // router starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("orderautoprint").navigation(host);
        // getNextStartedActivity returns the intent the route produced, so the screen is built
        // just as the route would start it.
        screen = Robolectric.buildActivity(TicketPrinterActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        Fragment waiting = null;
        Fragment printed = null;
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TicketWaittingPrinterFragment) {
                waiting = f;
            } else if (f instanceof TicketFinishPrinterFragment) {
                printed = f;
            }
        }
        // With the data BackendData.reset leaves, the waiting tab must show two orders and the
        // printed tab one.
        assertEquals(2, rows(waiting));
        assertEquals(1, rows(printed));
        // the tab titles fit in the 44 dp tab bar
        com.google.android.material.tabs.TabLayout tabs = screen.get().findViewById(com.daldenia.printer.R.id.tab_layout);
        android.widget.TextView title = tabs.getTabAt(0).getCustomView().findViewById(com.quarinex.component.R.id.tv_name);
        assertEquals("未打印", title.getText().toString());
        // getTextSize is in pixels, so 22 dp is multiplied by the screen density before the
        // comparison.
        assertTrue(title.getTextSize() < 22 * screen.get().getResources().getDisplayMetrics().density);
    }

    @Test
    public void anOrderMovedToPrintNextIsShownWhereTheQueueKeepsIt() {
        List<OrderListBean> queue = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            OrderListBean order = new OrderListBean();
            order.setCOrderNum("NO" + i);
            order.setPosition(i);
            queue.add(order);
        }
        PrintQueueManager.saveQueue(queue);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        LSOrderWaitPrintListFragment waiting = LSOrderWaitPrintListFragment.getInstance();
        // commitNow runs the transaction at once, so the fragment and its list exist before
        // printFirst is called.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, waiting).commitNow();

        // Moves the order at index 2, NO2, to second place: [NO0, NO1, NO2] becomes [NO0, NO2,
        // NO1], with the first order staying where it is.
        waiting.printFirst(2);

        List<String> shown = new ArrayList<>();
        for (OrderListBean order : waiting.getRecyclerAdapter().getDataList()) {
            shown.add(order.getCOrderNum());
        }
        List<String> saved = new ArrayList<>();
        for (OrderListBean order : PrintQueueManager.getPrintQueue()) {
            saved.add(order.getCOrderNum());
        }
        assertEquals(Arrays.asList("NO0", "NO2", "NO1"), saved);
        // The adapter's rows must follow the saved queue order exactly.
        assertEquals(saved, shown);
    }
}
