package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

/** Connection map, find an adviser ("imfindadviser"): the first tab lists the advisers near the user. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionMapTest {

    private ActivityController<KWIMConsultantActivity> controller;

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
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("imfindadviser").navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(KWIMConsultantActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(KWIMConsultantActivity.class, next).setup();
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException ignored) {
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Fragment map = controller.get().getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = map.getView().findViewById(R.id.vp_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        KWIMContactUserListFragment tab = null;
        for (Fragment f : map.getChildFragmentManager().getFragments()) {
            if (f instanceof KWIMContactUserListFragment && tab == null) {
                tab = (KWIMContactUserListFragment) f;
            }
        }
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) tab.getView()).getChildAt(0);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
