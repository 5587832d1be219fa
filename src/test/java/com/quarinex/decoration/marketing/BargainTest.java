/*
 * Drives the bargain screens end to end against the records BackendData holds. A new bargain is
 * filled, saved and read back through MarketingApi, while a group size of 1 is refused with a
 * toast and nothing is stored. A seeded record is edited in place, reopened on the create form
 * without losing its stock, and copied into a second record. openNew and seedSaved prepare the two
 * starting points, and the static helpers from SecKillTest and GroupBuyingTest do the typing,
 * clicking, time picking and waiting.
 */
package com.quarinex.decoration.marketing;

import static com.quarinex.decoration.marketing.GroupBuyingTest.input;
import static com.quarinex.decoration.marketing.SecKillTest.click;
import static com.quarinex.decoration.marketing.SecKillTest.pickTime;
import static com.quarinex.decoration.marketing.SecKillTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.activity.BargainActivity;
import com.quarinex.decoration.marketing.activity.BargainEditActivity;
import com.quarinex.decoration.marketing.activity.CopyBargainActivity;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.router.Router;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import backend.BackendData;
import backend.parts.MarketingEndpoints;
import goodsevent.ProductListEvent;
import network.ServiceFactory;

/** Bargain campaigns against the backend stand-in: created and listed back, changed, copied; the form's checks refuse. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BargainTest extends MarketingScreens {

    /**
     * BackendData collection name for bargains, used both to seed a record and to inspect what the
     * screens saved.
     */
    private static final String BARGAINS = MarketingEndpoints.collection("bargain");

    /** A new bargain through the route table; the goods chosen on the pre-choice comes back as a ProductListEvent. */
    private BargainActivity openNew() throws InterruptedException {
        // Under Robolectric the route's start is only recorded, so getNextStartedActivity takes
        // that intent and open builds the activity from it, with key_refer_url set to the route
        // name.
        Router.getInstance().build("create_bargain").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BargainActivity a = open(BargainActivity.class, intent.putExtra("key_refer_url", "create_bargain"));
        ProductInfo chosen = new ProductInfo();
        chosen.setSkuId("SKU1002");
        ProductListEvent event = new ProductListEvent();
        event.setInfo(chosen);
        // The event plays the goods picked on the pre-choice screen; the form then fills the name
        // for SKU1002 later on, so the test waits for the name before asserting it.
        EventBus.getDefault().post(event);
        waitFor(() -> "全麦面包".equals(input(a, R.id.ll_line_spmc).getText().toString()));
        assertEquals("全麦面包", input(a, R.id.ll_line_spmc).getText().toString());
        // Prices are typed in yuan, and the save test expects them stored in fen: 8.90 becomes 890
        // and 3.00 becomes 300.
        input(a, R.id.ll_line_spyj).setText("8.90");
        input(a, R.id.ll_line_kjdj).setText("3.00");
        input(a, R.id.ll_line_kksl).setText("30");
        // Start and end are picked with 10 and 12, and the saved record shows them 2 * 3600 = 7200
        // seconds apart.
        pickTime(a, R.id.ll_line_kssj, 10);
        pickTime(a, R.id.ll_line_jssj, 12);
        input(a, R.id.ll_line_kkcs).setText("1");
        pickTime(a, R.id.tv_right1, 0);
        pickTime(a, R.id.tv_right2, 0);
        return a;
    }

    @Test
    public void createsABargainThatIsSavedAndListedBack() throws Exception {
        BargainActivity a = openNew();
        // Each test sets the group size itself: 3 passes the form's check, while 1 in the next
        // test is refused.
        input(a, R.id.ll_line_kjrs).setText("3");
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);

        // The latest toast is the failure message, so a refused save reports the form's own reason
        // instead of a bare false.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), a.isFinishing());
        MarketingApi api = ServiceFactory.create(MarketingApi.class);
        // The list result is turned back into JSON through Gson so that the fields are checked
        // under their wire names, not through the model's getters.
        JsonObject saved = JsonParser.parseString(new Gson().toJson(api.listBargain(MarketingApi.BARGAIN_LIST).blockingFirst().getContent().result))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("全麦面包", saved.get("goods_name").getAsString());
        assertEquals("300", saved.get("floor_price").getAsString());
        assertEquals("890", saved.get("original_price").getAsString());
        assertEquals("3", saved.get("user_num").getAsString());
        assertEquals(2 * 3600, Long.parseLong(saved.get("end_time").getAsString()) - Long.parseLong(saved.get("start_time").getAsString()));
        // The store list is compared as JSON text, so both the order and the quoting must match
        // exactly.
        assertEquals("[\"S001\"]", saved.getAsJsonObject("extend").get("store_list").toString());
    }

    @Test
    public void aBargainForFewerThanTwoPeopleIsRefused() throws Exception {
        BargainActivity a = openNew();
        input(a, R.id.ll_line_kjrs).setText("1");
        click(a, R.id.tv_save);
        // The condition never holds, so waitFor only lets any pending work run for its full time
        // before the asserts check the outcome.
        waitFor(() -> false);

        assertEquals("砍价人数不能小于2", ShadowToast.getTextOfLatestToast());
        // An empty collection shows that the refused form stored nothing.
        assertTrue(BackendData.collection(BARGAINS).isEmpty());
    }

    private static String seedSaved() {
        // JsonParser accepts the unquoted keys and single-quoted strings because it parses
        // leniently; the record is stored under its token field, BG-T1.
        BackendData.save(BARGAINS, "token", JsonParser.parseString("{token:'BG-T1', type:2, goods_name:'全麦面包',"
                + "original_price:'890', floor_price:'300', start_time:'1900000000', end_time:'1900007200', duration:86400, user_num:'3',"
                + "goods_num:'30', max_support_times:'1', display:'1', desc:'', delivery_type:1, use_coupon_flag:1,"
                + "cover_img:[{url:'http://127.0.0.1/p.png'}], extend:{store_list:['S001'], skuId:'SKU1002', ticket_list:[],"
                + "buy_start_time:1900000000, buy_end_time:1900086399}}").getAsJsonObject());
        return "BG-T1";
    }

    @Test
    public void modifiesASavedBargain() throws Exception {
        // The modify route carries the token and the edit screen loads that record; the stock
        // showing 30 means loading has finished.
        Router.getInstance().build("modifybargain").withString("token", seedSaved()).navigation(RuntimeEnvironment.getApplication());
        BargainEditActivity a = open(BargainEditActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> "30".equals(input(a, R.id.ll_line_kksl).getText().toString()));
        assertEquals("全麦面包", input(a, R.id.ll_line_spmc).getText().toString());

        input(a, R.id.ll_line_kksl).setText("50");
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);

        // Still one record: saving the edited bargain replaced the seeded one instead of adding
        // another.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 1, BackendData.collection(BARGAINS).size());
        assertEquals(50, BackendData.find(BARGAINS, "token", "BG-T1").get("goods_num").getAsInt());
    }

    /** A saved bargain opened on the create form by its token keeps its stock, so it saves again without retyping it. */
    @Test
    public void aSavedBargainOnTheCreateFormKeepsItsStock() throws Exception {
        Router.getInstance().build("create_bargain").withString("token", seedSaved()).navigation(RuntimeEnvironment.getApplication());
        BargainActivity a = open(BargainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> "全麦面包".equals(input(a, R.id.ll_line_spmc).getText().toString()));

        // Nothing is typed before saving, so the stock of 30 must come from the loaded record,
        // both on screen and in the saved record.
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);

        assertEquals("30", input(a, R.id.ll_line_kksl).getText().toString());
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 30, BackendData.find(BARGAINS, "token", "BG-T1").get("goods_num").getAsInt());
    }

    @Test
    public void copiesASavedBargainIntoANewOne() throws Exception {
        Router.getInstance().build("copybargain").withString("token", seedSaved()).navigation(RuntimeEnvironment.getApplication());
        CopyBargainActivity a = open(CopyBargainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> "全麦面包".equals(input(a, R.id.ll_line_spmc).getText().toString()));

        input(a, R.id.ll_line_spmc).setText("全麦面包 第二期");
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);

        // The copy is added beside the seeded record, so two records exist and the new one sits at
        // index 1 in save order.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 2, BackendData.collection(BARGAINS).size());
        JsonObject copy = BackendData.collection(BARGAINS).get(1).getAsJsonObject();
        assertEquals("全麦面包 第二期", copy.get("goods_name").getAsString());
        assertEquals("[\"S001\"]", copy.getAsJsonObject("extend").get("store_list").toString());
    }
}
