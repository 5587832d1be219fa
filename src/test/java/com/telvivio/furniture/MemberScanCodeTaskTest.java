package com.telvivio.furniture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.router.Router;
import com.telvivio.furniture.fragment.MemberScanCodeTask9Fragment;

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

/**
 * The furniture "member scanned the code" task tab (fragment route "memberscancodefragment"): the
 * store's open tasks with the member and the scan; "I know" marks one done and it leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MemberScanCodeTaskTest {

    private ActivityController<FragmentActivity> controller;
    private MemberScanCodeTask9Fragment tab;

    @Before
    public void setUp() {
        BackendStandIn.start();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setCode("1001");
        login.setDeptCode("D001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        Application app = RuntimeEnvironment.getApplication();
        // For a fragment route, navigation returns the fragment instance itself rather than
        // starting a screen.
        tab = (MemberScanCodeTask9Fragment) Router.getInstance().build("memberscancodefragment").navigation(app);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously, so its view exists as soon as setUp
        // returns and rows() can call requireView.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        BackendData.reset();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView rows() {
        AbsBBSRecyclerView<?, ?> list = tab.requireView().findViewById(R.id.furniture_recyclerView);
        return list.getRecyclerView();
    }

    private int count() {
        // Assumes the adapter is already a KWRecyclerLoadMoreAdapter; called before the list is
        // set up, the cast or a null adapter makes it fail.
        return ((KWRecyclerLoadMoreAdapter<?>) rows().getAdapter()).getData().size();
    }

    @Test
    public void iKnowMarksTheTaskDoneAndItLeavesTheList() throws Exception {
        // The adapter is checked first so that count() is not reached while the adapter is still
        // null.
        waitFor(() -> rows().getAdapter() != null && count() == 2);
        assertEquals(2, count());
        TextView name = rows().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        // The first row is expected to show the member name from the backend's first task.
        assertEquals("陈女士", name.getText().toString());

        // Tapping tv_i_know on the first row marks that task done; the list is then expected to
        // drop from 2 rows to 1.
        rows().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_i_know).performClick();
        waitFor(() -> count() == 1);

        assertEquals(1, count());
        // The first stored task gains a "done" field, so the change reached the server and not
        // only the list.
        assertTrue(BackendData.collection("biz_furniture_tasks").get(0).getAsJsonObject().has("done"));
    }
}
