/*
 * Types a name into LSSearchMailLinkActivity, presses search and reads the result rows, then
 * checks what a row tap saves to LinkManStore. ImStandIn makes Rx synchronous, so results are in
 * the adapter after one main-looper idle. tearDown clears the backend data, the Rx hooks and the
 * signed-in user.
 */
package com.quarinex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.BSInternal;
import com.quarinex.im.activity.LSSearchMailLinkActivity;
import com.quarinex.im.model.LSMemberModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendData;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import store.LinkManStore;

/** Searching a colleague by name (lssearchlinkman) and saving one to the mail list. */
@RunWith(RobolectricTestRunner.class)
public class MailLinkSearchTest {

    private LSSearchMailLinkActivity screen;

    @Before
    public void setUp() {
        ImStandIn.signIn().setToken("t-1");
        screen = Robolectric.buildActivity(LSSearchMailLinkActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendData.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BSInternal.getInstance().setLsLoginInfoModel(null);
    }

    /**
     * Sets the text, clicks search, drains the main looper and lays the list out at 720x1280 so
     * its rows exist as child views. Called again on the same screen, it shows the latest search.
     */
    private RecyclerView search(String name) {
        screen.searchInput.setText(name);
        screen.searchButton.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = screen.getRvContent();
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        return rows;
    }

    @Test
    public void foundColleagueIsSavedToTheMailList() {
        // Part of a name is enough to find the colleague with the full name.
        RecyclerView rows = search("店长");
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("王店长", ((TextView) row.findViewById(R.id.im_mail_link_name)).getText().toString());

        // Two taps on one row still leave a single saved entry, so saving the same user again adds
        // no duplicate.
        row.performClick();
        row.performClick();
        List<LSMemberModel> saved = new LinkManStore(screen).findAll();
        assertEquals(1, saved.size());
        assertEquals("e1001", saved.get(0).getUserId());
    }

    @Test
    public void emptyNameAsksForANameAndFindsNobodyUnknown() {
        // Input of only spaces counts as empty: a toast asks for a name and the list stays empty.
        RecyclerView rows = search("  ");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getAdapter().getItemCount());

        // A name that matches nobody gives no rows, and neither search saved anything.
        rows = search("没有这个人");
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(new LinkManStore(screen).findAll().isEmpty());
    }
}
