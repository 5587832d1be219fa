/*
 * Opens each tools home as the main screen's bottom tabs do. A router link built with the tab's
 * codes yields a fragment, which is hosted in a bare FragmentActivity and checked against the data
 * BackendStandIn serves. setUp points build_appHost at BackendStandIn, runs RxJava inline and logs
 * in a fixed user. tearDown destroys the host, logs out and resets the data and the schedulers.
 * Tools are found by their shown names and clicked, and Robolectric reports the next started
 * activity or the dialog shown. Two tests drive the editor reached by link "lscustomtools" and
 * check what it stores under "tools_daily".
 */
package com.quarinex.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.quarinex.home.fragment.LSB2BHomeFragment;
import com.quarinex.mine.activity.LSSuggestionActivity;
import com.quarinex.tool.fragment.LSB2BToolsFragment;
import com.quarinex.tool.fragment.LSSMToolsFragment;
import com.quarinex.tool.fragment.LSToolsFragment;
import com.quarinex.tool.activity.LSAddToolsActivity;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.component.eventbus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import com.quarinex.tool.fragment.LSToolsCmsFragment;
import com.quarinex.tool.view.LSB2BToolsTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import app.format.ConfigStore;
import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The tools homes as bottom tabs: each opened by its link through the router, as the main screen does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ToolHomesTest {

    /**
     * Set by openTab or by the editor tests. tearDown destroys it, and nextStartedActivity reads
     * from it.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        BackendStandIn.start();
        // The pages' host is set to BackendStandIn's host and port, so requests built from
        // build_appHost reach it.
        ConfigStore.put("build_appHost", BackendStandIn.hostAndPort());
        BackendData.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The user is set before any page opens. The b2b home test later finds a prid filled into
        // this same object.
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setMobile("13800000001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.destroy();
        }
        BSInternal.getInstance().setLsLoginInfoModel(null);
        BackendData.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The tab's page as MainActivity makes it: the link through the router, with the tab's codes. */
    private Fragment openTab(String link, String appTabCodes) {
        // navigation(null) is used for its return value, which is cast to Fragment, so every link
        // passed here must route to a fragment.
        Object page = Router.getInstance().build(link).withString("key_appTabCodes", appTabCodes).skip().navigation(null);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the page at once under android.R.id.content, tagged with its link.
        // The looper drain then runs whatever the page posted while starting.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) page, link).commitNow();
        ShadowLooper.idleMainLooper();
        return (Fragment) page;
    }

    @Test
    public void cmsToolsTabShowsTheMenuTabs() {
        LSToolsCmsFragment page = (LSToolsCmsFragment) openTab("lscmstools", "");
        TabLayout tabs = null;
        // The tab row is found among the title bar's direct children; if several TabLayouts
        // matched, the last would be kept.
        for (int i = 0; i < page.getTitleBarLayout().getChildCount(); i++) {
            if (page.getTitleBarLayout().getChildAt(i) instanceof TabLayout) {
                tabs = (TabLayout) page.getTitleBarLayout().getChildAt(i);
            }
        }
        // Two tabs, with the text 营销工具 at index 1, and two list items, as BackendStandIn serves
        // this page.
        assertEquals(2, tabs.getTabCount());
        assertEquals("营销工具", tabs.getTabAt(1).getText().toString());
        assertEquals(2, page.getRecyclerAdapter().getItemCount());
    }

    /**
     * Depth-first; returns the first TextView whose text equals text exactly, or null.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The cell (icon and name) of the tool named text. */
    private static View toolCell(View root, String text) {
        // Fails with the tool's name as the message when that text is not shown. Otherwise it
        // climbs two parents from the name's TextView, so the name must sit two levels under its
        // clickable cell.
        View name = withText(root, text);
        assertNotNull(text, name);
        return (View) name.getParent().getParent();
    }

    private static RecyclerView laidOutList(View root) {
        // Laid out 20000 px tall so that every row is created as a child view and can be found by
        // text, not only the rows that fit a normal screen.
        RecyclerView list = root.findViewById(com.quarinex.module_tool.R.id.rv_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private String nextStartedActivity() {
        // Clicks in a hosted fragment are read here as activity starts recorded on the host
        // activity.
        return Shadows.shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void babyHomeTabListsTheToolsAndOpensOne() {
        LSB2BToolsFragment page = (LSB2BToolsFragment) openTab("babyhome", "retailapp_gj");
        View root = page.requireView();
        RecyclerView list = laidOutList(root);
        // the custom group, the tab row, the three groups
        assertEquals(5, list.getAdapter().getItemCount());
        LSB2BToolsTabLayout tabs = root.findViewById(com.quarinex.module_tool.R.id.tl_layout);
        // The first child of tl_layout holds the tab views: three, one per group below.
        assertEquals(3, ((ViewGroup) tabs.getChildAt(0)).getChildCount());
        toolCell(list, "意见反馈").performClick();
        assertEquals(LSSuggestionActivity.class.getName(), nextStartedActivity());
    }

    /** A tool whose privilege type is not "0" does not open: the "not open" dialog shows instead. */
    @Test
    public void toolWithoutAccessShowsTheNotOpenDialog() {
        LSB2BToolsFragment page = (LSB2BToolsFragment) openTab("babyhome", "retailapp_gj");
        toolCell(laidOutList(page.requireView()), "门店报表").performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is looked up in the page's child fragment manager under the tag "babyhome",
        // and no activity may have started.
        assertTrue(page.getChildFragmentManager().findFragmentByTag("babyhome") instanceof com.quarinex.common.dialog.BaseConfirmDialog);
        assertEquals(null, Shadows.shadowOf(host.get()).getNextStartedActivity());
    }

    @Test
    public void appHomeTabListsTheToolsWithTheirWaitingCounts() {
        LSSMToolsFragment page = (LSSMToolsFragment) openTab("apphomepage", "retailapp_gj");
        RecyclerView list = laidOutList(page.requireView());
        // Five items, as in the baby home. The 核销 tool's badge shows 2 from the served counts, and
        // the badge of the 充值 tool is hidden.
        assertEquals(5, list.getAdapter().getItemCount());
        View verification = toolCell(list, "核销");
        assertEquals("2", ((TextView) verification.findViewById(com.quarinex.module_tool.R.id.tvMenuBadge)).getText().toString());
        assertEquals(View.GONE, toolCell(list, "充值").findViewById(com.quarinex.module_tool.R.id.tvMenuBadge).getVisibility());
        toolCell(list, "意见反馈").performClick();
        assertEquals(LSSuggestionActivity.class.getName(), nextStartedActivity());
    }

    @Test
    public void dailyToolsTabOpensATool() {
        LSToolsFragment page = (LSToolsFragment) openTab("lstools", "retailapp_rc");
        View root = page.requireView();
        // This page uses other ids (tab_layout, recycler_view) than the two tool fragments above,
        // so it is laid out inline instead of through laidOutList.
        assertEquals(2, ((TabLayout) root.findViewById(com.quarinex.module_tool.R.id.tab_layout)).getTabCount());
        RecyclerView list = root.findViewById(com.quarinex.module_tool.R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        toolCell(list, "意见反馈").performClick();
        assertEquals(LSSuggestionActivity.class.getName(), nextStartedActivity());
    }

    /**
     * The last LSMenuAddEvent delivered while this test object is registered on the event bus;
     * only the editor test registers it.
     */
    private LSMenuAddEvent menuAdded;

    @Subscribe
    public void onMenuAdded(LSMenuAddEvent event) {
        menuAdded = event;
    }

    /** The editor (a home page's link "lscustomtools") saves the picks; the list then loads them picked. */
    @Test
    public void dailyToolsEditorSavesThePicks() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Given a Context, the router starts the editor instead of returning a page. The started
        // intent, built with callbackName, is then used to create LSAddToolsActivity.
        Router.getInstance().build("lscustomtools").withString("callbackName", "onToolsSaved").navigation(host.get());
        Intent intent = Shadows.shadowOf(host.get()).getNextStartedActivity();
        ActivityController<LSAddToolsActivity> editor = Robolectric.buildActivity(LSAddToolsActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        // Registration comes after the editor is set up and before saving; the finally block
        // unregisters so the test object does not stay subscribed.
        EventBusHelper.register(this);
        try {
            View root = editor.get().findViewById(com.quarinex.module_tool.R.id.container);
            RecyclerView list = root.findViewById(com.quarinex.module_tool.R.id.recycler_view);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            toolCell(list, "意见反馈").performClick();
            withText(root, "保存").performClick();
            ShadowLooper.idleMainLooper();
            // Saving posts the event with the callback name, finishes the editor and stores the
            // picks.
            assertEquals("onToolsSaved", menuAdded.getH5CallBack());
            assertTrue(editor.get().isFinishing());
            // BackendData.find looks up the tools_daily record whose id is "picks"; its
            // resourceIds are compared as one comma-joined string, so the order matters.
            assertEquals("R101,R201", BackendData.find("tools_daily", "id", "picks").get("resourceIds").getAsString());
        } finally {
            EventBusHelper.unregister(this);
            editor.destroy();
        }
    }

    /** In the editor a reload that fails empties the list; 保存 then does not erase the saved picks. */
    @Test
    public void dailyToolsEditorDoesNotSaveAnEmptyListAfterAFailedReload() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Router.getInstance().build("lscustomtools").navigation(host.get());
        Intent intent = Shadows.shadowOf(host.get()).getNextStartedActivity();
        ActivityController<LSAddToolsActivity> editor = Robolectric.buildActivity(LSAddToolsActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        try {
            // The editor's first fragment is the LSToolsFragment list.
            LSToolsFragment tools = (LSToolsFragment) editor.get().getSupportFragmentManager().getFragments().get(0);
            tools.showLoadFailed("网络异常"); // the pull-to-refresh's answer when the network is down
            withText(editor.get().findViewById(com.quarinex.module_tool.R.id.container), "保存").performClick();
            ShadowLooper.idleMainLooper();
            // A null record shows nothing was written, so an empty list after a failed load never
            // reaches the store.
            assertEquals(null, BackendData.find("tools_daily", "id", "picks"));
        } finally {
            editor.destroy();
        }
    }

    @Test
    public void b2bHomeTabShowsItsCmsPageAndOpensAnEntry() {
        // The b2b home opens by link "bimall" with tab code retailapp_mall; the test checks its
        // search hint, its two list items and one entry click.
        LSB2BHomeFragment page = (LSB2BHomeFragment) openTab("bimall", "retailapp_mall");
        View root = page.requireView();
        assertEquals("搜索工具", ((TextView) root.findViewById(com.quarinex.home.R.id.title_search_desc)).getText().toString());
        RecyclerView list = root.findViewById(com.quarinex.home.R.id.rv_content);
        // the menu grid and the title card
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        ((View) withText(list, "意见反馈").getParent()).performClick();
        assertEquals(LSSuggestionActivity.class.getName(), nextStartedActivity());
        // The prid is read from the login model set in setUp, where it was never given, so opening
        // the page must have filled it in.
        assertEquals("310100", BSInternal.getInstance().getLsLoginInfoModel().getPrid());
    }
}
