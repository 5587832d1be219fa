/*
 * Exercises the share board in Robolectric, both opened directly with open() and opened from a row
 * of the seckill tab. open() sets the tenant's share setting on BSInternal before building the
 * board, because the board lays out its buttons from that value. Backend results are observed
 * through BackendData collections. waitFor pumps the main looper until the condition holds, so
 * backend replies and UI callbacks get delivered.
 */
package com.daldenia.onlineops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.onlineops.ui.activity.OnlineOpsShareBoardActivity;
import com.daldenia.onlineops.ui.fragment.OnlineOpsSeckillFragment;
import com.google.gson.JsonObject;
import com.quarinex.common.authapp.AuthAppModel;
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

import java.util.function.BooleanSupplier;

import backend.BackendData;
import backend.BackendStandIn;
import backend.parts.ShareEndpoints;

/**
 * The online-ops share board (route "shareboard"): the buttons the tenant's share setting allows;
 * WeChat fetches the share key and the mini program, then shares the goods' mini-program card
 * through the share panel, and the board closes when the share went through. The tab lists share
 * their rows through it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShareBoardTest {

    /**
     * Set only by open(); stays null in tests that never open the board directly, hence the null
     * check in tearDown.
     */
    private ActivityController<OnlineOpsShareBoardActivity> controller;
    /**
     * Hosts the seckill fragment; set only by the tab test.
     */
    private ActivityController<FragmentActivity> tabHost;

    @Before
    public void setUp() {
        BackendStandIn.start();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setCode("1001");
        login.setPlatformNum("100100");
        AuthAppModel.Data mini = new AuthAppModel.Data();
        mini.setAppid("wxdemo");
        mini.setUserName("gh_demo");
        login.setMiniProgressModel(mini);
        // No per-test login cleanup follows; every test here depends on this login being present.
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (tabHost != null) {
            tabHost.pause().stop().destroy();
        }
        BackendData.reset();
    }

    /**
     * The setting passed in is the only thing that varies between tests: "0" hides the WeWork
     * button and "2" shows it. It must be set before setup() creates the views.
     */
    private OnlineOpsShareBoardActivity open(String shareConfig) {
        BSInternal.getInstance().setWeWorkShare(shareConfig);
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("shareType", "3");
        extras.putString("skuid", "S1");
        extras.putString("spuid", "P1");
        extras.putString("desc", "夏季新品");
        extras.putString("picUrl", BackendStandIn.baseUrl() + "static/color/FF8800.png");
        Router.getInstance().build("shareboard").with(extras).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() runs create, start and resume, so the button visibility can be asserted right
        // after this returns.
        controller = Robolectric.buildActivity(OnlineOpsShareBoardActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Waits up to 10 s, idling the main looper every 20 ms, and idles once more at the end. It
     * returns rather than throws on a timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weChatSharesTheGoodsCardAndTheBoardCloses() throws Exception {
        OnlineOpsShareBoardActivity board = open("0");
        assertEquals(View.GONE, board.findViewById(R.id.fl_wework).getVisibility());

        board.findViewById(R.id.fl_wechat).performClick();
        // The board finishing is the only sign that the share went through, so the test waits on
        // it instead of on the backend.
        waitFor(board::isFinishing);

        assertTrue(board.isFinishing());
        // The first share key stored by the backend. Its params carry the skuid extra "S1" under
        // the key SKUID.
        JsonObject key = BackendData.collection(ShareEndpoints.SHARE_KEYS).get(0).getAsJsonObject();
        assertEquals("0013", key.get("skCode").getAsString());
        assertEquals("S1", key.getAsJsonObject("params").get("SKUID").getAsString());
    }

    /** The seckill tab: the stock left per row (goods less the shown sales); its share icon opens this board. */
    @Test
    public void seckillTabRowSharesToTheBoard() throws Exception {
        OnlineOpsSeckillFragment tab = new OnlineOpsSeckillFragment();
        Bundle args = new Bundle();
        args.putString("tab_name", "秒杀");
        tab.setArguments(args);
        tabHost = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow creates the fragment's view synchronously, so the recycler view can be read on
        // the next line.
        tabHost.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView rows = tab.bbsRecyclerView.getRecyclerView();
        // The rows fill in only after the backend replies, so this waits until at least one row is
        // laid out.
        waitFor(() -> rows.getChildCount() > 0);

        View row = rows.getChildAt(0);
        assertEquals("还剩80件", ((TextView) row.findViewById(R.id.tv_surplus_num)).getText().toString());
        row.findViewById(R.id.iv_share).performClick();
        // Clicking the share icon starts the board on the application, so its Intent is read from
        // the application's shadow rather than the host activity's.
        Intent board = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnlineOpsShareBoardActivity.class.getName(), board.getComponent().getClassName());
        // "3101" comes from the first row's data served by the backend, not from anything set in
        // this test.
        assertEquals("3101", board.getStringExtra("skuid"));
    }

    @Test
    public void weWorkButtonShowsOnlyWhenTheTenantSharesToWeWork() {
        assertEquals(View.VISIBLE, open("2").findViewById(R.id.fl_wework).getVisibility());
    }
}
