/*
 * Checks two share flows: a message handed to the forward picker, and a link handed to the group
 * picker. Each is routed from a host activity, confirmed in a dialog, and verified by reading the
 * chat server's stored messages. The picker fragment holds the confirm dialog as a child fragment.
 * Tapping the dialog's send button stores the content in the picked thread and finishes the
 * screen. withText walks a view tree to find the dialog's preview text and its send button by
 * label.
 */
package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import com.quarinex.bbkf.msg.model.ChatSessionMsg;
import com.quarinex.kidim.base.api.send.ui.KWChatSessionActivityForTransmis;
import com.quarinex.kidim.bi.consultantfans.activity.KWIMGroupListForShareActivity;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.ui.dialog.KWShareTipDialog;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import imcore.ChatServer;

/**
 * Forwarding a message ("imsharechatsession"): pick a conversation, confirm, the message is sent there;
 * sharing into a group ("imchoosegroup") the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest {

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

    /**
     * Depth-first search that checks the root before its children and returns the first TextView
     * whose text equals the given string, or null if none matches. Buttons are found too, since
     * they are TextViews.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void forwardedMessageIsSentToThePickedConversation() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The extra is JSON whose msgContent is itself a JSON string, hence the double escaping.
        // Its message field is the text the confirm dialog must show below.
        Router.getInstance().build("imsharechatsession")
                .withString("imtransmisParam", "{\"msgContentType\":1,\"msgContent\":\"{\\\"message\\\":\\\"门店十点关门\\\"}\"}")
                .navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(KWChatSessionActivityForTransmis.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(KWChatSessionActivityForTransmis.class, next).setup();
        ChatTestSupport.settle();

        Fragment picker = controller.get().getSupportFragmentManager().getFragments().get(0);
        ListView list = picker.getView().findViewById(R.id.chat_session_listview);
        // A ListView has no child views until it is measured and laid out. Without this, the row
        // view passed to performItemClick would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // The last row must be the seeded conversation, and the assertion pins that before it is
        // clicked.
        int row = list.getAdapter().getCount() - 1;
        ChatSessionMsg session = (ChatSessionMsg) list.getAdapter().getItem(row);
        assertEquals(ChatServer.SEED_TARGET_ID, session.targetId);
        list.performItemClick(list.getChildAt(row), row, 0);
        ChatTestSupport.settle();

        // The dialog is found as the picker's first child fragment, so it must be shown through
        // the picker's child fragment manager.
        KWShareTipDialog confirm = (KWShareTipDialog) picker.getChildFragmentManager().getFragments().get(0);
        assertNotNull(withText(confirm.getView(), "门店十点关门"));
        withText(confirm.getView(), "发送").performClick();
        ChatTestSupport.settle();

        // On success there is a toast, the picker finishes, and the last message loaded from the
        // picked session's thread contains the forwarded text.
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        List<ChatMsg> sent = ChatServer.getInstance().loadMsgs(session.threadId, null, 15, null);
        assertTrue(sent.get(sent.size() - 1).content.contains("门店十点关门"));
    }

    @Test
    public void aPickedGroupGetsTheSharedLink() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("imchoosegroup?groupType=1")
                .withString("imshareParam", "{\"title\":\"新品到店\",\"link\":\"https://m.shop.example/new\"}")
                .navigation(host);
        // The started intent is passed straight in here, without checking its target class.
        controller = Robolectric.buildActivity(KWIMGroupListForShareActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ChatTestSupport.settle();
        Fragment picker = controller.get().getSupportFragmentManager().getFragments().get(0);
        RecyclerView groups = (RecyclerView) ((ViewGroup) picker.getView()).getChildAt(0);
        assertEquals(1, groups.getAdapter().getItemCount());
        // A RecyclerView has no item-click API, so the first row's view is clicked directly. That
        // view exists only because setup and settle laid the list out.
        groups.getChildAt(0).performClick();
        ChatTestSupport.settle();

        KWShareTipDialog confirm = (KWShareTipDialog) picker.getChildFragmentManager().getFragments().get(0);
        // The dialog previews the name of the picked group.
        assertNotNull(withText(confirm.getView(), "门店妈妈群"));
        withText(confirm.getView(), "发送").performClick();
        ChatTestSupport.settle();

        assertTrue(controller.get().isFinishing());
        // The group's messages are loaded by the group id g4001 directly, not through threadOf.
        List<ChatMsg> sent = ChatServer.getInstance().loadMsgs("g4001", null, 15, null);
        assertTrue(sent.get(sent.size() - 1).content.contains("新品到店"));
    }
}
