/*
 * Opens the letter-sorted contact list and the organisation tree through Router, then checks their
 * rows, the letter bar and the screens a tap opens. Every screen opened through open() is kept, so
 * tearDown can pause, stop and destroy each one before resetting the Rx hooks and the signed-in
 * user. The company name set on the signed-in user in setUp is what the tree shows at its top. Two
 * tests replace the loaded list through showMemberList to check how names fall under letter
 * headers.
 */
package com.quarinex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quarinex.basic.view.grid.SimpleListView;
import com.quarinex.common.function.BSInternal;
import com.quarinex.im.activity.LSLinkManActivity;
import com.quarinex.im.activity.LSMemberDetialActivity;
import com.quarinex.im.activity.LSMemberListActivity;
import com.quarinex.im.activity.LSOrganizationalActivity;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import store.LinkManStore;

/** The contact list by letter (lslinklist) and the organisation tree (lsrganizational). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ContactTreeTest {

    private Activity host;
    /**
     * Controllers of every screen opened by open(), torn down in order in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        ImStandIn.signIn().setCompanyName("示例零售公司");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BSInternal.getInstance().setLsLoginInfoModel(null);
    }

    /**
     * Takes the intent last started from `from`, checks its target, and builds that activity
     * through setup. It records the controller for tearDown and drains the main looper before
     * returning the activity.
     */
    private <T extends Activity> T open(Class<T> type, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        opened.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /**
     * Measures and lays out any view at 720x1280 so that list views create their child rows; it
     * returns the same view for chaining.
     */
    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        return view;
    }

    /**
     * Text of the TextView with the given id inside a row; it throws if the id is missing or is
     * not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void contactListByLetterSavesATappedColleagueAndOpensTheirCard() {
        Router.getInstance().build("lslinklist").navigation(host);
        LSLinkManActivity list = open(LSLinkManActivity.class, host);
        ListView rows = laidOut(list.memberList);
        // Header rows count as adapter items: row 0 is the L header, row 1 its first name and row
        // 2 the W header.
        assertEquals(6, rows.getAdapter().getCount());
        assertEquals("L", text(rows.getChildAt(0), R.id.im_linkman_letter));
        assertEquals("李收银", text(rows.getChildAt(1), R.id.im_mail_link_name));
        assertEquals("W", text(rows.getChildAt(2), R.id.im_linkman_letter));

        // Row 3 is the first name under W; tapping it saves e1001 and opens their card.
        rows.getChildAt(3).performClick();
        assertEquals("e1001", new LinkManStore(list).findAll().get(0).getUserId());
        LSMemberDetialActivity card = open(LSMemberDetialActivity.class, list);
        assertEquals("TEL:13800001001", card.phoneView.getText().toString());
    }

    @Test
    public void namesWithoutALetterGoLastAndTheLetterBarFindsEachHeader() {
        Router.getInstance().build("lslinklist").navigation(host);
        LSLinkManActivity list = open(LSLinkManActivity.class, host);
        List<LSMemberModel> members = new ArrayList<>();
        // After showMemberList the six rows are expected to run header, name, header, name, then
        // the # header and the digit-led name last.
        for (String name : new String[]{"9号导购", "赵店员", "安收银"}) {
            LSMemberModel m = new LSMemberModel();
            m.setName(name);
            members.add(m);
        }
        list.showMemberList(members);
        ListView rows = laidOut(list.memberList);
        assertEquals("A", text(rows.getChildAt(0), R.id.im_linkman_letter));
        assertEquals("#", text(rows.getChildAt(4), R.id.im_linkman_letter));
        assertEquals("9号导购", text(rows.getChildAt(5), R.id.im_mail_link_name));

        // The touch lands at 1280 * 25.5 / 27, about y = 1208.9, the middle of the last of 27
        // equal slots of the bar's height; selectedIndex 2 is expected there.
        laidOut(list.quickScrollBar).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0,
                android.view.MotionEvent.ACTION_DOWN, 5, 1280 * 25.5f / 27, 0));
        assertEquals(2, list.selectedIndex);
    }

    @Test
    public void aContactWithAnEmptyNameIsListedUnderHash() {
        Router.getInstance().build("lslinklist").navigation(host);
        LSLinkManActivity list = open(LSLinkManActivity.class, host);
        LSMemberModel unnamed = new LSMemberModel();
        unnamed.setName("");
        List<LSMemberModel> members = new ArrayList<>();
        members.add(unnamed);
        list.showMemberList(members);
        ListView rows = laidOut(list.memberList);
        // One contact gives two rows, the # header and the name row; an empty name has no first
        // letter, so it goes under #.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("#", text(rows.getChildAt(0), R.id.im_linkman_letter));
    }

    @Test
    public void orgTreeOpensADepartmentsOrAnOrganisationsColleagues() {
        Router.getInstance().build("lsrganizational").navigation(host);
        LSOrganizationalActivity tree = open(LSOrganizationalActivity.class, host);
        assertEquals("示例零售公司", tree.companyNameView.getText().toString());
        // The tree's first row is the organisation, and its departments sit in the nested
        // SimpleListView.
        View org = laidOut(tree.listView).getChildAt(0);
        assertEquals("示例零售公司", text(org, R.id.company_name));
        ViewGroup depts = (SimpleListView) org.findViewById(R.id.second);
        assertEquals("运营部", text(depts.getChildAt(1), R.id.dept_name));

        depts.getChildAt(1).performClick();
        LSMemberListActivity dept = open(LSMemberListActivity.class, tree);
        // A department opens only its own colleagues (one), while the organisation's rightbotton
        // opens all three.
        assertEquals(1, dept.getRvContent().getAdapter().getItemCount());
        org.findViewById(R.id.rightbotton).performClick();
        assertEquals(3, open(LSMemberListActivity.class, tree).getRvContent().getAdapter().getItemCount());

        // Tapping the organisation's name collapses its departments; tapping the title's company
        // name hides the whole tree.
        org.findViewById(R.id.company_name).performClick();
        assertEquals(View.GONE, depts.getVisibility());
        tree.companyNameView.performClick();
        assertEquals(View.GONE, tree.listView.getVisibility());
    }
}
