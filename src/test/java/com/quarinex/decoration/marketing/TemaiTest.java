/*
 * Tests the special-sale form from opening to save: a sale is built from a product chosen by SKU,
 * and a new sale is copied from a saved one. openNew opens the create screen and posts the chosen
 * product on the EventBus, as a picker would. It waits for the product name to load, then fills
 * every field except the daily buy window, so each test picks its own hours. Results are read back
 * from the "temai" collection in BackendData, and refusals from the latest toast.
 */
package com.quarinex.decoration.marketing;

import static com.quarinex.decoration.marketing.SecKillTest.click;
import static com.quarinex.decoration.marketing.SecKillTest.pickFirstMenuRow;
import static com.quarinex.decoration.marketing.SecKillTest.pickTime;
import static com.quarinex.decoration.marketing.SecKillTest.text;
import static com.quarinex.decoration.marketing.SecKillTest.type;
import static com.quarinex.decoration.marketing.SecKillTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.activity.TeMaiActivity;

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

import backend.BackendData;
import backend.BackendStandIn;
import backend.parts.MarketingEndpoints;
import goodsevent.ProductListEvent;

/** Special-sale (temai) campaigns against the backend stand-in: created and saved; the sale window check refuses. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TemaiTest extends MarketingScreens {

    private TeMaiActivity openNew() throws InterruptedException {
        // The "createtemai" referer marks this as a new sale rather than an edit of an existing
        // one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeMaiActivity.class).putExtra("key_refer_url", "createtemai");
        TeMaiActivity a = open(TeMaiActivity.class, intent);
        ProductInfo chosen = new ProductInfo();
        chosen.setSkuId("SKU1002");
        ProductListEvent event = new ProductListEvent();
        event.setInfo(chosen);
        // The screen learns the product only through this event, so the name field stays empty
        // until the post is handled.
        EventBus.getDefault().post(event);
        // The name is filled in after the screen looks up SKU1002, so the test waits for it before
        // typing into the other fields.
        waitFor(() -> "全麦面包".equals(text(a, R.id.et_product_name)));
        assertEquals("全麦面包", text(a, R.id.et_product_name));
        fillThemeAndWindow(a);
        type(a, R.id.et_product_active_price, "5.50");
        type(a, R.id.et_product_number, "40");
        return a;
    }

    /** The theme, the campaign's window and the most one buyer may take. */
    static void fillThemeAndWindow(TeMaiActivity a) {
        click(a, R.id.active_theme);
        pickFirstMenuRow(a);
        // Both campaign ends are picked at hour 0, so the tests vary only the buy window.
        pickTime(a, R.id.start_time, 0);
        pickTime(a, R.id.end_time, 0);
        type(a, R.id.ed_buy_max, "3");
    }

    @Test
    public void createsASpecialSaleThatIsSaved() throws Exception {
        TeMaiActivity a = openNew();
        // A buy window from hour 9 to hour 18 is nine hours, which is what the saved start_time
        // and end_time differ by.
        pickTime(a, R.id.product_buytime, 9);
        pickTime(a, R.id.product_buyendtime, 18);

        click(a, R.id.tv_save);
        waitFor(() -> BackendData.collection(MarketingEndpoints.collection("temai")).size() == 1);

        // The latest toast is used as the failure message, so a refused save shows its reason
        // instead of only a wrong count.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 1, BackendData.collection(MarketingEndpoints.collection("temai")).size());
        JsonObject saved = BackendData.collection(MarketingEndpoints.collection("temai")).get(0).getAsJsonObject();
        JsonObject goods = saved.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("全麦面包", goods.get("goods_name").getAsString());
        // The price is typed as 5.50 and must be stored as whole cents: 5.50 × 100 = 550.
        assertEquals(550, goods.get("floor_price").getAsLong());
        // The saved start and end are in seconds, so the 9-to-18 window gives 9 × 3600 = 32400.
        assertEquals(9 * 3600, saved.get("end_time").getAsLong() - saved.get("start_time").getAsLong());
    }

    /** A new special sale started from a saved one sends its coupons and pickup days without picking them again. */
    @Test
    public void aNewSaleFromASavedOneKeepsItsCouponsAndPickupDays() throws Exception {
        String temais = MarketingEndpoints.collection("temai");
        // The seed carries a coupon list and a buy_end_time in extend that the form never asks for
        // again, so it can be checked whether they are carried over.
        BackendData.save(temais, "token", JsonParser.parseString("{token:'TM-T1', goods_name:'全麦面包', type:1, display:1, delivery_type:1,"
                + "service_type:2, start_time:1900000000, end_time:1900010800, user_goods_limit:3, original_price:890, floor_price:500,"
                + "cover_img:[{url:'http://127.0.0.1/p.png'}], extend:{store_list:['S001'], skuId:'SKU1002',"
                + "ticket_list:[{coupon_code:'CP-1', coupon_name:'满10减2'}], buy_start_time:1900000000, buy_end_time:1900086399}}").getAsJsonObject());
        // Passing activity_id with the create referer makes the screen prefill from the saved sale
        // instead of a product event.
        TeMaiActivity a = open(TeMaiActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeMaiActivity.class)
                .putExtra("activity_id", "TM-T1").putExtra("key_refer_url", "createtemai"));
        waitFor(() -> "全麦面包".equals(text(a, R.id.et_product_name)));
        // Only the stock count is typed, so every other sent value must come from the seeded
        // record.
        type(a, R.id.et_product_number, "40");
        click(a, R.id.tv_save);
        // A second record, not a changed first one, shows that the sale was saved as new.
        waitFor(() -> BackendData.collection(temais).size() == 2);

        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 2, BackendData.collection(temais).size());
        JsonObject extend = BackendData.collection(temais).get(1).getAsJsonObject().getAsJsonObject("extend");
        // The seeded buy_end_time must reach the new record unchanged.
        assertEquals(1900086399L, extend.get("buy_end_time").getAsLong());
        assertEquals("CP-1", extend.getAsJsonArray("ticket_list").get(0).getAsJsonObject().get("coupon_code").getAsString());
    }

    @Test
    public void aSaleShorterThanTwoHoursIsRefused() throws Exception {
        TeMaiActivity a = openNew();
        pickTime(a, R.id.product_buytime, 10);
        // A window from hour 10 to hour 11 is one hour, which is under the two-hour minimum.
        pickTime(a, R.id.product_buyendtime, 11);

        click(a, R.id.tv_save);
        // The condition is never true, so this only waits, giving any save request time to land
        // before the collection is checked.
        waitFor(() -> false);

        assertEquals("特卖时间必须大于2小时", ShadowToast.getTextOfLatestToast());
        // The refusal must stop the request, so nothing is stored.
        assertTrue(BackendData.collection(MarketingEndpoints.collection("temai")).isEmpty());
    }
}
