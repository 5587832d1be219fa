package com.daldenia.app.activitybar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.activitybar.ui.activity.ActiveMainActivity;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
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

import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Activity bar (route "activitycontainer"): the template list by its filters, a template's use, the create menu. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ActivityBarTest {

    private ActivityController<ActiveMainActivity> controller;

    @Before
    public void setUp() {
        BackendStandIn.start();
        // Reset so that stored counts, such as template uses, start from zero in every test.
        BackendData.reset();
        // Utils.init gives the app's static helpers an application to work with.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        LSLoginInfoModel login = new LSLoginInfoModel();   // the create menu's links open for a signed-in user
        login.setUserId("10001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        // Trampoline runs both IO and main-thread Rx work at once on the calling thread, so the
        // answers are in the views before the asserts run.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // The controller stays null when a test fails before open(). The login model and the Rx
        // hooks are reset so later tests start clean.
        if (controller != null) controller.destroy();
        BSInternal.getInstance().setLsLoginInfoModel(null);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private ActiveMainActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, navigation only records the started intent; the activity is then
        // built from that intent, so it starts the way the router would start it.
        Router.getInstance().build("activitycontainer").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(ActiveMainActivity.class, intent).setup();
        // Idling runs the work that was posted to the main looper during setup.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void templateListFollowsTheTypeChipAndCountsAUse() {
        ActiveMainActivity screen = open();
        RecyclerView types = screen.barFragment.getView().findViewById(R.id.recycler_view1);
        RecyclerView list = screen.barFragment.getView().findViewById(R.id.rv_content);
        // A RecyclerView has no size until it is measured and laid out, and before that
        // findViewHolderForAdapterPosition finds no holders.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 100);
        // The chips are 全部, 拼团 and 砍价, so clicking position 2 filters to 砍价 and leaves one
        // template.
        assertEquals(3, types.getAdapter().getItemCount());   // 全部, 拼团, 砍价

        types.findViewHolderForAdapterPosition(2).itemView.performClick();   // 砍价 only
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());

        // Laid out again because the adapter changed; the new row needs a holder before it can be
        // clicked.
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, BackendData.find(backend.parts.OpsEndpoints.TEMPLATE_USES, "uuid", "tpl-2").get("count").getAsInt());
    }

    @Test
    public void createMenuOpensTheEntrysLink() {
        ActiveMainActivity screen = open();
        RecyclerView menu = screen.menuFragment.getView().findViewById(R.id.rv_menu);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        // There are two create entries; clicking the first one starts SecKillActivity, which is
        // checked by its class name.
        assertEquals(2, menu.getAdapter().getItemCount());
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.quarinex.decoration.marketing.activity.SecKillActivity", next.getComponent().getClassName());
    }
}
