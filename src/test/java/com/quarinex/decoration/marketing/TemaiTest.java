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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeMaiActivity.class).putExtra("key_refer_url", "createtemai");
        TeMaiActivity a = open(TeMaiActivity.class, intent);
        ProductInfo chosen = new ProductInfo();
        chosen.setSkuId("SKU1002");
        ProductListEvent event = new ProductListEvent();
        event.setInfo(chosen);
        EventBus.getDefault().post(event);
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
        pickTime(a, R.id.start_time, 0);
        pickTime(a, R.id.end_time, 0);
        type(a, R.id.ed_buy_max, "3");
    }

    @Test
    public void createsASpecialSaleThatIsSaved() throws Exception {
        TeMaiActivity a = openNew();
        pickTime(a, R.id.product_buytime, 9);
        pickTime(a, R.id.product_buyendtime, 18);

        click(a, R.id.tv_save);
        waitFor(() -> BackendData.collection(MarketingEndpoints.collection("temai")).size() == 1);

        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 1, BackendData.collection(MarketingEndpoints.collection("temai")).size());
        JsonObject saved = BackendData.collection(MarketingEndpoints.collection("temai")).get(0).getAsJsonObject();
        JsonObject goods = saved.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("全麦面包", goods.get("goods_name").getAsString());
        assertEquals(550, goods.get("floor_price").getAsLong());
        assertEquals(9 * 3600, saved.get("end_time").getAsLong() - saved.get("start_time").getAsLong());
    }

    @Test
    public void aSaleShorterThanTwoHoursIsRefused() throws Exception {
        TeMaiActivity a = openNew();
        pickTime(a, R.id.product_buytime, 10);
        pickTime(a, R.id.product_buyendtime, 11);

        click(a, R.id.tv_save);
        waitFor(() -> false);

        assertEquals("特卖时间必须大于2小时", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendData.collection(MarketingEndpoints.collection("temai")).isEmpty());
    }
}
