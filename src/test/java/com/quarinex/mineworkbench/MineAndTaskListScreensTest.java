/*
 * Drives three routed fragment pages in Robolectric against the local backend that StandIn starts,
 * and checks what they render. Each test resolves a route to a Fragment through Router and
 * attaches it to a fresh FragmentActivity host. It then drains the main looper and reads views by
 * id. setUp and tearDown wrap every test in StandIn.start and StandIn.stop, so each page loads the
 * same backend data as the same signed-in user.
 */
package com.quarinex.mineworkbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.daldenia.component.ui.view.bbsview.BBSRecyclerView;
import com.quarinex.mine.fragment.CMSMineFragmentNew;
import com.quarinex.router.Router;
import com.quarinex.workbench.adapter.MemberFragmentAdapter;
import com.quarinex.workbench.adapter.ToManageListAdapter;
import com.quarinex.workbench.fragment.MemberShipFragment;
import com.quarinex.workbench.fragment.ToManageListFragment;
import com.quarinex.workbench.model.ToManageList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** The mine tab, the member tab and the workbench's members-to-manage list, as routed pages filled from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MineAndTaskListScreensTest {

    @Before
    public void setUp() {
        // This must run before any route is built, so the app host setting and the signed-in user
        // are in place when a page starts its loads.
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private static Fragment show(String route, Bundle args) {
        // The route's target is cast to Fragment, so a route that resolves to anything else fails
        // here with a ClassCastException, and a null target fails at setArguments.
        Object page = Router.getInstance().build(route).skip().navigation(null);
        Fragment fragment = (Fragment) page;
        // Arguments are set before the add below, while the fragment is not yet attached, because
        // the page reads them when it is created.
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists when this returns,
        // and the route doubles as the fragment's tag.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, route).commitNow();
        // Runs the work the page posted to the main thread while it was being created, so lists
        // and labels are bound before the caller reads them.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void mineTabShowsTheUserAndTheConfiguredEntries() {
        CMSMineFragmentNew mine = (CMSMineFragmentNew) show("newminehomepage", new Bundle());
        // The name comes from the login model that StandIn.start installs, not from a page
        // request.
        assertEquals("王小明", ((TextView) mine.requireView().findViewById(com.quarinex.mine.R.id.tv_name)).getText().toString());
        BBSRecyclerView<?> list = mine.requireView().findViewById(com.quarinex.mine.R.id.bbs_recyclerView);
        // the user's store card and the mine config (its entry groups)
        assertEquals(2, ((com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter<?>) list.getRecyclerView().getAdapter()).getDataSize());
    }

    @Test
    public void toManageListShowsTheStoreMembers() {
        Bundle args = new Bundle();
        // The tag value is the same category id that the first task-count tab carries in
        // WorkbenchCardsTest.
        args.putString("wb_recycler_view_tag", "-4");
        ToManageListFragment page = (ToManageListFragment) show("managelistfragment", args);
        BBSRecyclerView<?> list = page.requireView().findViewById(com.quarinex.workbench.R.id.bbs_recyclerView);
        ToManageListAdapter adapter = (ToManageListAdapter) list.getRecyclerView().getAdapter();
        // The count is checked only as a lower bound, but the first row's name pins the order in
        // which the backend returns the members.
        assertTrue(adapter.getDataSize() >= 3);
        assertEquals("赵敏", ((ToManageList.MemberListBean) adapter.getData().get(0)).getTrueName());
    }

    @Test
    public void memberTabShowsShortcutsTargetsAndOpportunities() {
        Bundle args = new Bundle();
        args.putString("key_appTabCodes", "retailapp_hyjy");
        MemberShipFragment page = (MemberShipFragment) show("membership", args);
        BBSRecyclerView<?> list = page.requireView().findViewById(com.quarinex.workbench.R.id.bbs_recyclerView);
        MemberFragmentAdapter adapter = (MemberFragmentAdapter) list.getRecyclerView().getAdapter();
        // the menu shortcuts, the call targets (day target from the server, week target falls back to 70), the opportunities
        assertEquals(3, adapter.getDataSize());
        android.view.View root = page.requireView();
        assertEquals("/12", ((TextView) root.findViewById(com.quarinex.workbench.R.id.tv_communicate_today_max)).getText().toString());
        assertEquals("/70", ((TextView) root.findViewById(com.quarinex.workbench.R.id.tv_week_complete_max)).getText().toString());
        assertEquals("¥25,800", ((TextView) root.findViewById(com.quarinex.workbench.R.id.tv_consume)).getText().toString());
        // getChildAt counts the views attached to the RecyclerView, not adapter positions, so
        // index 2 is the opportunities row only while all three rows fit in the laid-out viewport.
        android.view.View opportunities = list.getRecyclerView().getChildAt(2);
        assertEquals(" | 共2个", ((TextView) opportunities.findViewById(com.quarinex.workbench.R.id.tv_title)).getText().toString());
        // The two entry views agree with the count of 2 shown in the title above.
        assertEquals(2, ((android.view.ViewGroup) opportunities.findViewById(com.quarinex.workbench.R.id.fbl_common_enters)).getChildCount());
    }
}
