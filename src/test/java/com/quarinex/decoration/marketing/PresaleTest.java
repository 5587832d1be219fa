/*
 * Drives the presale form under Robolectric. It keeps its own setUp and tearDown instead of
 * extending MarketingScreens, so io work is not forced onto the calling thread and waitFor has to
 * poll until answers arrive. openFilled builds the form, answers its goods pick with a
 * ProductListEvent, and types the stock. It then leaves the deposit and the time windows to
 * fillDepositAndWindows, which uses pickNextYear for every window. The tests save and check either
 * the listed presale or the refusal.
 */
package com.quarinex.decoration.marketing;

import static com.quarinex.decoration.marketing.SecKillTest.click;
import static com.quarinex.decoration.marketing.SecKillTest.numberPickers;
import static com.quarinex.decoration.marketing.SecKillTest.text;
import static com.quarinex.decoration.marketing.SecKillTest.type;
import static com.quarinex.decoration.marketing.SecKillTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.activity.AdvanceSaleActivity;
import com.quarinex.decoration.marketing.api.MarketingApi;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;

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
import java.util.Calendar;
import java.util.List;

import backend.BackendData;
import backend.BackendStandIn;
import backend.parts.MarketingEndpoints;
import goodsevent.ProductListEvent;
import network.ServiceFactory;

/** Presale campaigns against the backend stand-in: created from a chosen goods, saved and listed back; the payment window check refuses. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PresaleTest {
    /**
     * Only the most recently built screen is kept here; tearDown destroys it so it leaves the
     * event bus.
     */
    private ActivityController<AdvanceSaleActivity> controller;

    @Before
    public void setUp() {
        BackendStandIn.start();
        BackendData.reset();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10086");
        login.setToken("t-1");
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Opens the picker of {@code field} and confirms a time next year (the windows must lie ahead) at {@code hour}:00. */
    static void pickNextYear(Activity a, int field, int hour) {
        click(a, field);
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are collected in layout order; this code treats index 0 as the year, 3 as the
        // hour and 4 as the minute.
        numberPickers(a.findViewById(android.R.id.content), wheels);
        // Next year keeps every window in the future whatever today's date is.
        wheels.get(0).setValue(Calendar.getInstance().get(Calendar.YEAR) + 1);
        wheels.get(3).setValue(hour);
        wheels.get(4).setValue(0);
        click(a, R.id.tv_finish);
    }

    /** A new presale of the goods chosen on the pre-choice screen, with its prices and windows filled in. */
    private AdvanceSaleActivity openFilled(int payStartHour) throws InterruptedException {
        // Built directly rather than routed, with createpresell marking it as a new presale.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvanceSaleActivity.class).putExtra("key_refer_url", "createpresell");
        controller = Robolectric.buildActivity(AdvanceSaleActivity.class, intent).setup();
        AdvanceSaleActivity a = controller.get();
        ProductInfo chosen = new ProductInfo();
        chosen.setSkuId("SKU1001");
        ProductListEvent event = new ProductListEvent();
        event.setInfo(chosen);
        EventBus.getDefault().post(event);
        // The name and the active price of 15.9 come with SKU1001; the test itself types only the
        // stock of 30.
        waitFor(() -> "有机牛奶 1L".equals(text(a, R.id.et_product_name)));
        assertEquals("15.9", text(a, R.id.et_product_active_price));
        type(a, R.id.et_product_number, "30");
        fillDepositAndWindows(a, payStartHour);
        return a;
    }

    /** The deposit, its deduction and the campaign's windows, all next year; the balance payment opens at {@code payStartHour}. */
    static void fillDepositAndWindows(AdvanceSaleActivity a, int payStartHour) {
        // Deposit 5 and deduction 8 are saved in hundredths, as 500 and 800.
        type(a, R.id.et_product_dingjin, "5");
        type(a, R.id.et_product_kedi, "8");
        // The presale runs from 10:00 to 12:00 and the balance payment from payStartHour to 20:00.
        // A payStartHour of 14 leaves a two-hour gap after the presale ends; 12 leaves none.
        pickNextYear(a, R.id.advancesale_starttime, 10);
        pickNextYear(a, R.id.advancesale_endtime, 12);
        pickNextYear(a, R.id.pay_starttime, payStartHour);
        pickNextYear(a, R.id.pay_endtime, 20);
        pickNextYear(a, R.id.start_time, 0);
        pickNextYear(a, R.id.end_time, 0);
    }

    @Test
    public void createsAPresaleThatIsSavedAndListedBack() throws Exception {
        // The 14:00 balance start gives due_start_time minus pre_end_time of 2 * 3600.
        AdvanceSaleActivity a = openFilled(14);

        click(a, R.id.tv_save);
        waitFor(a::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The presale is read back through MarketingApi, with amounts and times as the list
        // returns them.
        List<AdvanceSaleResponse> listed = ServiceFactory.create(MarketingApi.class).listPresell(MarketingApi.PRESELL_LIST).blockingFirst().getContent().result;
        assertEquals(1, listed.size());
        AdvanceSaleResponse presale = listed.get(0);
        assertEquals("有机牛奶 1L", presale.getGoods().get(0).getGoods_name());
        assertEquals(500, presale.getExtend().getDeposit_price());
        assertEquals(800, presale.getExtend().getInflation_price());
        assertEquals(2 * 3600, presale.getPre_end_time() - presale.getPre_start_time());
        assertEquals(2 * 3600, presale.getDue_start_time() - presale.getPre_end_time());
        assertEquals("S001", presale.getExtend().getStore_list().get(0));
    }

    @Test
    public void aFinalPaymentWithinAnHourOfThePresaleEndIsRefused() throws Exception {
        // A 12:00 balance start equals the 12:00 presale end, a gap of zero, so saving is refused
        // and the screen stays open.
        AdvanceSaleActivity a = openFilled(12);

        click(a, R.id.tv_save);
        // A condition that never holds idles the looper for the full 10 seconds, letting any stray
        // request land before the collection is checked empty.
        waitFor(() -> false);

        assertEquals("尾款开始支付时间须晚于预售结束时间至少一小时", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendData.collection(MarketingEndpoints.collection("presell")).isEmpty());
        assertTrue(!a.isFinishing());
    }
}
