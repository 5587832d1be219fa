package com.quarinex.pos.sale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The goods sale, opened by the workbench's "收银" link: goods typed by code go into the cart and the totals follow. */
@RunWith(RobolectricTestRunner.class)
public class PosSaleTest {

    @Before
    public void setUp() {
        PosSaleStandIn.start();
    }

    @After
    public void tearDown() {
        PosSaleStandIn.stop();
    }

    private static PosProductSaleActivity openSale() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posproductsale").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PosProductSaleActivity.class.getName(), started.getComponent().getClassName());
        PosProductSaleActivity screen = Robolectric.buildActivity(PosProductSaleActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static void typeGoods(Activity screen, String code) {
        ((TextView) screen.findViewById(R.id.search_edit)).setText(code);
        screen.findViewById(R.id.search).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void typedGoodsGoIntoTheCart() {
        PosProductSaleActivity screen = openSale();
        typeGoods(screen, "6901234500028");
        assertEquals("共1件", text(screen, R.id.tv_total_num));
        assertEquals("¥12.50", text(screen, R.id.tv_total_money));
        typeGoods(screen, "6901234500011");
        assertEquals("共2件", text(screen, R.id.tv_total_num));
        assertEquals("¥14.50", text(screen, R.id.tv_total_money));
    }
}
