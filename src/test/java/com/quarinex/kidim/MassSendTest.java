/*
 * Robolectric tests of the mass-send flow, driven through the router from a plain host activity so
 * the screen is built from the intent the route really produces. open() routes the "h5sendjson"
 * payload, checks that the started intent targets the mass-send screen, builds that screen and
 * stores its controller. send() types into the input bar, clicks send and lets ChatTestSupport
 * settle pending work. Every test signs in first and signs out after. The main test hands the
 * single controller field from screen to screen, destroying each screen before it builds the next.
 */
package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.kidim.bi.massend.activity.KWMassContactPersonListActivity;
import com.quarinex.kidim.bi.massend.model.MassContactPersonModel;

import com.quarinex.kidim.base.ui.view.KWImInputBar;
import com.quarinex.kidim.bi.massend.activity.KWMassListActivity;
import com.quarinex.kidim.bi.massend.activity.KWMassendActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import imcore.ChatServer;

/**
 * Mass send ("imaddbroadcastmessage"): one text goes to each chosen receiver, then the list of mass
 * sends opens ("imbroadcastmessagelist"), whose row shows that send's receivers ("imbroadcastuserlist").
 */
@RunWith(RobolectricTestRunner.class)
public class MassSendTest {

    /**
     * Holds only the most recently built screen and is reassigned as a test moves on, so tearDown
     * destroys just the one still alive.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        ChatTestSupport.signIn();
    }

    @After
    public void tearDown() {
        // Stays null when a test fails before any screen is built, for example when the class-name
        // check in open throws before the field is set.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ChatTestSupport.signOut();
    }

    private KWMassendActivity open(String json) {
        // A bare Activity acts as the caller so the router's startActivity is recorded by its
        // shadow instead of launching anything.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("imaddbroadcastmessage").withString("h5sendjson", json).navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(KWMassendActivity.class.getName(), next.getComponent().getClassName());
        // setup() drives the screen through create, start and resume, so its receiver list is
        // already filled when the caller checks it.
        ActivityController<KWMassendActivity> c = Robolectric.buildActivity(KWMassendActivity.class, next).setup();
        controller = c;
        return c.get();
    }

    private static void send(KWMassendActivity screen, String text) {
        KWImInputBar bar = screen.findViewById(R.id.kwImInputBar);
        bar.getEditView().setText(text);
        bar.getSendView().performClick();
        // Settling after the click lets the asynchronous send finish before callers read the
        // server's message store.
        ChatTestSupport.settle();
    }

    @Test
    public void textGoesToEachChosenReceiverAndTheListOpens() {
        KWMassendActivity screen = open("{\"sceneType\":\"1\",\"broadcastUsers\":"
                + "[{\"uid\":\"c2001\",\"name\":\"顾客甲\"},{\"uid\":\"c2002\",\"name\":\"顾客乙\"}]}");
        // The two entries in broadcastUsers must give two receiver rows before anything is sent.
        assertEquals(2, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
        send(screen, "周末会员日全场九折");

        // Each receiver has its own one-to-one thread, keyed by the signed-in user and that
        // receiver's uid; exactly one message per thread shows the text went once to each
        // receiver, not once in total.
        for (String uid : new String[]{"c2001", "c2002"}) {
            List<ChatMsg> msgs = ChatServer.getInstance().loadMsgs(
                    ChatServer.threadOf(ChatTestSupport.USER, uid), null, 15, null);
            assertEquals(1, msgs.size());
            assertTrue(msgs.get(0).content.contains("周末会员日全场九折"));
        }
        // A successful send finishes the send screen, and the next activity that screen started is
        // the mass-send list.
        assertTrue(screen.isFinishing());
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(KWMassListActivity.class.getName(), list.getComponent().getClassName());
        // The send screen is destroyed before the field is overwritten, because tearDown only
        // destroys whatever the field holds last.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(KWMassListActivity.class, list).setup();
        ChatTestSupport.settle();
        ListView records = ((Activity) controller.get()).findViewById(R.id.listview);
        // Each record row is a single string: the sent text, a newline, then a count line built
        // from the 2 receivers.
        assertEquals("周末会员日全场九折\n发送给2人", records.getAdapter().getItem(0));

        // performItemClick with a null view at position 0 fires the list's item listener for the
        // first record.
        records.performItemClick(null, 0, 0);
        Intent receivers = shadowOf((Activity) controller.get()).getNextStartedActivity();
        assertEquals(KWMassContactPersonListActivity.class.getName(), receivers.getComponent().getClassName());
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(KWMassContactPersonListActivity.class, receivers).setup();
        ChatTestSupport.settle();
        // The receiver screen shows its list inside a fragment; the first fragment's root view
        // holds the RecyclerView as its first child.
        Fragment page = ((KWMassContactPersonListActivity) controller.get()).getSupportFragmentManager().getFragments().get(0);
        RecyclerView names = (RecyclerView) ((ViewGroup) page.getView()).getChildAt(0);
        assertEquals(2, names.getAdapter().getItemCount());
        // Receivers keep the order they were given in: index 1 is the second entry of
        // broadcastUsers.
        assertEquals("顾客乙", ((MassContactPersonModel) ((ItemAdapter<?>) names.getAdapter()).getItem(1)).getName());
    }

    @Test
    public void withoutReceiversNothingIsSent() {
        // The payload has a sceneType but no broadcastUsers, so there is no one to send to.
        KWMassendActivity screen = open("{\"sceneType\":\"1\"}");
        send(screen, "周末会员日全场九折");
        assertEquals("请选择群发的接收人", ShadowToast.getTextOfLatestToast());
        assertNotNull(screen);
        // The refusal is only a toast; the screen must stay open so receivers can still be chosen.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aNewLaunchOfTheOpenScreenShowsItsOwnReceivers() {
        KWMassendActivity screen = open("{\"sceneType\":\"1\",\"broadcastUsers\":"
                + "[{\"uid\":\"c2001\",\"name\":\"顾客甲\"},{\"uid\":\"c2002\",\"name\":\"顾客乙\"}]}");
        // A second route is fired while the first screen is still alive, and its intent reaches
        // that same instance through newIntent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("imaddbroadcastmessage").withString("h5sendjson",
                "{\"sceneType\":\"1\",\"broadcastUsers\":[{\"uid\":\"c2003\",\"name\":\"顾客丙\"}]}").navigation(host);
        controller.newIntent(shadowOf(host).getNextStartedActivity());
        // The list must now show only the one new receiver, not the two from the first launch
        // added to it.
        assertEquals(1, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void aLinkSharedFromThePanelIsSentAsThatLink() throws Exception {
        KWMassendActivity screen = open("{\"sceneType\":\"1\",\"broadcastUsers\":[{\"uid\":\"c2001\",\"name\":\"顾客甲\"}]}");
        // onShareLink is called directly, as the share panel would call it; only the link argument
        // is checked, and it must come back as the "link" field of the message's JSON content.
        screen.onShareLink("https://shop.example/p/1001", "_blank", 1, 600);
        ChatTestSupport.settle();
        List<ChatMsg> msgs = ChatServer.getInstance().loadMsgs(ChatServer.threadOf(ChatTestSupport.USER, "c2001"), null, 15, null);
        assertEquals(1, msgs.size());
        assertEquals("https://shop.example/p/1001", new org.json.JSONObject(msgs.get(0).content).optString("link"));
    }
}
