/*
 * Tests the recharge-records screen under Robolectric: a member's records are found by phone
 * number or card, one record's detail is opened for a result, and the uses chosen there are sent
 * back and shown on that record's row. The second test checks that the search refuses an empty key
 * and an unknown member. PosStandIn is started before each test and stopped after it.
 */
package com.quarinex.posreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosRechargeActivity;
import com.quarinex.pos.activity.PosRechargeDetailActivity;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Recharge records: a member's records are found, one is opened, uses are chosen and come back to its row. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PosRechargeTest {

    @Before
    public void setUp() {
        PosStandIn.start();
    }

    @After
    public void tearDown() {
        PosStandIn.stop();
    }

    @Test
    public void memberRecordsAreListedAndChosenUsesComeBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The "recharge" route is followed from a bare host activity, and the intent it starts is
        // captured and built into the screen.
        Router.getInstance().build("recharge").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PosRechargeActivity.class.getName(), started.getComponent().getClassName());
        PosRechargeActivity screen = Robolectric.buildActivity(PosRechargeActivity.class, started).setup().get();

        ((EditText) screen.findViewById(R.id.search_edit_1)).setText("13800000001");
        // Searching this member's phone number finds exactly one record.
        screen.findViewById(R.id.search_1).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = PosStandIn.list(screen);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail is started for a result, which carries the chosen uses back to the list.
        Intent detailIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PosRechargeDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        PosRechargeDetailActivity detail = Robolectric.buildActivity(PosRechargeDetailActivity.class, detailIntent).setup().get();
        RecyclerView items = PosStandIn.list(detail);
        assertEquals(2, items.getAdapter().getItemCount());
        TextView count = items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_count);
        // Each tap on the count adds one use, so two taps send back 2, shown on the row as
        // "已选：2次".
        count.performClick();
        count.performClick();
        detail.findViewById(R.id.tv_submit).performClick();
        assertTrue(detail.isFinishing());
        Intent back = shadowOf(detail).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // The result is delivered to the list by hand, since the two controllers were built apart.
        shadowOf(screen).receiveResult(detailIntent, Activity.RESULT_OK, back);
        TextView chosen = PosStandIn.list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_count);
        assertEquals("已选：2次", chosen.getText().toString());
    }

    @Test
    public void unknownMemberAndEmptyKeyAreRefused() {
        // Built without an intent or route, since only the search is under test.
        PosRechargeActivity screen = Robolectric.buildActivity(PosRechargeActivity.class).setup().get();
        // With the field empty, the search is refused with a toast at once, before any lookup, so
        // no looper idle is needed.
        screen.findViewById(R.id.search_1).performClick();
        assertEquals("请输入会员手机号/卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.search_edit_1)).setText("13999999999");
        screen.findViewById(R.id.search_1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("会员不存在", ShadowToast.getTextOfLatestToast());
        // After the failed search the list stays empty.
        assertEquals(0, PosStandIn.list(screen).getAdapter().getItemCount());
    }
}
