package com.quarinex.posreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosWriteOffActivity;
import com.quarinex.pos.activity.PosWriteOffDetailActivity;
import com.quarinex.pos.dialog.PosInputDialog;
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

import backend.BackendData;

/** Service write-off: a member's services are found, uses of one item are chosen and written off, the ticket prints. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PosWriteOffTest {

    @Before
    public void setUp() {
        // No RxAndroidPlugins.reset here, so main-thread Rx work keeps running on the trampoline
        // set by PosStandIn.start.
        PosStandIn.start();
    }

    @After
    public void tearDown() {
        PosStandIn.stop();
    }

    @Test
    public void chosenUsesAreWrittenOffAndPrinted() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("afterverification").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        // The write-off screen is opened through the router's afterverification link with no
        // extras.
        assertEquals(PosWriteOffActivity.class.getName(), started.getComponent().getClassName());
        PosWriteOffActivity screen = Robolectric.buildActivity(PosWriteOffActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        ((EditText) screen.findViewById(R.id.search_edit_1)).setText("13800000001");
        screen.findViewById(R.id.search_1).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = PosStandIn.list(screen);
        // The search finds two services for this member.
        assertEquals(2, rv.getAdapter().getItemCount());
        // Tapping a service row starts the detail screen for a result, which is why
        // getNextStartedActivityForResult is read rather than getNextStartedActivity.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PosWriteOffDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        // The detail screen is built from that intent, so it shows the service that was tapped.
        PosWriteOffDetailActivity detail = Robolectric.buildActivity(PosWriteOffDetailActivity.class, detailIntent).setup().get();
        assertEquals("产品名称：婴儿游泳10次卡", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView items = PosStandIn.list(detail);
        ((CheckBox) items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select)).setChecked(true);
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.tv_submit).performClick();
        // Submit sets a result and finishes the detail screen.
        assertTrue(detail.isFinishing());
        // The detail's result intent is passed to the list screen by hand; the tapped row then
        // reports one use chosen.
        shadowOf(screen).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals("已选：1次", ((TextView) PosStandIn.list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_count)).getText().toString());

        screen.findViewById(R.id.tv_submit).performClick();
        ShadowLooper.idleMainLooper();
        // Submitting stores one write-off record. The service's first item is then left with
        // usableCount 7.
        assertEquals(1, BackendData.collection("pos_writeoffs").size());
        JsonObject service = BackendData.collection("pos_writeoff_services").get(0).getAsJsonObject();
        assertEquals(7, service.getAsJsonArray("itemList").get(0).getAsJsonObject().get("usableCount").getAsInt());
        // printed (is_print 0), then the screen is cleared for the next member
        assertEquals(0, PosStandIn.list(screen).getAdapter().getItemCount());
    }

    @Test
    public void submitNeedsAMemberAndAChosenItem() {
        // Built without an intent, the screen starts with no member loaded, so submit stops at the
        // first toast.
        PosWriteOffActivity screen = Robolectric.buildActivity(PosWriteOffActivity.class).setup().get();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先查询会员", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.search_edit_1)).setText("13800000001");
        screen.findViewById(R.id.search_1).performClick();
        ShadowLooper.idleMainLooper();
        // With a member loaded but nothing chosen, submit shows the second toast, and still no
        // write-off is stored.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择核销项目", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BackendData.collection("pos_writeoffs").size());
    }

    @Test
    public void aCountTooLargeForTheTillLeavesTheCountAsItWas() {
        PosWriteOffActivity screen = Robolectric.buildActivity(PosWriteOffActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.search_edit_1)).setText("13800000001");
        screen.findViewById(R.id.search_1).performClick();
        ShadowLooper.idleMainLooper();
        PosStandIn.list(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        PosWriteOffDetailActivity detail = Robolectric.buildActivity(PosWriteOffDetailActivity.class, detailIntent).setup().get();
        TextView count = PosStandIn.list(detail).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_count);
        // The count text before the edit is kept so it can be compared afterwards.
        String before = count.getText().toString();
        // Tapping the count opens a PosInputDialog for a new value.
        count.performClick();
        ShadowLooper.idleMainLooper();
        // The typed 99999999999 is above Integer.MAX_VALUE (2147483647). The test expects it to be
        // turned down and the row's text to stay as it was.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosInputDialog) {
                ((PosInputDialog) f).messageView.setText("99999999999");
                ((PosInputDialog) f).confirmButton.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        // The row is read again after a fresh layout pass, so a rebound view holder would show any
        // change.
        assertEquals(before, ((TextView) PosStandIn.list(detail).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_count)).getText().toString());
    }
}
