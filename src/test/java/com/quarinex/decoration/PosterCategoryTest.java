/*
 * Opens the poster category screen directly, with Rx running on the calling thread, and checks the
 * tabs and the template grid it builds from the backend's categories. The first tab is an
 * all-templates entry placed ahead of the backend's categories, and the grid shown first lists
 * every template.
 */
package com.quarinex.decoration;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.poster.activity.PosterCategoryActivity;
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
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The poster template categories (route posterlist). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PosterCategoryTest {

    private ActivityController<PosterCategoryActivity> controller;

    @Before
    public void setUp() {
        BackendStandIn.start();
        RuntimeEnvironment.getApplication();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // The controller is still null if the test failed before building the screen, so only a
        // built screen is ended.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void categoriesShowAllTemplatesFirstThenEachCategory() {
        assertEquals(PosterCategoryActivity.class, Router.getInstance().findDestination("posterlist"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterCategoryActivity.class);
        controller = Robolectric.buildActivity(PosterCategoryActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        PosterCategoryActivity activity = controller.get();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Three tabs: the all-types tab, then the backend's categories with the festival category
        // first.
        assertEquals(3, tabs.getTabCount());
        // Tab titles sit in each tab's custom view under R.id.name, not in the tab's own text.
        assertEquals("全部类型", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.name)).getText().toString());
        assertEquals("节日", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.name)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The grid needs a measure and layout pass in a 1080 by 1920 box before it binds rows;
        // without it findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // The grid starts on the all-types tab, so it holds all three templates, with the
        // spring-festival poster first.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("春节海报", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.poster_temp_name)).getText().toString());
    }
}
