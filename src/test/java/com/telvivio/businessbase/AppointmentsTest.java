/*
 * Opens the appointments screen through the "ordertomyshop" route as a signed-in shop manager.
 * BackendStandIn is started first so the screen's requests are answered. The list loads
 * asynchronously, so waitFor polls the main looper until the not-served tab's adapter holds the
 * expected rows. notServedRows and rowCount find that tab's list among the activity's fragments.
 * tearDown destroys the activity and calls BackendData.reset so the next test does not see a
 * write-off made here.
 */
package com.telvivio.businessbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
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

import java.util.function.BooleanSupplier;

import backend.BackendData;
import backend.BackendStandIn;
import backend.parts.BusinessEndpoints;

/**
 * My appointments to the store (route "ordertomyshop"): the not-served tab lists the store's
 * appointments (a shop manager sees the whole store's), and a write-off makes one served: it leaves
 * the list and the server keeps it served.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppointmentsTest {

    private ActivityController<MyOrderToStoreActivity> controller;

    @Before
    public void setUp() {
        BackendStandIn.start();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setCode("1001");
        login.setPlatformNum("100100");
        login.setDeptCode("D001");
        login.setShopManagerFlag(true);
        BSInternal.getInstance().setLsLoginInfoModel(login);
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("ordertomyshop").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The router only records the intent on the application; the activity is built from it
        // here, with the login above already in place.
        controller = Robolectric.buildActivity(MyOrderToStoreActivity.class, intent).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        BackendData.reset();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 10 seconds, idling the main looper so that posted results are
        // delivered. It never fails by itself: on a timeout, the assertions that follow report the
        // mismatch. The final idle runs anything posted after the last check.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the tab on screen (not served). */
    private RecyclerView notServedRows() {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Only the resumed instance is the tab on screen; other AppointToStoreFragment
            // instances may have views without being resumed. The method returns null while none
            // qualifies.
            if (f instanceof AppointToStoreFragment && f.getView() != null && f.isResumed()) {
                AbsBBSRecyclerView<?, ?> list = f.getView().findViewById(R.id.bbs_recyclerView);
                return list.getRecyclerView();
            }
        }
        return null;
    }

    private int rowCount() {
        RecyclerView rows = notServedRows();
        // Returns -1 while the list or its load-more adapter is not yet in place, so waitFor keeps
        // polling instead of failing on a null or a cast.
        return rows == null || !(rows.getAdapter() instanceof KWRecyclerLoadMoreAdapter) ? -1
                : ((KWRecyclerLoadMoreAdapter<?>) rows.getAdapter()).getData().size();
    }

    @Test
    public void writeOffMakesTheAppointmentServed() throws Exception {
        waitFor(() -> rowCount() == 2);
        RecyclerView rows = notServedRows();
        assertEquals(2, rowCount());
        assertEquals(501, ((BookingOrder) ((KWRecyclerLoadMoreAdapter<?>) rows.getAdapter()).getData().get(0)).getId());

        // Tapping iv_maintain on the first row (id 501) performs the write-off; the test then
        // waits for the row count to drop from 2 to 1.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_maintain).performClick();
        waitFor(() -> rowCount() == 1);

        assertEquals(1, rowCount());
        // Record 501 is read back from the backend data, so the check covers what the server kept
        // and not only what the list shows.
        assertEquals("3", BackendData.string(BackendData.find(BusinessEndpoints.BOOKINGS, "id", "501"), "reservationState"));
    }
}
