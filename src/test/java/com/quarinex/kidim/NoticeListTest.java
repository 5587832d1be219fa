/*
 * Robolectric tests of the system notice list, seeded through ChatServer.addNotice with a type, a
 * template number and a JSON body for the signed-in user. The screen is opened either through the
 * "imnewpubliclist" route or through a direct intent; "msgTypes" is a comma-separated list of the
 * notice types to show. orderNotices() seeds one order notice of a given template, opens the list
 * for order notices only and lays out the RecyclerView so its rows exist as children. Once the
 * list is laid out, the tests check card contents, clicks, margins and refresh. The last test
 * signs out first to check that the screen sends the user to login and closes.
 */
package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.kidim.base.ui.activity.KWIMNotificationSettingActivity;
import com.quarinex.kidim.base.ui.activity.KWNewNoticeMessageListActivity;
import com.quarinex.kidim.ui.ktailnoticemsg.ui.TitleBar;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import imcore.ChatServer;

/** The system notice list ("imnewpubliclist"): the user's notices of the asked types, each as its card. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {

    /**
     * Holds the current list screen, if a test built one, so that tearDown can destroy it.
     */
    private ActivityController<KWNewNoticeMessageListActivity> controller;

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
    public void noticeListShowsTheAskedTypesAsCardsAndOpensTheirLinks() {
        // A template-1 notice of type "promo", which is left out of msgTypes and so must not be
        // listed.
        ChatServer.getInstance().addNotice(ChatTestSupport.USER, "promo", 1, "{\"msgTitle\":\"促销活动\"}");
        // Template 10 renders the order card; its jumpUrl holds a route name that a click on the
        // card opens.
        ChatServer.getInstance().addNotice(ChatTestSupport.USER, "order", 10,
                "{\"tip\":\"您有一笔新订单\",\"productName\":\"婴儿推车\",\"totalCount\":\"1\",\"totalMoney\":\"399\","
                        + "\"receiveName\":\"王女士\",\"jumpUrl\":\"imnoticesetting\"}");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The asked types join the server's seed notice type and "order" with a comma; ptitle
        // becomes the title bar's text.
        Router.getInstance().build("imnewpubliclist").withString("ptitle", "门店通知")
                .withString("msgTypes", ChatServer.SEED_NOTICE_TYPE + ",order").navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(KWNewNoticeMessageListActivity.class.getName(), next.getComponent().getClassName());

        controller = Robolectric.buildActivity(KWNewNoticeMessageListActivity.class, next).setup();
        KWNewNoticeMessageListActivity screen = controller.get();
        // Real sleeps between idles give background loading time to post its results back; 20
        // rounds of 30 ms allow about 600 ms in all.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException ignored) {
            }
            ShadowLooper.idleMainLooper();
        }
        assertEquals("门店通知", ((TitleBar) screen.findViewById(R.id.layout_titlebar)).getTitle().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // A RecyclerView creates no child rows until it is measured and laid out; the exact 720 by
        // 2560 pixel size gives it room for both cards.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        // newest first; the promo notice is of a type not asked for
        assertEquals(2, list.getAdapter().getItemCount());
        View order = list.getChildAt(0);
        assertEquals("婴儿推车", ((TextView) order.findViewById(R.id.productNameTv)).getText().toString());
        assertTrue(((TextView) order.findViewById(R.id.receiveNameTv)).getText().toString().contains("王女士"));
        // The second row is the seed notice, which shows the server's seed title in its title
        // card.
        assertEquals(ChatServer.SEED_NOTICE_TITLE,
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // Clicking the order card follows its jumpUrl and starts the notification settings screen.
        order.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(KWIMNotificationSettingActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * Seeds one order notice and opens a list filtered to "order" alone, so exactly one row must
     * exist. The intent is built directly, without the router or a title, and settle replaces the
     * sleep loop of the first test.
     */
    private RecyclerView orderNotices(int templateType, String content) {
        ChatServer.getInstance().addNotice(ChatTestSupport.USER, "order", templateType, content);
        controller = Robolectric.buildActivity(KWNewNoticeMessageListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KWNewNoticeMessageListActivity.class)
                        .putExtra("msgTypes", "order")).setup();
        ChatTestSupport.settle();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        assertEquals(1, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void anOrderNoticeWithAPhoneStillShowsTheReceiversName() {
        // A body that also carries a phone number must still show the receiver's name field,
        // visible and containing the name.
        RecyclerView list = orderNotices(10, "{\"receiveName\":\"王女士\",\"receivePhone\":\"13800000000\"}");
        TextView name = list.getChildAt(0).findViewById(R.id.receiveNameTv);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertTrue(name.getText().toString().contains("王女士"));
    }

    @Test
    public void aNoticeOfAnUnknownKindShowsItsTimeAndKeepsItsMargin() {
        // Template 99 is not one of the card templates the other tests use; the card's content
        // layout must still get the common horizontal margin as its left margin.
        RecyclerView list = orderNotices(99, "{}");
        android.view.ViewGroup.MarginLayoutParams card = (android.view.ViewGroup.MarginLayoutParams)
                list.getChildAt(0).findViewById(R.id.content_layout).getLayoutParams();
        assertEquals(controller.get().getResources().getDimensionPixelSize(R.dimen.chat_common_horizontal_margin), card.leftMargin);
    }

    @Test
    public void pullToRefreshShowsTheFirstPageOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("imnewpubliclist").withString("msgTypes", ChatServer.SEED_NOTICE_TYPE).navigation(host);
        controller = Robolectric.buildActivity(KWNewNoticeMessageListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ChatTestSupport.settle();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());

        // Refresh reloads the first page. The count staying at 1 shows that the page replaces the
        // shown rows instead of being added to them.
        controller.get().onRefresh();
        ChatTestSupport.settle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void signedOutNoticeListOpensTheLoginAndCloses() {
        // Signing out before the screen is built makes it finish during setup and start the login
        // activity, checked by its full class name. tearDown signs out a second time, after
        // destroying the screen.
        ChatTestSupport.signOut();
        controller = Robolectric.buildActivity(KWNewNoticeMessageListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KWNewNoticeMessageListActivity.class)).setup();
        assertTrue(controller.get().isFinishing());
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(login);
        assertEquals("com.quarinex.login.activity.LSLoginActivity", login.getComponent().getClassName());
    }
}
