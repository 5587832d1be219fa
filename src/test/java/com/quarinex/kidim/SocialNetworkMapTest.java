/*
 * Walks from a recommended group list with no groups to the social network map and on to one of
 * its finders. setUp starts BackendStandIn, points the app host config at it and signs in. Each
 * later screen is built by open from the intent its predecessor started, and open records the
 * controller so tearDown can end every screen. The map is laid out by hand so its single module
 * exists, and the finder entry is found by its text.
 */
package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.bbkf.base.bridge.kidlib.cmstemp.KWIMConnMapCmsActivity;
import com.quarinex.kidim.bi.connmap.activity.KWIMContactGroupListActivity;
import com.quarinex.kidim.bi.connmap.activity.KWIMDepartActivity;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import app.format.ConfigStore;
import backend.BackendStandIn;

/** The social network map (imsocialnetworkmap) from an empty recommended group list, and a finder from it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SocialNetworkMapTest {

    /**
     * Every controller built by open, in build order; tearDown pauses, stops and destroys each
     * one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        BackendStandIn.start();
        // Points "build_appHost" at BackendStandIn's host and port, so the screens' requests go
        // there.
        ConfigStore.put("build_appHost", BackendStandIn.hostAndPort());
        ChatTestSupport.signIn();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        ChatTestSupport.signOut();
    }

    /**
     * Takes the next intent started from `from`, asserts that it targets `type`, builds and sets
     * up that activity, and lets pending work settle before returning it. If nothing was started,
     * the first assertion fails.
     */
    private <T extends Activity> T open(Class<T> type, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        opened.add(c);
        ChatTestSupport.settle();
        return c.get();
    }

    /**
     * Depth-first search returning the first TextView whose text equals `text` exactly, or null.
     * For a view that is not a group, the loop condition fails at once.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void emptyRecommendedGroupsLeadToTheMapWhoseEntriesOpenTheFinders() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Asks for recommended groups of type 3; with none to show, the list offers the
        // empty-state button clicked below.
        Router.getInstance().build("imgroupmap?groupType=3&isrecommend=1").navigation(host);
        KWIMContactGroupListActivity groups = open(KWIMContactGroupListActivity.class, host);
        // The group list is taken to be the activity's first fragment.
        Fragment list = groups.getSupportFragmentManager().getFragments().get(0);
        list.getView().findViewById(R.id.btn_empty_group_jump_contact_map).performClick();

        KWIMConnMapCmsActivity map = open(KWIMConnMapCmsActivity.class, groups);
        assertNotNull(withText(map.findViewById(R.id.layout_titlebar), "人脉地图"));
        RecyclerView modules = map.findViewById(R.id.recycler_view);
        modules.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // Without this manual measure and layout the adapter's rows would not exist as children to
        // search.
        modules.layout(0, 0, 720, 1280);
        assertEquals(1, modules.getAdapter().getItemCount());
        ((View) withText(modules, "找专家").getParent()).performClick();
        // open itself asserts that the department finder activity was the one started.
        open(KWIMDepartActivity.class, map);
    }
}
