/*
 * Drives the group-buying screens under Robolectric against BackendData's "groupbuy" collection.
 * Each screen is opened through a Router route and built by the inherited open from the Intent the
 * application records. The test then fills form rows by id, saves, and reads back what was stored.
 * openNew starts a blank campaign and delivers the chosen goods by EventBus. seedSaved and
 * saveGroupBuying write records straight into the collection under a token, which the modify, copy
 * and reopen tests pass as a route extra. click, pickTime and waitFor come from SecKillTest.
 */
package com.quarinex.decoration.marketing;

import static com.quarinex.decoration.marketing.SecKillTest.click;
import static com.quarinex.decoration.marketing.SecKillTest.pickTime;
import static com.quarinex.decoration.marketing.SecKillTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.activity.CopyBuyingActivity;
import com.quarinex.decoration.marketing.activity.GroupBuyingActivity;
import com.quarinex.decoration.marketing.activity.GroupBuyingEditActivity;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.RecommendData;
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

/** Group buying campaigns against the backend stand-in: created, saved and listed back; the form's checks refuse. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GroupBuyingTest extends MarketingScreens {

    /**
     * Each form row is a container with its own et_input child, so the row is looked up first. A
     * plain findViewById on the activity could return another row's EditText that shares the same
     * child id.
     */
    static EditText input(Activity a, int row) {
        return a.findViewById(row).findViewById(R.id.et_input);
    }

    /** A new group buying through the route table; the goods chosen on the pre-choice comes back as a ProductListEvent. */
    private GroupBuyingActivity openNew() throws InterruptedException {
        // Under Robolectric, navigation only records the started Intent on the application. The
        // next line takes that Intent so the activity can be built from it.
        Router.getInstance().build("create_group_buying").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GroupBuyingActivity a = open(GroupBuyingActivity.class, intent.putExtra("key_refer_url", "create_group_buying"));
        ProductInfo chosen = new ProductInfo();
        chosen.setSkuId("SKU1002");
        chosen.setSkuName("全麦面包");
        ProductListEvent event = new ProductListEvent();
        event.setInfo(chosen);
        // The screen receives the chosen goods only through this event, so no goods picker is
        // opened. The ll_line_spmc row should then show the sku name set above.
        EventBus.getDefault().post(event);
        // Delivery may not be immediate, so the test polls until the row shows the name. The
        // assert on the next line is the actual check, in case waitFor ends by timing out.
        waitFor(() -> "全麦面包".equals(input(a, R.id.ll_line_spmc).getText().toString()));
        assertEquals("全麦面包", input(a, R.id.ll_line_spmc).getText().toString());
        return a;
    }

    @Test
    public void createsAGroupBuyingThatIsSavedAndListedBack() throws Exception {
        GroupBuyingActivity a = openNew();
        input(a, R.id.ll_line_ptj).setText("5.00");
        input(a, R.id.ll_line_zdsms).setText("40");
        input(a, R.id.ll_line_ctrs).setText("2");
        input(a, R.id.ll_line_zdcts).setText("3");
        pickTime(a, R.id.ll_line_kssj, 10);
        pickTime(a, R.id.ll_line_jssj, 12);
        pickTime(a, R.id.tv_right1, 0);
        pickTime(a, R.id.tv_right2, 0);

        // On success, save finishes the activity, so isFinishing marks the end of the save.
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);

        // The message is the latest toast, so a failure shows the form's reason for refusing the
        // save.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), a.isFinishing());
        MarketingApi api = ServiceFactory.create(MarketingApi.class);
        // The campaign is read back through the same MarketingApi service the app uses, and
        // blockingFirst waits for its first emission. It is then converted to a JsonObject with
        // Gson so fields can be checked by their wire names. The first entry is taken as the
        // campaign just saved.
        JsonObject saved = JsonParser.parseString(new Gson().toJson(api.listGroupBuy(MarketingApi.GROUPBUY_LIST).blockingFirst().getContent().result))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("全麦面包", saved.get("goods_name").getAsString());
        // original_price is not typed on the form, yet the saved campaign must still carry 890.
        assertEquals("890", saved.get("original_price").getAsString());
        // The 5.00 typed in ll_line_ptj is stored as "500", so prices travel in hundredths: 5.00 ×
        // 100 = 500.
        assertEquals("500", saved.get("floor_price").getAsString());
        assertEquals("2", saved.get("user_num").getAsString());
        assertEquals(2 * 3600, saved.get("end_time").getAsLong() - saved.get("start_time").getAsLong());
        assertEquals(24 * 3600, saved.get("duration").getAsInt());
        // The store list is not entered on the form either, yet the saved extend must hold exactly
        // ["S001"].
        assertEquals("[\"S001\"]", saved.getAsJsonObject("extend").get("store_list").toString());
    }

    /**
     * The record is written directly under token GB-T1, with "token" as its key field. Gson's
     * JsonParser accepts the unquoted names and single-quoted strings used here. end_time −
     * start_time = 7200 and buy_end_time − buy_start_time = 86399.
     */
    private static String seedSaved() {
        BackendData.save(MarketingEndpoints.collection("groupbuy"), "token", JsonParser.parseString("{token:'GB-T1', type:2, goods_name:'全麦面包',"
                + "original_price:'890', floor_price:'500', start_time:1900000000, end_time:1900007200, duration:86400, user_num:'2',"
                + "user_goods_limit:'3', goods_num:'40', display:'1', desc:'', delivery_type:1, use_coupon_flag:1,"
                + "cover_img:[{url:'http://127.0.0.1/p.png'}], extend:{store_list:['S001'], skuId:'SKU1002', ticket_list:[],"
                + "buy_start_time:1900000000, buy_end_time:1900086399}}").getAsJsonObject());
        // The token is returned so callers can pass it to the route, which loads the record by
        // that token.
        return "GB-T1";
    }

    @Test
    public void modifiesASavedGroupBuying() throws Exception {
        Router.getInstance().build("modifygroupbuy").withString("token", seedSaved()).navigation(RuntimeEnvironment.getApplication());
        GroupBuyingEditActivity a = open(GroupBuyingEditActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // goods_num '40' appearing in ll_line_zdsms shows the stored record has finished loading
        // into the form.
        waitFor(() -> "40".equals(input(a, R.id.ll_line_zdsms).getText().toString()));
        assertEquals("全麦面包", input(a, R.id.ll_line_spmc).getText().toString());

        input(a, R.id.ll_line_zdsms).setText("60");
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);

        // A size of 1 proves the edit updated GB-T1 in place instead of adding a record. getAsInt
        // accepts the value whether it was stored as the string '40' or as a number.
        assertEquals(1, BackendData.collection(MarketingEndpoints.collection("groupbuy")).size());
        JsonObject saved = BackendData.find(MarketingEndpoints.collection("groupbuy"), "token", "GB-T1");
        assertEquals(60, saved.get("goods_num").getAsInt());
        assertEquals("全麦面包", saved.get("goods_name").getAsString());
    }

    @Test
    public void copiesASavedGroupBuyingIntoANewOne() throws Exception {
        Router.getInstance().build("copygroupbuy").withString("token", seedSaved()).navigation(RuntimeEnvironment.getApplication());
        CopyBuyingActivity a = open(CopyBuyingActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> "全麦面包".equals(input(a, R.id.ll_line_spmc).getText().toString()));

        input(a, R.id.ll_line_spmc).setText("全麦面包 第二期");
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);

        // After the copy, the collection holds two records: the seed and the copy. The toast is
        // the failure message if the copy was refused.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 2, BackendData.collection(MarketingEndpoints.collection("groupbuy")).size());
        // Index 1 is read as the copy, so this relies on the new record being appended after the
        // seeded one.
        JsonObject copy = BackendData.collection(MarketingEndpoints.collection("groupbuy")).get(1).getAsJsonObject();
        assertEquals("全麦面包 第二期", copy.get("goods_name").getAsString());
        assertEquals("[\"S001\"]", copy.getAsJsonObject("extend").get("store_list").toString());
        // The original record must keep its name, which shows the rename on the copy form did not
        // reach the source.
        assertEquals("全麦面包", BackendData.find(MarketingEndpoints.collection("groupbuy"), "token", "GB-T1").get("goods_name").getAsString());
    }

    /** A saved group buying of the given kind and extras opened again on the creating form by its token. */
    private GroupBuyingActivity openSaved(int type, String extend) throws InterruptedException {
        saveGroupBuying(type, extend);
        // The creating route with a token extra opens an existing campaign on the create form, not
        // a blank one.
        Router.getInstance().build("create_group_buying").withString("token", "GB-T2").navigation(RuntimeEnvironment.getApplication());
        GroupBuyingActivity a = open(GroupBuyingActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> "全麦面包".equals(input(a, R.id.ll_line_spmc).getText().toString()));
        return a;
    }

    private static void saveGroupBuying(int type, String extend) {
        // extend is pasted into the JSON text as it is. Callers therefore pass "" or a fragment
        // that begins with a comma, such as ", extend:{...}".
        BackendData.save(MarketingEndpoints.collection("groupbuy"), "token", JsonParser.parseString("{token:'GB-T2', type:" + type
                + ", goods_name:'全麦面包', original_price:'890', floor_price:'500', start_time:1900000000, end_time:1900007200,"
                + " duration:86400, user_num:'2', user_goods_limit:'3', goods_num:'40', display:'1', desc:'', delivery_type:1" + extend + "}").getAsJsonObject());
    }

    @Test
    public void aSavedGroupBuyingWithoutExtrasTakesASwitchedOnGrouping() throws Exception {
        GroupBuyingActivity a = openSaved(2, "");
        CheckBox together = a.findViewById(R.id.ll_line_sfkqct).findViewById(R.id.cb_select);
        together.performClick();
        assertTrue(together.isChecked());
    }

    @Test
    public void aSavedNewCustomerGroupBuyingShowsItsAutomaticGrouping() throws Exception {
        // Type 3 with auto_join true in extend should show the ll_line_sfzdct checkbox already
        // checked on load, with no click needed.
        GroupBuyingActivity a = openSaved(3, ", extend:{store_list:['S001'], skuId:'SKU1002', auto_join:true}");
        assertTrue(((CheckBox) a.findViewById(R.id.ll_line_sfzdct).findViewById(R.id.cb_select)).isChecked());
    }

    @Test
    public void aCopiedNewCustomerGroupBuyingKeepsItsAutomaticGrouping() throws Exception {
        saveGroupBuying(3, ", extend:{store_list:['S001'], skuId:'SKU1002', auto_join:true}");
        Router.getInstance().build("copygroupbuy").withString("token", "GB-T2").navigation(RuntimeEnvironment.getApplication());
        CopyBuyingActivity a = open(CopyBuyingActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> "全麦面包".equals(input(a, R.id.ll_line_spmc).getText().toString()));
        assertTrue(((CheckBox) a.findViewById(R.id.ll_line_sfzdct).findViewById(R.id.cb_select)).isChecked());
    }

    @Test
    public void aGroupBuyingWithoutItsGroupPriceIsRefused() throws Exception {
        GroupBuyingActivity a = openNew();
        // Only the goods are set here, so the first validation, which asks for the group price,
        // refuses the save.
        click(a, R.id.tv_save);
        // A condition that is never true makes waitFor use its full wait. Any toast or save caused
        // by the click has time to happen before the asserts check that nothing was stored.
        waitFor(() -> false);

        assertEquals("请输入拼团价", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendData.collection(MarketingEndpoints.collection("groupbuy")).isEmpty());
    }

    @Test
    public void clearedRecommendationEmptiesItsRow() throws Exception {
        GroupBuyingActivity a = openNew();
        TextView summary = a.findViewById(R.id.ll_line_dztj).findViewById(R.id.tv_right);
        RecommendData recommend = new RecommendData();
        recommend.setText("本店招牌");
        EventBus.getDefault().post(new SaveRecommendDataEvent(recommend));
        // This is asserted with no wait, so the screen must update the ll_line_dztj summary while
        // post runs. Posting null afterwards must clear the text back to "".
        assertEquals("已编辑内容", summary.getText().toString());

        EventBus.getDefault().post(new SaveRecommendDataEvent(null));
        assertEquals("", summary.getText().toString());
    }

    @Test
    public void clearedNumberFieldsKeepTheScreenAndAreRefused() throws Exception {
        GroupBuyingActivity a = openNew();
        input(a, R.id.ll_line_ptj).setText("5.00");
        input(a, R.id.ll_line_zdsms).setText("40");
        // Each field is filled and then cleared, so the form sees a value that changed to empty,
        // not one that was never set. The expected toast names the maximum-sale-count row
        // (ll_line_zdsms). This means the filled ll_line_ptj passes and ll_line_zdsms is checked
        // before ll_line_ctrs.
        input(a, R.id.ll_line_zdsms).setText("");
        input(a, R.id.ll_line_ctrs).setText("2");
        input(a, R.id.ll_line_ctrs).setText("");
        click(a, R.id.tv_save);
        waitFor(() -> false);

        assertEquals("请输入活动商品最大售卖数", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendData.collection(MarketingEndpoints.collection("groupbuy")).isEmpty());
    }
}
