/*
 * Signs into the chat through ChatTestSupport before each test, then seeds follows on ChatServer
 * or a list in AddressBookCache. It opens KwImAddressBookActivity from the Intent that the
 * "imaddressbook" route records and reads rows from its ListView adapter. settle alternates short
 * sleeps with main-looper idles so loads finished off the main thread reach the list. Each test
 * tears the screen down and then signs out.
 */
package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.quarinex.kidim.bi.addressbook.model.UserInfo;
import com.quarinex.kidim.bi.addressbook.ui.KwImAddressBookActivity;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import cache.AddressBookCache;
import imcore.ChatServer;

/** The IM address book ("imaddressbook"): the users the user follows, by pinyin; unfollowing one. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    private ActivityController<KwImAddressBookActivity> controller;

    @Before
    public void setUp() {
        ChatTestSupport.signIn();
    }

    @After
    public void tearDown() {
        // controller stays null if a test fails before building the screen, so it is only torn
        // down when present.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ChatTestSupport.signOut();
    }

    private static void settle() {
        // Twenty rounds of a 30 ms sleep followed by a looper idle give background work about 600
        // ms to post its results.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException ignored) {
            }
            ShadowLooper.idleMainLooper();
        }
    }

    private static String nameAt(ListView list, int position) {
        // Items are cast to UserInfo, so callers pass positions from 1 up. Position 0 is the
        // search entry.
        return ((UserInfo) list.getAdapter().getItem(position)).name;
    }

    @Test
    public void addressBookListsFollowedUsersByPinyinAndUnfollowsOne() {
        // With ChatServer's seeded target, the user now follows three people.
        ChatServer.getInstance().follow(ChatTestSupport.USER, "u9001", "张三", 0);
        ChatServer.getInstance().follow(ChatTestSupport.USER, "u9002", "阿明", 1);

        // A plain host activity is built so navigation has an activity to record the started
        // Intent on.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("imaddressbook").navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(KwImAddressBookActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(KwImAddressBookActivity.class, next).setup();
        settle();

        ListView list = controller.get().findViewById(R.id.listview);
        // the search entry, then A, G, Z
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("阿明", nameAt(list, 1));
        assertEquals(ChatServer.SEED_TARGET_NAME, nameAt(list, 2));
        assertEquals("张三", nameAt(list, 3));

        // The list is measured and laid out so it creates row views. getChildAt(3) is then 张三's
        // row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(3).findViewById(R.id.tv_cancel_attention).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // One row is gone from the list, and the server keeps two follows: the seeded target and
        // 阿明.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(2, ChatServer.getInstance().getFollowed(ChatTestSupport.USER).size());
    }

    @Test
    public void freshListFromTheServerReplacesTheCachedOne() {
        UserInfo gone = new UserInfo();
        gone.uid = "u9003";
        gone.name = "李四";
        gone.letter = "L";
        ArrayList<UserInfo> cached = new ArrayList<>();
        cached.add(gone);
        // The cached 李四 is not on the server, so the list must not show 李四 once the server's
        // answer arrives.
        AddressBookCache.save(RuntimeEnvironment.getApplication(), cached);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("imaddressbook").navigation(host);
        controller = Robolectric.buildActivity(KwImAddressBookActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        settle();

        ListView list = controller.get().findViewById(R.id.listview);
        // the search entry, then the one user the server names
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(ChatServer.SEED_TARGET_NAME, nameAt(list, 1));
    }
}
