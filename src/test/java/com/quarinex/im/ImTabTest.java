/*
 * Routes to immsgbox and hosts the returned fragment in a bare FragmentActivity. It then checks
 * the title, the single conversation from ChatServer, and that the title bar's last clickable view
 * opens LSMailListActivity showing a colleague just saved to LinkManStore. setUp registers the
 * provider and resets ChatServer before signing u3001 in with both BSInternal and
 * AppContextHolder. tearDown undoes both sign-ins and resets the server. Rx is not made
 * synchronous here, so the list is awaited by polling.
 */
package com.quarinex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.bbkf.msg.model.ChatSessionMsg;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.provider.LSContentProvider;
import com.quarinex.im.activity.LSMailListActivity;
import com.quarinex.im.fragment.LSImFragment;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.kidim.db.IMContentProvider;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import imcore.ChatServer;
import store.LinkManStore;
import imsdk.AppContextHolder;

/**
 * The IM tab ("immsgbox", linked by the main screen's tab config): its title, the conversation list
 * and its "+" to the saved colleagues.
 */
@RunWith(RobolectricTestRunner.class)
public class ImTabTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(LSContentProvider.class, IMContentProvider.AUTHORITY);
        ChatServer.getInstance().reset();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("u3001");
        login.setToken("skey");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        AppContextHolder.getInstance().login(RuntimeEnvironment.getApplication(), "u3001", "LSGC", "skey");
    }

    @After
    public void tearDown() {
        BSInternal.getInstance().setLsLoginInfoModel(null);
        AppContextHolder.getInstance().logout();
        ChatServer.getInstance().reset();
    }

    @Test
    public void imTabRoutesToTheMessagePageWithTheConversationList() {
        // This route yields a fragment instead of starting an activity, so navigation returns the
        // page itself.
        Object page = Router.getInstance().build("immsgbox").navigation(RuntimeEnvironment.getApplication());
        assertTrue(page instanceof LSImFragment);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) page).commitNow();
        View root = ((Fragment) page).getView();
        assertNotNull(findText(root.findViewById(R.id.im_title_bar), "消息"));
        ListView list = root.findViewById(com.quarinex.kidim.R.id.chat_session_listview);
        assertNotNull(list);
        // the list is loaded off the main thread (session list request, then the store's loader)
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            ShadowLooper.idleMainLooper();
        }
        // Exactly one session is expected, the one ChatServer supplies.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(ChatServer.SEED_TARGET_ID, ((ChatSessionMsg) list.getAdapter().getItem(0)).targetId);

        // the "+" of the title bar opens the saved colleagues (lsmaillist)
        LSMemberModel saved = new LSMemberModel();
        saved.setUserId("e7");
        saved.setName("李娜");
        saved.setMobile("13900000007");
        saved.setDeptName("星河一店");
        new LinkManStore(host).save(saved);
        // The "+" is found as the last visible view with a click listener under the title bar, not
        // by id.
        View plus = lastClickable(root.findViewById(R.id.im_title_bar));
        assertNotNull(plus);
        plus.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LSMailListActivity.class.getName(), next.getComponent().getClassName());
        LSMailListActivity mail = Robolectric.buildActivity(LSMailListActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = mail.getRvContent();
        // Measured and laid out so the RecyclerView creates its row views.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("李娜", ((TextView) rows.getChildAt(0).findViewById(R.id.im_mail_link_name)).getText().toString());
    }

    /**
     * Searches depth-first and keeps the last match in child order, so a later descendant wins
     * over its parent and earlier siblings. It returns null when nothing matches. Only each view's
     * own visibility is checked, so a child of a hidden group can still be returned.
     */
    private static View lastClickable(View v) {
        View found = v.hasOnClickListeners() && v.getVisibility() == View.VISIBLE ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = lastClickable(((ViewGroup) v).getChildAt(i));
                if (child != null) {
                    found = child;
                }
            }
        }
        return found;
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals text exactly, or null
     * when none does.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
