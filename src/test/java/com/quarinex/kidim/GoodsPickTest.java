/*
 * Opens the product picker for the seeded order while a thread with the seeded customer is marked
 * as the current chat. It picks one of the order's two goods, confirms, and checks that one
 * batch-commodity message holding only the picked item landed in that thread. The confirm button
 * starts disabled and becomes enabled once something is picked. Confirming sends into the chatting
 * thread and finishes the picker.
 */
package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.kidim.bi.productorder.activity.KWIMChooseProductActivity;
import com.quarinex.kidim.msg.model.ChatBatchCommodityMsgBody;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import imcore.ChatServer;
import imsdk.AppContextHolder;

/** Goods pick ("imchoosegoods"): goods of an order are picked and sent as one card into the open chat. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPickTest {

    private ActivityController<KWIMChooseProductActivity> controller;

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
    public void pickedGoodsAreSentAsACardIntoTheOpenChat() {
        // openThread returns the thread id for the user and the seeded customer. Marking it as the
        // chatting thread is what the picker sends into, so the card is read back from this same
        // id.
        String thread = ChatServer.getInstance().openThread(ChatTestSupport.USER, ChatServer.SEED_TARGET_ID);
        AppContextHolder.getInstance().setChattingThread(thread);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("imchoosegoods").withString("orderId", ChatServer.SEED_ORDER_ID).navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(KWIMChooseProductActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(KWIMChooseProductActivity.class, next).setup();
        ChatTestSupport.settle();

        KWIMChooseProductActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rv_kidim_order_select_list);
        // Laying out the list creates its row views, so getChildAt(0) below returns a row that can
        // be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getItemCount());
        View sure = screen.findViewById(R.id.tv_sure_order_list);
        assertFalse(sure.isEnabled());

        // Only the first row is picked. The content check below expects that row's product name in
        // the card and the other row's name to be absent.
        list.getChildAt(0).performClick();
        ChatTestSupport.settle();
        assertTrue(sure.isEnabled());
        sure.performClick();
        ChatTestSupport.settle();

        List<ChatMsg> msgs = ChatServer.getInstance().loadMsgs(thread, null, 15, null);
        ChatMsg card = msgs.get(msgs.size() - 1);
        // The newest message in the thread must be a single card of the batch-commodity type, not
        // one message per item.
        assertEquals(ChatBatchCommodityMsgBody.TYPE_BATCH_COMMODITY, card.contentType);
        assertTrue(card.content.contains("婴儿纸尿裤") && !card.content.contains("洗发"));
        assertTrue(screen.isFinishing());
    }
}
