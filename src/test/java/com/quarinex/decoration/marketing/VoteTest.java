/*
 * Tests the vote screens from route to stored record: creating and committing, drafts, edits,
 * copies of platform votes, and the sign-up rule picker. Screens are reached through Router
 * routes, and the test picks up the activity the route started and opens it. Results that normally
 * come back from album and rule screens are handed in with receiveResult, and options arrive on
 * the EventBus. Stored votes are read from the VOTES collection in BackendData by uuid or
 * position. The commit button accepts one tap per 1.5 s, so tests that tap it again sleep 1.6 s
 * first.
 */
package com.quarinex.decoration.marketing;

import static com.quarinex.decoration.marketing.SecKillTest.click;
import static com.quarinex.decoration.marketing.SecKillTest.pickTime;
import static com.quarinex.decoration.marketing.SecKillTest.text;
import static com.quarinex.decoration.marketing.SecKillTest.type;
import static com.quarinex.decoration.marketing.SecKillTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarinex.album.model.Photo;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.activity.AddRuleActivity;
import com.quarinex.decoration.marketing.activity.AddSingleRuleActivity;
import com.quarinex.decoration.marketing.activity.VoteActivity;
import com.quarinex.decoration.marketing.activity.VoteEditActivity;
import com.quarinex.decoration.marketing.model.AddRuleInfo;
import com.quarinex.decoration.marketing.model.OptionInfo;
import com.quarinex.router.Router;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import backend.BackendData;
import backend.parts.MarketingEndpoints;
import marketingevent.OptionListEvent;

/** Vote campaigns against the backend stand-in: a new one committed, a saved one changed; the forms' checks; the sign-up rule picker. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VoteTest extends MarketingScreens {

    /** A new rule ticks name and phone; with nothing ticked it is refused; a new field is refused without a name. */
    @Test
    public void theSignUpRuleSendsItsTickedFieldsBack() throws Exception {
        // Navigating only records the intent on the application; the next line takes it and opens
        // the activity.
        Router.getInstance().build("addrule").navigation(RuntimeEnvironment.getApplication());
        AddRuleActivity rule = open(AddRuleActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(rule, R.id.add);
        Intent intent = shadowOf(rule).getNextStartedActivity();
        assertEquals(AddSingleRuleActivity.class.getName(), intent.getComponent().getClassName());
        AddSingleRuleActivity single = open(AddSingleRuleActivity.class, intent);
        // Saving with an empty name must show a toast and keep the field screen open.
        click(single, R.id.save);
        assertEquals("名称为空", ShadowToast.getTextOfLatestToast());
        assertFalse(single.isFinishing());

        RecyclerView list = rule.findViewById(R.id.recycler_view);
        // The list has to be measured and laid out before it creates view holders; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Five field rows are offered by default.
        assertEquals(5, list.getAdapter().getItemCount());
        // The first two rows start ticked, so tapping them unticks them and leaves nothing
        // selected.
        for (int i = 0; i < 2; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name).performClick();
        }
        click(rule, R.id.commit);
        // With no field ticked, the commit is refused and the screen stays open.
        assertEquals("报名填写信息为空", ShadowToast.getTextOfLatestToast());
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.name).performClick();
        Thread.sleep(1600); // the commit button takes one tap per 1.5 s
        click(rule, R.id.commit);

        assertTrue(rule.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rule).getResultCode());
        AddRuleInfo sent = (AddRuleInfo) shadowOf(rule).getResultIntent().getSerializableExtra("ruleinfo");
        // The returned rule must have review switched on, row 2 ticked and row 0 unticked, which
        // shows that the taps above toggle rows.
        assertEquals(1, sent.getApply_review());
        assertTrue(sent.getApply_fill_info().get(2).isSelect());
        assertFalse(sent.getApply_fill_info().get(0).isSelect());
    }

    /**
     * Name of the vote collection, shared by every test and by seedSaved.
     */
    private static final String VOTES = MarketingEndpoints.VOTES;

    /** A new vote through the route table, once its stores are in. */
    private VoteActivity openNew() throws Exception {
        Router.getInstance().build("createvote").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The referer extra is added by hand because the route's own intent does not carry it.
        VoteActivity a = open(VoteActivity.class, intent.putExtra("key_refer_url", "createvote"));
        // The store name appears only after the store list has loaded, and committing needs it.
        waitFor(() -> "人民路店".equals(text(a, R.id.active_shop)));
        return a;
    }

    /** The cover picked in the album (first menu row) and uploaded; title, vote count, the vote from {@code from} to {@code to} o'clock. */
    private static void fill(VoteActivity a, int from, int to) throws Exception {
        click(a, R.id.default_pic);
        // The cover menu is a dialog fragment whose list is never laid out, so its first row is
        // created, bound and tapped by hand.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
                list.getAdapter().bindViewHolder(row, 0);
                row.itemView.performClick();
            }
        }
        Intent album = shadowOf(a).getNextStartedActivity();
        Photo photo = new Photo();
        photo.path = File.createTempFile("cover", ".png").getPath();
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(photo);
        // The album's reply is faked with one temp file, sent under the key the screen reads.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data_album_media", picked));
        // The edit button is shown once the cover has been taken, and the test waits for it before
        // going on.
        waitFor(() -> a.findViewById(R.id.edit_pic).getVisibility() == View.VISIBLE);
        type(a, R.id.et_active_title, "最美店员评选");
        type(a, R.id.et_vote_number, "3");
        pickTime(a, R.id.vote_start_time, from);
        pickTime(a, R.id.vote_end_time, to);
    }

    /** A new vote with a sign-up rule and an option, committed and kept by the backend. */
    @Test
    public void createsAVoteAndCommitsIt() throws Exception {
        VoteActivity a = openNew();
        // Hours 10 to 12 give the 7200-second span checked below.
        fill(a, 10, 12);
        click(a, R.id.rule);
        AddRuleInfo rule = new AddRuleInfo();
        AddRuleInfo.SingleRuleInfo name = new AddRuleInfo.SingleRuleInfo();
        name.setName("姓名");
        name.setSelect(true);
        rule.getApply_fill_info().add(name);
        // The rule is returned as the result of whatever screen the rule button started, carrying
        // one ticked "姓名" field.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("ruleinfo", rule));
        OptionListEvent options = new OptionListEvent();
        options.setList(new ArrayList<>());
        // A single empty option is enough to pass the option check.
        options.getList().add(new OptionInfo());
        EventBus.getDefault().post(options);
        click(a, R.id.tv_commit);
        waitFor(a::isFinishing);

        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), a.isFinishing());
        JsonObject saved = BackendData.collection(VOTES).get(0).getAsJsonObject();
        assertEquals("最美店员评选", saved.get("title").getAsString());
        // Committing stores status 1; saving as a draft stores 0 (see the next test).
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals(3, saved.get("limit_chance_num").getAsInt());
        assertEquals(7200, saved.get("end_time").getAsLong() - saved.get("start_time").getAsLong());
        // No separate sign-up end is set, so it must equal the vote end.
        assertEquals(saved.get("end_time"), saved.get("submit_end_time"));
        // The store code comes from the store list loaded in openNew.
        assertEquals("S001", saved.getAsJsonObject("extend").getAsJsonArray("store_list").get(0).getAsJsonObject().get("store_code").getAsString());
        // The stored cover is the URL returned for the uploaded temp file, not the local path.
        assertTrue(saved.getAsJsonArray("cover_img").get(0).getAsJsonObject().get("url").getAsString().endsWith("9B9B9B.png"));
        assertEquals("姓名", saved.getAsJsonArray("config_group").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, saved.getAsJsonArray("options").size());
    }

    /** Before committing: a cover, the end after the start, a sign-up rule; a draft is saved with the order checks only. */
    @Test
    public void aNewVoteIsCommittedOnlyWhenComplete() throws Exception {
        VoteActivity a = openNew();
        // The checks run in a set order: cover first, then time order, then rule, each shown as
        // its own toast.
        click(a, R.id.tv_commit);
        assertEquals("请选择活动封面", ShadowToast.getTextOfLatestToast());
        // Hours 12 to 10 pass the cover check but put the end before the start.
        fill(a, 12, 10);
        Thread.sleep(1600); // the commit button takes one tap per 1.5 s
        click(a, R.id.tv_commit);
        assertEquals("投票结束时间必须晚于投票开始时间", ShadowToast.getTextOfLatestToast());
        // Moving the start to 8 fixes the order, so the next refusal is the missing rule.
        pickTime(a, R.id.vote_start_time, 8);
        // The commit button takes one tap per 1.5 s.
        Thread.sleep(1600);
        click(a, R.id.tv_commit);
        assertEquals("请添加报名规则", ShadowToast.getTextOfLatestToast());
        // None of the refused commits may have stored anything.
        assertEquals(0, BackendData.collection(VOTES).size());

        // A draft is accepted without a rule, and is stored with status 0.
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);
        assertEquals(0, BackendData.collection(VOTES).get(0).getAsJsonObject().get("status").getAsInt());
    }

    private static String seedSaved(long start, long end) {
        // The seed is a committed vote (status 1) at one store, with the span the caller passes in
        // seconds.
        BackendData.save(VOTES, "uuid", JsonParser.parseString("{uuid:700001, status:1, title:'最美店员评选', display:1,"
                + "limit_chance_type:1, limit_chance_num:3, start_time:" + start + ", end_time:" + end + ", extra_chance:2, user_sign_flag:2,"
                + "cover_img:[{url:'http://127.0.0.1/c.png'}], extend:{store_list:[{store_code:'S001', store_name:'人民路店'}]}}").getAsJsonObject());
        return "700001";
    }

    /** A saved vote with a coupon, opened on the create form by its uuid and saved untouched, keeps the coupon. */
    @Test
    public void aSavedVoteKeepsItsCouponsWhenSavedAgain() throws Exception {
        String uuid = seedSaved(1900000000L, 1900007200L);
        // The coupon is added to the seeded record before the screen opens, so it must come in
        // with the load.
        BackendData.find(VOTES, "uuid", uuid).getAsJsonObject("extend")
                .add("coupon_list", JsonParser.parseString("[{coupon_code:'CB-1', coupon_name:'满10减2', resource_batch_md5:'M-1'}]"));
        Router.getInstance().build("createvote").withString("uuid", uuid).navigation(RuntimeEnvironment.getApplication());
        VoteActivity a = open(VoteActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> "最美店员评选".equals(text(a, R.id.et_active_title)));

        // Saving is done with no edits, so any coupon data in the request must have been carried
        // over from the load.
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);

        JsonObject saved = BackendData.find(VOTES, "uuid", uuid);
        // Because the loaded vote has coupons, the save must turn send_coupon_flag on and keep
        // each coupon's resource_batch_md5.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 1, saved.get("send_coupon_flag").getAsInt());
        assertEquals("M-1", saved.getAsJsonObject("extend").getAsJsonArray("coupon_list").get(0).getAsJsonObject().get("resource_batch_md5").getAsString());
    }

    /** A saved vote opened by its uuid is shown, changed and committed as an update. */
    @Test
    public void modifiesASavedVote() throws Exception {
        Router.getInstance().build("modifyvote").withString("uuid", seedSaved(1900000000L, 1900007200L)).navigation(RuntimeEnvironment.getApplication());
        VoteEditActivity a = open(VoteEditActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> "最美店员评选".equals(text(a, R.id.et_active_title)));
        assertEquals("3", text(a, R.id.et_vote_number));
        // The edit screen has no draft button; only commit is offered.
        assertEquals(View.GONE, a.findViewById(R.id.tv_save).getVisibility());

        type(a, R.id.et_active_title, "最美店长评选");
        click(a, R.id.tv_commit);
        waitFor(a::isFinishing);

        // A count that is still 1 shows that the commit updated record 700001 instead of adding a
        // new one.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 1, BackendData.collection(VOTES).size());
        assertEquals("最美店长评选", BackendData.find(VOTES, "uuid", "700001").get("title").getAsString());
    }

    /** From a platform vote (activity_id): its fixed fields locked, committed as the store's new vote. */
    @Test
    public void aPlatformVoteIsTakenAsTheStoresOwn() throws Exception {
        // Passing activity_id instead of uuid opens a platform vote, loaded by that id, as the
        // template.
        Router.getInstance().build("modifyvote").withString("activity_id", "9001").navigation(RuntimeEnvironment.getApplication());
        VoteEditActivity a = open(VoteEditActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> "最美宝宝评选".equals(text(a, R.id.et_active_title)));
        // Fields fixed by the platform are shown but cannot be edited.
        assertFalse(a.findViewById(R.id.et_active_title).isEnabled());
        click(a, R.id.tv_commit);
        waitFor(a::isFinishing);

        JsonObject saved = BackendData.collection(VOTES).get(0).getAsJsonObject();
        // The new vote stores the platform id as platform_uuid and keeps the platform's title and
        // single sign-up group.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 9001, saved.get("platform_uuid").getAsLong());
        assertEquals("最美宝宝评选", saved.get("title").getAsString());
        assertEquals(1, saved.getAsJsonArray("config_group").size());
    }

    /** The modify screen refuses an end earlier than the saved one. */
    @Test
    public void aSavedVoteCannotEndEarlier() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // The vote started a day ago and ends 30 days from now, so any hour picked on the picker's
        // day falls before the saved end.
        Router.getInstance().build("modifyvote").withString("uuid", seedSaved(now - 86400, now + 30 * 86400)).navigation(RuntimeEnvironment.getApplication());
        VoteEditActivity a = open(VoteEditActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> "最美店员评选".equals(text(a, R.id.et_active_title)));
        pickTime(a, R.id.vote_end_time, 23);
        // No wait follows, because the refusal toast must appear at once, before any request.
        click(a, R.id.tv_commit);

        assertEquals("投票结束时间必须晚于原投票结束时间", ShadowToast.getTextOfLatestToast());
        // The stored end must be unchanged, to the second.
        assertEquals(now + 30 * 86400, BackendData.find(VOTES, "uuid", "700001").get("end_time").getAsLong());
    }
}
