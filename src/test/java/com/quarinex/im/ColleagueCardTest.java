/*
 * Opens the mail list and member list screens through Router from a bare host activity and follows
 * row taps to the colleague card or to the local LinkManStore. ImStandIn.signIn in setUp starts
 * the backend and makes Rx run on the calling thread, so each screen's data is in place once
 * setup() and a looper idle return. tearDown resets the backend data, the Rx hooks and the
 * signed-in user, so tests do not share them.
 */
package com.quarinex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.BSInternal;
import com.quarinex.im.activity.LSMailListActivity;
import com.quarinex.im.activity.LSMemberDetialActivity;
import com.quarinex.im.activity.LSMemberListActivity;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import backend.BackendData;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import store.LinkManStore;

/** A colleague's card (lsmemberdetial) from the mail list, and a department's colleagues (lsmemberlist). */
@RunWith(RobolectricTestRunner.class)
public class ColleagueCardTest {

    private Activity host;

    @Before
    public void setUp() {
        ImStandIn.signIn().setToken("t-1");
        // A plain activity is the caller; its shadow records the activity each route starts.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendData.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BSInternal.getInstance().setLsLoginInfoModel(null);
    }

    /**
     * Takes the intent last started from `from` and fails if there is none. It checks that the
     * intent targets type, builds that activity through its lifecycle, and drains the main looper
     * so that posted loading finishes before views are read.
     */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out; an exact 720x1280
     * area gives it room for the first rows, so getChildAt works.
     */
    private static RecyclerView laidOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        return rows;
    }

    @Test
    public void mailListColleagueOpensTheirCard() {
        LSMemberModel saved = new LSMemberModel();
        saved.setUserId("e1001");
        saved.setName("王店长");
        // The mail list shows locally saved colleagues, so one is stored before the route opens.
        new LinkManStore(RuntimeEnvironment.getApplication()).save(saved);

        Router.getInstance().build("lsmaillist").navigation(host);
        LSMailListActivity mailList = open(LSMailListActivity.class, host);
        laidOut(mailList.getRvContent()).getChildAt(0).performClick();

        LSMemberDetialActivity card = open(LSMemberDetialActivity.class, mailList);
        ViewGroup info = card.personInfoLayout;
        assertEquals("王店长", ((TextView) info.getChildAt(0)).getText().toString());
        assertEquals("一号门店店长", ((TextView) info.getChildAt(1)).getText().toString());
        assertEquals("TEL:13800001001", card.phoneView.getText().toString());
        assertEquals("wang@store.example", card.emailView.getText().toString());
        // A field with no value shows EMPTY_TEXT.
        assertEquals(LSMemberDetialActivity.EMPTY_TEXT, card.qqView.getText().toString());
    }

    @Test
    public void departmentColleagueIsSavedToTheMailListOnATap() {
        Router.getInstance().build("lsmemberlist").withString("memberid", "d10").navigation(host);
        LSMemberListActivity members = open(LSMemberListActivity.class, host);
        RecyclerView rows = laidOut(members.getRvContent());
        // Department d10 lists two colleagues; the second row is the one tapped below.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("李收银", ((TextView) rows.getChildAt(1).findViewById(R.id.im_mail_link_name)).getText().toString());

        rows.getChildAt(1).performClick();
        // After one tap the store holds just that colleague, e1002.
        List<LSMemberModel> mailList = new LinkManStore(members).findAll();
        assertEquals(1, mailList.size());
        assertEquals("e1002", mailList.get(0).getUserId());
    }
}
