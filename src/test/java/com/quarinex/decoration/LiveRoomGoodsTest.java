/*
 * Runs the live room flow from a signed-in program start through ProgramDriver. The room opens
 * from a router link; clicking a slot leads through the page-kind dialog to the goods search, and
 * the goods picked there comes back into the slot and is saved. Each step waits for a condition on
 * the top activity rather than sleeping for a fixed time. The test also checks that a goods event
 * posted while no slot is choosing leaves the slot empty.
 */
package com.quarinex.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.live.activity.LiveDecorationActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import backend.BackendData;
import goodsevent.ProductListEvent;
import startprogram.ProgramDriver;
import startprogram.SignedInProgram;

/** A live room's slot from the program's start: 商品 opens the goods search, the goods chosen there fills the slot and is saved. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LiveRoomGoodsTest {

    private ProgramDriver program;

    @After
    public void tearDown() {
        // Stops the program the test started, so no screen or background work reaches the next
        // test.
        SignedInProgram.stop(program);
    }

    @Test
    public void aGoodsChosenForASlotShowsInItAndIsSavedWithTheRoom() {
        program = SignedInProgram.start();
        LiveDecorationActivity room = SignedInProgram.open(program, "livedecoration?room_id=R1", LiveDecorationActivity.class);
        // Waits until the room has built its first slot, which is still blank.
        program.runUntil(top -> room.goodsViews.size() == 1, 0, 10000);
        ProductListEvent elsewhere = new ProductListEvent(); // a goods chosen while no slot is choosing
        elsewhere.setInfo(new ProductInfo());
        EventBus.getDefault().post(elsewhere);
        // Lets the program run so that any handler of that event has acted before the slot is
        // checked.
        program.run(500);
        assertNull(room.goodsViews.get(0).getData());
        room.goodsViews.get(0).performClick();
        program.runUntil(top -> room.getSupportFragmentManager().findFragmentByTag("page_type_choose_dialog") != null, 500, 10000);
        DialogFragment pages = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("page_type_choose_dialog");
        ListView kinds = ((AlertDialog) pages.getDialog()).getListView();
        // The dialog's list is never laid out, so the row view for item 0 is built from the
        // adapter and clicked directly; item 0 is the goods kind.
        kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0); // 商品
        program.runUntil(top -> ProgramDriver.withText(top.getWindow().getDecorView(), "有机牛奶 1L") != null, 500, 10000);
        ProgramDriver.withText(program.top().getWindow().getDecorView(), "有机牛奶 1L").performClick();
        // Back on the room with two slots: the chosen goods in slot 0 and a new blank slot after
        // it.
        program.runUntil(top -> top == room && room.goodsViews.size() == 2, 500, 10000);
        assertEquals("有机牛奶 1L", room.goodsViews.get(0).getData().getObj_name());

        room.saveButton.performClick();
        // Saving closes the room, so the wait ends once another activity is on top; the backend
        // record for R1 then holds the goods name in slot 0.
        program.runUntil(top -> top != room, 500, 10000);
        JsonArray goods = BackendData.find("decoration_live_rooms", "roomId", "R1").getAsJsonArray("goods");
        assertEquals("有机牛奶 1L", goods.get(0).getAsJsonObject().get("obj_name").getAsString());
    }
}
