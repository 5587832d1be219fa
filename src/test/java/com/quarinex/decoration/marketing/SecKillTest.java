/*
 * Seckill form tests, plus the small view helpers that the other campaign tests import statically.
 * The helpers click, type, read text, find NumberPickers, confirm the time picker and choose the
 * first row of a menu dialog; each one idles the main looper so posted work runs. openNew and
 * seedSaved give each test either a fresh form with a chosen goods or a saved campaign keyed by
 * token. The tests open the create, modify, copy and batch screens on these and check BackendData
 * or the listed campaigns afterwards.
 */
package com.quarinex.decoration.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.activity.SecKillActivity;
import com.quarinex.decoration.marketing.activity.SecKillActivity2;
import com.quarinex.decoration.marketing.activity.SecKillCopyActivity;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.model.SecKillResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendData;
import backend.BackendStandIn;
import backend.parts.MarketingEndpoints;
import goodsevent.ProductListEvent;
import network.ServiceFactory;

/**
 * Seckill campaigns against the backend stand-in: created from a salable goods, saved and listed back;
 * a saved one changed (token) and copied; a batch of two goods; the form's own checks refuse and send nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SecKillTest extends MarketingScreens {

    /**
     * Polls done every 20 ms, running the main looper's queued work between checks, until it holds
     * or 10000 ms pass. It returns without failing on timeout, so callers assert the condition
     * themselves afterwards.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs work posted during the final check, whether the loop stopped on
        // success or on timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        // The view must be a TextView, EditText included; anything else throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted, such as a dialog being shown, before the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the first row of the menu dialog that is showing. */
    static void pickFirstMenuRow(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseMenuDialog) {
                RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                // The row is created and bound by hand rather than laid out, so it exists even
                // though the list was never measured; the click goes to its layout view.
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
                list.getAdapter().bindViewHolder(row, 0);
                row.itemView.findViewById(R.id.layout).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no BaseMenuDialog fragment is attached, for instance when the preceding
        // click opened nothing.
        throw new AssertionError("no menu dialog");
    }

    /**
     * Collects NumberPickers depth-first in child order without descending into a picker, so the
     * list index follows the on-screen order of the wheels.
     */
    static void numberPickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                numberPickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Opens the time picker of {@code field}, sets the hour (when shown) and confirms with 完成. */
    static void pickTime(Activity a, int field, int hour) {
        click(a, field);
        View content = a.findViewById(android.R.id.content);
        List<NumberPicker> wheels = new ArrayList<>();
        numberPickers(content, wheels);
        // Checking for six wheels guards the index 3 (hour) and 4 (minute) positions used below.
        assertEquals(6, wheels.size());
        wheels.get(3).setValue(hour);
        wheels.get(4).setValue(0);
        click(a, R.id.tv_finish);
    }

    /** A new seckill: the form opens the product pre-choice; the goods chosen there comes back as a ProductListEvent. */
    private SecKillActivity openNew() throws InterruptedException {
        // createseckill marks a new seckill; the form opens the pre-choice itself, and the test
        // answers it with the event below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecKillActivity.class).putExtra("key_refer_url", "createseckill");
        SecKillActivity a = open(SecKillActivity.class, intent);
        ProductInfo chosen = new ProductInfo();
        chosen.setSkuId("SKU1001");
        ProductListEvent event = new ProductListEvent();
        event.setInfo(chosen);
        EventBus.getDefault().post(event);
        waitFor(() -> "有机牛奶 1L".equals(text(a, R.id.et_product_name)));
        assertEquals("有机牛奶 1L", text(a, R.id.et_product_name));
        return a;
    }

    static void fillForm(SecKillActivity a) {
        // send_coupon_type opens a menu dialog, and its first row is chosen.
        click(a, R.id.send_coupon_type);
        pickFirstMenuRow(a);
        // 10:00 to 12:00 gives the 7200 seconds asserted between start_time and end_time.
        pickTime(a, R.id.product_buytime, 10);
        pickTime(a, R.id.product_buyendtime, 12);
        pickTime(a, R.id.start_time, 0);
        pickTime(a, R.id.end_time, 0);
        type(a, R.id.ed_buy_max, "2");
        // 9.90 is saved as floor_price 990; the stock of 50 is saved as goods_num 50.
        type(a, R.id.et_product_active_price, "9.90");
        type(a, R.id.et_product_number, "50");
    }

    private static JsonArray listed() {
        MarketingApi api = ServiceFactory.create(MarketingApi.class);
        List<SecKillResponse> list = api.listSecKill(MarketingApi.SECKILL_LIST).blockingFirst().getContent().result;
        // The responses are round-tripped through Gson so the tests read them by JSON field name.
        return JsonParser.parseString(new com.google.gson.Gson().toJson(list)).getAsJsonArray();
    }

    @Test
    public void createsASeckillThatIsSavedAndListedBack() throws Exception {
        SecKillActivity a = openNew();
        // The original price 15.9 arrives with SKU1001 and is saved as 1590.
        assertEquals("15.9", text(a, R.id.et_product_price));
        fillForm(a);

        click(a, R.id.tv_save);
        waitFor(a::isFinishing);

        assertTrue(a.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonArray saved = listed();
        assertEquals(1, saved.size());
        JsonObject seckill = saved.get(0).getAsJsonObject();
        JsonObject goods = seckill.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("有机牛奶 1L", goods.get("goods_name").getAsString());
        assertEquals(990, goods.get("floor_price").getAsLong());
        assertEquals(1590, goods.get("original_price").getAsLong());
        assertEquals(50, goods.get("goods_num").getAsInt());
        assertEquals(1, seckill.get("type").getAsInt());
        assertEquals(2 * 3600, seckill.get("end_time").getAsLong() - seckill.get("start_time").getAsLong());
        assertEquals("[\"S001\"]", seckill.getAsJsonObject("extend").get("store_list").toString());
        assertEquals(2, seckill.get("service_type").getAsInt());
    }

    @Test
    public void formChecksRefuseAndSendNothing() throws Exception {
        SecKillActivity a = openNew();
        fillForm(a);

        // An empty name is the first check to refuse, even though the rest of the form is filled.
        type(a, R.id.et_product_name, "");
        click(a, R.id.tv_save);
        waitFor(() -> false);
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_product_name, "有机牛奶 1L");
        // The name is restored so that only the zero price check can refuse the second save.
        type(a, R.id.et_product_active_price, "0");
        // Clearing the toasts ensures the assert below sees only the second save's message.
        ShadowToast.reset();
        // the save button lets one tap through per 1.5 s
        Thread.sleep(1600);
        click(a, R.id.tv_save);
        waitFor(() -> false);
        assertEquals("商品秒杀价不能为0", ShadowToast.getTextOfLatestToast());

        // Neither refused save reached the backend, and the screen stays open.
        assertEquals(0, BackendData.collection(MarketingEndpoints.SECKILLS).size());
        assertTrue(!a.isFinishing());
    }

    private static String seedSaved() {
        // A saved seckill with one goods, times in epoch seconds and prices in hundredths. extend
        // carries the sku, store list and ad_desc that the forms copy.
        JsonObject s = JsonParser.parseString("{token:'SK-T1', goods_name:'全麦面包', type:2, display:1, delivery_type:1,"
                + "start_time:1900000000, end_time:1900003600, user_goods_limit:3, service_type:2, goods_num:20,"
                + "original_price:890, floor_price:500, cover_img:[{url:'http://127.0.0.1/p.png', width:10, height:10}],"
                + "goods:[{sku_id:'SKU1002', goods_name:'全麦面包', original_price:890, floor_price:500, goods_num:20}],"
                + "extend:{store_list:['S001'], skuId:'SKU1002', sku_name:'全麦面包', ad_desc:'早餐', desc:'', goods_detail:'', buy_start_time:1900000000, buy_end_time:1900086399}}").getAsJsonObject();
        BackendData.save(MarketingEndpoints.SECKILLS, "token", s);
        return "SK-T1";
    }

    @Test
    public void modifiesASavedSeckill() throws Exception {
        String token = seedSaved();
        // A token extra opens the form on the saved record as a modification, which tv_save's text
        // confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecKillActivity.class).putExtra("token", token);
        SecKillActivity a = open(SecKillActivity.class, intent);
        waitFor(() -> "全麦面包".equals(text(a, R.id.et_product_name)));
        assertEquals("全麦面包", text(a, R.id.et_product_name));
        assertEquals("修改秒杀活动", text(a, R.id.tv_save));

        type(a, R.id.et_product_number, "35");
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);

        JsonObject saved = BackendData.find(MarketingEndpoints.SECKILLS, "token", token);
        assertEquals(35, saved.get("goods_num").getAsInt());
        // The modification replaced the record with the same token rather than adding one, and
        // goods_num became 35.
        assertEquals(1, BackendData.collection(MarketingEndpoints.SECKILLS).size());
    }

    @Test
    public void aNewSeckillStartsFromASavedOne() throws Exception {
        String token = seedSaved();
        // the server's link ?cmd=createseckill&activity_id=... opens the form through the route table
        com.quarinex.router.Router.getInstance().build("createseckill").withString("activity_id", token)
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecKillActivity.class.getName(), intent.getComponent().getClassName());
        SecKillActivity a = open(SecKillActivity.class, intent);
        // The wait also covers the promotion field, filled from extend.ad_desc of the saved
        // record.
        waitFor(() -> "全麦面包".equals(text(a, R.id.et_product_name)) && "早餐".equals(text(a, R.id.et_product_promotion)));
        assertEquals("全麦面包", text(a, R.id.et_product_name));
        assertEquals("早餐", text(a, R.id.et_product_promotion));
        // The create label shows that activity_id makes a new seckill prefilled from the saved
        // one, not a modification.
        assertEquals("提交秒杀活动", text(a, R.id.tv_save));
    }

    /** A new seckill started from a saved one sends the saved one's coupons, which the form shows. */
    @Test
    public void aNewSeckillFromASavedOneSendsItsCoupons() throws Exception {
        String token = seedSaved();
        // Gives the saved record a coupon list before the form loads it through activity_id.
        BackendData.find(MarketingEndpoints.SECKILLS, "token", token).getAsJsonObject("extend")
                .add("ticket_list", JsonParser.parseString("[{coupon_code:'CP-1', coupon_name:'满10减2'}]"));
        SecKillActivity a = open(SecKillActivity.class, new Intent(RuntimeEnvironment.getApplication(), SecKillActivity.class).putExtra("activity_id", token));
        waitFor(() -> "全麦面包".equals(text(a, R.id.et_product_name)));
        fillForm(a);
        // An activity price of 5.00 lies below the saved original price of 890 hundredths.
        type(a, R.id.et_product_active_price, "5.00");
        click(a, R.id.tv_save);
        // The wait is on the second record appearing rather than on the screen finishing.
        waitFor(() -> BackendData.collection(MarketingEndpoints.SECKILLS).size() == 2);

        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 2, BackendData.collection(MarketingEndpoints.SECKILLS).size());
        // Index 1 is the new record appended after the seeded one; it must carry CP-1 over.
        JsonArray tickets = BackendData.collection(MarketingEndpoints.SECKILLS).get(1).getAsJsonObject().getAsJsonObject("extend").getAsJsonArray("ticket_list");
        assertEquals(String.valueOf(tickets), 1, tickets.size());
        assertEquals("CP-1", tickets.get(0).getAsJsonObject().get("coupon_code").getAsString());
    }

    /** A batch seckill started from a saved one shows the saved one's cover. */
    @Test
    public void aBatchSeckillFromASavedOneShowsItsCover() throws Exception {
        String token = seedSaved();
        // SecKillActivity2 with activity_id opens the batch form prefilled from the saved record.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecKillActivity2.class)
                .putExtra("activity_id", token).putExtra("key_refer_url", "createseckillgroup");
        SecKillActivity2 a = open(SecKillActivity2.class, intent);
        waitFor(() -> "全麦面包".equals(text(a, R.id.et_product_name)));

        assertEquals("全麦面包", text(a, R.id.et_product_name));
        // The saved record has one cover_img entry, so the picture list shows exactly one item.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_pic_list)).getAdapter().getItemCount());
    }

    @Test
    public void copiesASavedSeckillIntoANewOne() throws Exception {
        String token = seedSaved();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecKillCopyActivity.class)
                .putExtra("token", token).putExtra("key_refer_url", "copyseckill");
        SecKillCopyActivity a = open(SecKillCopyActivity.class, intent);
        waitFor(() -> "全麦面包".equals(text(a, R.id.et_product_name)));
        // The shop line shows the store named for S001, taken from the saved store list.
        assertEquals("人民路店", text(a, R.id.product_shop));

        type(a, R.id.et_product_name, "全麦面包 第二期");
        click(a, R.id.tv_save);
        waitFor(() -> BackendData.collection(MarketingEndpoints.SECKILLS).size() == 2);

        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 2, BackendData.collection(MarketingEndpoints.SECKILLS).size());
        JsonObject copy = BackendData.collection(MarketingEndpoints.SECKILLS).get(1).getAsJsonObject();
        // The copy is appended at index 1 under the new name, while SK-T1 keeps 全麦面包.
        assertEquals("全麦面包 第二期", copy.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_name").getAsString());
        assertEquals("[\"S001\"]", copy.getAsJsonObject("extend").get("store_list").toString());
        assertEquals("全麦面包", BackendData.find(MarketingEndpoints.SECKILLS, "token", token).get("goods_name").getAsString());
    }

    @Test
    public void createsABatchSeckillOfTwoGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecKillActivity2.class).putExtra("key_refer_url", "createseckillgroup");
        SecKillActivity2 a = open(SecKillActivity2.class, intent);
        ViewGroup rows = a.findViewById(R.id.batch_list);
        // Goods are posted one at a time, each waiting for a new row, so SKU1001 lands in row 0
        // and SKU1002 in row 1.
        for (String sku : new String[]{"SKU1001", "SKU1002"}) {
            ProductInfo chosen = new ProductInfo();
            chosen.setSkuId(sku);
            ProductListEvent event = new ProductListEvent();
            event.setInfo(chosen);
            EventBus.getDefault().post(event);
            int before = rows.getChildCount();
            // before is captured fresh in each pass, so the wait ends as soon as that pass's row
            // appears.
            waitFor(() -> rows.getChildCount() > before);
        }
        assertEquals(2, rows.getChildCount());
        // Each row gets its original price, seckill price and stock, in that order; 9.90 in row 0
        // is saved as 990.
        String[][] prices = {{"15.90", "9.90", "50"}, {"8.90", "5.00", "20"}};
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            ((EditText) row.findViewById(R.id.et_product_price)).setText(prices[i][0]);
            ((EditText) row.findViewById(R.id.et_product_active_price)).setText(prices[i][1]);
            ((EditText) row.findViewById(R.id.et_product_number)).setText(prices[i][2]);
        }
        click(a, R.id.send_coupon_type);
        pickFirstMenuRow(a);
        pickTime(a, R.id.product_buytime, 10);
        pickTime(a, R.id.product_buyendtime, 12);
        pickTime(a, R.id.start_time, 0);
        pickTime(a, R.id.end_time, 0);
        type(a, R.id.ed_buy_max, "2");

        click(a, R.id.tv_save);
        // The batch is saved as one seckill holding both goods, in the order of the rows.
        waitFor(() -> BackendData.collection(MarketingEndpoints.SECKILLS).size() == 1);

        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 1, BackendData.collection(MarketingEndpoints.SECKILLS).size());
        JsonArray goods = listed().get(0).getAsJsonObject().getAsJsonArray("goods");
        assertEquals(2, goods.size());
        assertEquals("有机牛奶 1L", goods.get(0).getAsJsonObject().get("goods_name").getAsString());
        assertEquals(990, goods.get(0).getAsJsonObject().get("floor_price").getAsLong());
        assertEquals("全麦面包", goods.get(1).getAsJsonObject().get("goods_name").getAsString());
        assertEquals(20, goods.get(1).getAsJsonObject().get("goods_num").getAsInt());
    }
}
