package com.quarinex.decoration.marketing;

import static com.quarinex.decoration.marketing.PresaleTest.pickNextYear;
import static com.quarinex.decoration.marketing.SecKillTest.click;
import static com.quarinex.decoration.marketing.SecKillTest.text;
import static com.quarinex.decoration.marketing.SecKillTest.type;
import static com.quarinex.decoration.marketing.SecKillTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.activity.CreatCouponActivity;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.router.Router;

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

import java.util.List;

import backend.BackendData;
import backend.BackendStandIn;
import backend.parts.MarketingEndpoints;
import network.ServiceFactory;

/** Coupons against the backend stand-in: a spend-threshold coupon created and listed back; the threshold check refuses. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CouponTest {
    private ActivityController<CreatCouponActivity> controller;

    @Before
    public void setUp() {
        BackendStandIn.start();
        BackendData.reset();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10086");
        login.setToken("t-1");
        login.setName("店长");
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** The coupon form opened through the route table, its stores loaded (人民路店 comes ticked) and 滨江店 ticked too. */
    private CreatCouponActivity openFilled(String amount, String threshold) throws InterruptedException {
        Router.getInstance().build("createcoupon").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreatCouponActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(CreatCouponActivity.class, intent).setup();
        CreatCouponActivity a = controller.get();
        ViewGroup stores = a.findViewById(R.id.listview);
        waitFor(() -> stores.getChildCount() > 0);
        tap(stores.getChildAt(1).findViewById(R.id.name));
        assertEquals("2", text(a, R.id.store_choice));
        type(a, R.id.coupon_name, "满百减十");
        type(a, R.id.price, amount);
        type(a, R.id.limit_price, threshold);
        type(a, R.id.coupon_number, "100");
        pickNextYear(a, R.id.start_time, 9);
        pickNextYear(a, R.id.end_time, 21);
        return a;
    }

    private static void tap(android.view.View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void createsACouponThatIsListedBack() throws Exception {
        CreatCouponActivity a = openFilled("10", "100");

        click(a, R.id.creat);
        waitFor(a::isFinishing);

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        List<CouponDetailsInfo> listed = ServiceFactory.create(MarketingApi.class).listCoupon(MarketingApi.COUPON_LIST).blockingFirst().getContent().result;
        assertEquals(1, listed.size());
        CouponDetailsInfo coupon = listed.get(0);
        assertEquals("满百减十", coupon.getC_name());
        assertEquals(1000, coupon.getC_amt());
        assertEquals(10000, coupon.getC_saleamt());
        assertEquals("100", coupon.getC_issuenum());
        assertEquals(12 * 3600, coupon.getC_endtime() - coupon.getC_starttime());
        assertEquals("S001,S002", BackendData.collection(MarketingEndpoints.collection("coupon")).get(0).getAsJsonObject().get("c_rangestore").getAsString());
    }

    @Test
    public void aThresholdBelowTheAmountIsRefused() throws Exception {
        CreatCouponActivity a = openFilled("10", "5");

        click(a, R.id.creat);

        assertEquals("满减金额需大于优惠金额", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendData.collection(MarketingEndpoints.collection("coupon")).isEmpty());
    }
}
