/*
 * Exercises the customer-service screens: the main screen's three line-state rows, plus a chat,
 * its history and the customer-info screen reached through router links. Each open helper builds
 * the activity and records its controller in the list, so tearDown closes every screen opened. It
 * also settles before returning. Line-state changes are checked against the chat server's record
 * for the signed-in user and against the label colour, so both the stored change and the screen
 * update must happen.
 */
package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarinex.kidim.bi.kfb.activity.KfChatActivity;
import com.quarinex.kidim.bi.kfb.activity.KfChatHistoryActivity;
import com.quarinex.kidim.bi.kfb.activity.KfCustomerInfoActivity;
import com.quarinex.kidim.bi.kfb.activity.KfMainActivity;
import com.quarinex.kidim.bi.kfb.module.KfLineState;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.ui.view.TitleBarLayout;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import imcore.ChatServer;

/** The customer-service agent (job K11): line state on the main screen; the chat, history and customer screens. */
@RunWith(RobolectricTestRunner.class)
public class KfAgentTest {

    /**
     * Every screen opened is kept, since one test opens several and none is closed before
     * tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        ChatTestSupport.signIn();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        ChatTestSupport.signOut();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass retargets the intent at the requested type. An empty Intent therefore opens
        // that screen directly, and a routed intent keeps its extras.
        ActivityController<T> c = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
        controllers.add(c);
        ChatTestSupport.settle();
        return c.get();
    }

    /** Opens a link through the router (ImCmdValue's cmds), as the app does. */
    private <T extends Activity> T open(Class<T> type, String link) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(link).navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        // Fails early when the link routes to another screen than the caller asked for, before
        // that intent is rebuilt as type T.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /**
     * Checks a state from both sides: the server's stored line state for the user, and that the
     * given row's label is drawn in the colour kidim_FF397E.
     */
    private static void assertSelected(KfMainActivity main, int rowText, int state) {
        assertEquals(state, ChatServer.getInstance().getLineState(ChatTestSupport.USER));
        assertEquals(ContextCompat.getColor(main, R.color.kidim_FF397E),
                ((TextView) main.findViewById(rowText)).getCurrentTextColor());
    }

    @Test
    public void agentSetsBusyOnLineAndOffLineOnTheMainScreen() {
        // The screen must start on line. An empty Intent is enough because open sets the target
        // class.
        KfMainActivity main = open(KfMainActivity.class, new Intent());
        assertSelected(main, R.id.userStateOnLineTv, KfLineState.ON_LINE);

        // Each click is settled before checking, because the new state reaches the chat server
        // only after queued work runs.
        main.findViewById(R.id.busyLineRL).performClick();
        ChatTestSupport.settle();
        assertSelected(main, R.id.userStateBusyLineTv, KfLineState.BUSY_LINE);
        main.findViewById(R.id.onLineRL).performClick();
        ChatTestSupport.settle();
        assertSelected(main, R.id.userStateOnLineTv, KfLineState.ON_LINE);
        main.findViewById(R.id.offLineRL).performClick();
        ChatTestSupport.settle();
        assertSelected(main, R.id.userStateOffLineTv, KfLineState.OFF_LINE);

        // the settings' own back closes the main screen
        ((ViewGroup) main.findViewById(R.id.layout_titlebar)).getChildAt(0).performClick();
        // The title bar's first child is taken as its back control. The screen finishes without
        // any settle.
        assertTrue(main.isFinishing());
    }

    @Test
    public void agentChatsWithTheCustomerOfTheLinkThenReadsItBackAndSeesTheCustomer() {
        // "imkfschat": no thread yet, the chat server opens one with the customer
        KfChatActivity chat = open(KfChatActivity.class, "imkfschat?userid=" + ChatServer.SEED_TARGET_ID);
        // The title must be the name the chat server holds for the customer id in the link.
        assertEquals(ChatServer.SEED_TARGET_NAME,
                ((TitleBarLayout) chat.findViewById(R.id.layout_titlebar)).getTitle().toString());
        ((EditText) chat.findViewById(R.id.im_input_edit)).setText("您好，有什么可以帮您？");
        chat.findViewById(R.id.im_input_send).performClick();
        ChatTestSupport.settle();
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        ChatMsg last = (ChatMsg) messages.getAdapter().getItem(messages.getAdapter().getCount() - 1);
        assertEquals("您好，有什么可以帮您？", last.getChatMsgBody().getShowContent());
        // The last list row must be the typed text with sendStatus SEND_STATUS_OK, so the send is
        // recorded as successful and not only shown.
        assertEquals(ChatMsg.SEND_STATUS_OK, last.sendStatus);

        // "imkfschathistory": the thread's messages, no input
        String thread = ChatServer.threadOf(ChatTestSupport.USER, ChatServer.SEED_TARGET_ID);
        // threadOf is given the same two ids, so the history screen loads the thread the chat
        // above wrote to.
        KfChatHistoryActivity history = open(KfChatHistoryActivity.class,
                "imkfschathistory?businesskey=" + thread + "&userid=" + ChatServer.SEED_TARGET_ID);
        ListView past = (ListView) history.findViewById(R.id.chat_listview);
        assertEquals("您好，有什么可以帮您？", ((ChatMsg) past.getAdapter().getItem(past.getAdapter().getCount() - 1))
                .getChatMsgBody().getShowContent());
        assertEquals(View.GONE, history.findViewById(R.id.kwImInputBar).getVisibility());

        // "imkfscustomer": the customer's name for the id of the link
        KfCustomerInfoActivity info = open(KfCustomerInfoActivity.class, "imkfscustomer?customerId=" + ChatServer.SEED_TARGET_ID);
        // The customer screen shows the same name the chat title showed, so both screens resolve
        // the id the same way.
        assertEquals(ChatServer.SEED_TARGET_NAME,
                ((TextView) info.findViewById(R.id.kfb_customer_name)).getText().toString());
    }
}
