/*
 * Drives the connection-map screens end to end under Robolectric. Each test asks the router to
 * navigate from a throwaway host activity and reads back the intent the host would have started.
 * It then builds that activity itself, lets loads settle, and counts the rows that the server data
 * produced. The controller field holds the screen open at the moment so tearDown can close it.
 * groupsExpertsAndManagersAreListed closes each screen before opening the next, because open
 * overwrites the field.
 */
package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.kidim.bi.connmap.activity.KWIMConsultantActivity;
import com.quarinex.kidim.bi.connmap.fragment.KWIMContactUserListFragment;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Connection map: find an adviser ("imfindadviser"), its groups ("imgroupmap"), find an expert
 * ("imfindexpert") and find a store manager ("imfindmanager").
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionMapTest {

    /**
     * Holds only the screen opened last, so a test that opens several must close the earlier ones
     * itself.
     */
    private ActivityController<? extends AppCompatActivity> controller;

    @Before
    public void setUp() {
        ChatTestSupport.signIn();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ChatTestSupport.signOut();
    }

    @Test
    public void advisersAreListed() {
        // The router needs a started activity to launch from. The shadow records the launch
        // instead of performing it, so the intent is read back and built by hand.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("imfindadviser").navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(KWIMConsultantActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(KWIMConsultantActivity.class, next).setup();
        ChatTestSupport.settle();
        Fragment map = controller.get().getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = map.getView().findViewById(R.id.vp_viewpager);
        // The pager has three pages. The list check below covers only the first user-list tab
        // found.
        assertEquals(3, pager.getAdapter().getCount());
        KWIMContactUserListFragment tab = null;
        for (Fragment f : map.getChildFragmentManager().getFragments()) {
            // The tab == null check keeps the first matching child fragment, so later tabs of the
            // same type are ignored.
            if (f instanceof KWIMContactUserListFragment && tab == null) {
                tab = (KWIMContactUserListFragment) f;
            }
        }
        // Takes the list to be the first child of the tab's root view; the cast fails if the tab's
        // layout puts anything else there.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) tab.getView()).getChildAt(0);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void groupsExpertsAndManagersAreListed() {
        ViewGroup groups = (ViewGroup) open("imgroupmap?groupType=1").getView();
        assertEquals(1, ((RecyclerView) groups.getChildAt(0)).getAdapter().getItemCount());
        controller.pause().stop().destroy();
        ViewGroup none = (ViewGroup) open("imgroupmap?groupType=3").getView();
        // With groupType=3 the loaded list is empty, so the root's second child, the empty-state
        // view, is visible and carries the age tip text.
        assertEquals(View.VISIBLE, none.getChildAt(1).getVisibility());
        assertEquals(controller.get().getString(R.string.im_contact_map_empty_group_list_age_tip),
                ((TextView) none.findViewById(R.id.tv_empty_group_list)).getText().toString());
        controller.pause().stop().destroy();

        View experts = open("imfindexpert").getView();
        ListView departments = experts.findViewById(R.id.list_view_category);
        RecyclerView people = experts.findViewById(R.id.recyclerView_sub_category);
        assertEquals(2, departments.getAdapter().getCount());
        assertEquals(2, people.getAdapter().getItemCount());
        // Clicking position 1 picks the second department. After settling, the people list narrows
        // from two rows to one.
        departments.performItemClick(null, 1, 1);
        ChatTestSupport.settle();
        assertEquals(1, people.getAdapter().getItemCount());
        controller.pause().stop().destroy();

        ViewGroup managers = (ViewGroup) open("imfindmanager").getView();
        // Asserts only that some managers were loaded, not how many.
        assertTrue(((RecyclerView) managers.getChildAt(0)).getAdapter().getItemCount() > 0);
    }

    /** Opens the cmd through the router and returns its screen's fragment once loaded. */
    private Fragment open(String link) {
        Class<? extends AppCompatActivity> screen;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(link).navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        try {
            // Resolving the class from the intent lets one helper open whatever screen the link
            // routes to. A missing class turns into an AssertionError that carries the cause.
            screen = Class.forName(next.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        controller = Robolectric.buildActivity(screen, next).setup();
        ChatTestSupport.settle();
        // The screen's first fragment is taken as its content. settle has already run, so its
        // lists are filled.
        return controller.get().getSupportFragmentManager().getFragments().get(0);
    }
}
