package com.quarinex.pos.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarinex.home.tools.LSCaptureActivity;
import com.quarinex.pos.R;
import com.quarinex.scan.camera.CameraStandIn;
import com.quarinex.pos.activity.voms.PosChoiceCoupon4VSActivity;
import com.quarinex.pos.activity.voms.PosVSCashierActivity;
import com.quarinex.pos.activity.voms.PosVSCashierReturnActivity;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.model.PosVSCashierModel;
import com.quarinex.pos.model.PosVSCashierOrderDetail;
import com.quarinex.pos.model.PosVSCashierReturnModel;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendData;

/**
 * The virtual-service cashier (route "posvirtualservicecashier") for a wash (VS001, 50.00) the member
 * has a 10.00 coupon for: the coupon comes off at once, the coupon choice (route "choicecoupon4vs")
 * changes it, cash or a scanned pay code pays the rest (the order is created at the first payment) and
 * the cashier closes; the return cashier ("posvirtualservicecashierreturn") hands the payment back.
 */
@RunWith(RobolectricTestRunner.class)
public class PosVSCashierTest {

    /**
     * Controllers of the screens opened in a test, so tearDown can take each one down; it is
     * cleared afterwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        PosSaleStandIn.start();
        // The setting is read, changed and stored back, so only is_print changes: printing is
        // switched on for every test.
        PosSettingModel setting = PosUtils.getPosSettingModel();
        setting.setIs_print(1);
        PosUtils.setPosSettingModel(setting);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
        PosSaleStandIn.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume; idling the main looper
        // afterwards runs the work the screen posted while starting, so callers see its loaded
        // state.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static Intent started(Activity from, Class<?> screen) {
        // Robolectric records the intents an activity starts instead of launching them; this takes
        // the next recorded one and fails the test unless it targets the expected screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Wash lines (VS001) of the given units at unitPrice (fen) each. */
    private static ArrayList<PosVSCashierOrderDetail> washLines(long unitPrice, int... units) {
        // Each units value gives one line whose subtotal is unitPrice times units, e.g.
        // washLines(5000, 1, 2) gives lines of 5000 and 10000 fen.
        ArrayList<PosVSCashierOrderDetail> lines = new ArrayList<>();
        for (int n : units) {
            PosVSCashierOrderDetail wash = new PosVSCashierOrderDetail();
            wash.setBuyType("1");
            wash.setSkuId("VS001");
            wash.setSalesPin("1001");
            wash.setTradeNum(n);
            wash.setSubAmount(String.valueOf(unitPrice * n));
            wash.setSubAmount2(String.valueOf(unitPrice * n));
            lines.add(wash);
        }
        return lines;
    }

    /** The cashier of a sale of one wash, opened by its route as the sale screen opens it. */
    private PosVSCashierActivity openCashier() {
        // One wash at 5000 fen, shown as 50.00 before the coupon.
        return openCashier(5000, 1);
    }

    private PosVSCashierActivity openCashier(long unitPrice, int... units) {
        // The deal's real pay is the sum of the line subtotals, e.g. (5000, 1, 2) gives 15000 fen
        // before the coupon.
        long total = 0;
        for (int n : units) {
            total += unitPrice * n;
        }
        PosVSCashierModel order = new PosVSCashierModel();
        order.setOrderDetailList(washLines(unitPrice, units));
        order.setDealRealPay(String.valueOf(total));
        order.setDealRealPay2(String.valueOf(total));
        // A bare activity stands in for the sale screen; the router starts the cashier from it,
        // and the recorded intent is then opened as the real cashier.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The order and a second, separately built list of the same lines travel as parcelables,
        // with the order type marking a service sale.
        Router.getInstance().build("posvirtualservicecashier")
                .withString("companyid", "C01").withString("posid", "P01")
                .withString("order_type", "posvirtualservicesale")
                .withParcelable("pos_vs_sale_cashier_model", order)
                .withParcelableArrayList("pos_vs_sale_cashier_list", washLines(unitPrice, units))
                .navigation(host);
        return open(PosVSCashierActivity.class, started(host, PosVSCashierActivity.class));
    }

    private static RecyclerView.ViewHolder row(PosVSCashierActivity cashier, int position) {
        RecyclerView list = cashier.findViewById(R.id.rv_content);
        // Measuring and laying the list out at a fixed size makes RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition can return them; 3000 px is tall enough for every row
        // the tests reach.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String rowText(PosVSCashierActivity cashier, int position, int id) {
        return ((TextView) row(cashier, position).itemView.findViewById(id)).getText().toString();
    }

    /** Rows: 0 total, 1 coupon, 2 paid, 3 still to pay, 4 heading, 5 on the pay types (5 cash, 6 WeChat). */
    private static void pay(PosVSCashierActivity cashier, int payType, String yuan) {
        // Clicking a pay-type row shows PosPayDialog; idling lets its fragment transaction run so
        // the dialog can be found.
        row(cashier, payType).itemView.performClick();
        ShadowLooper.idleMainLooper();
        PosPayDialog dialog = null;
        // The last PosPayDialog in the fragment list is the one that receives the amount.
        for (Fragment f : cashier.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosPayDialog) {
                dialog = (PosPayDialog) f;
            }
        }
        // The amount is typed in yuan, as text.
        dialog.messageView.setText(yuan);
        dialog.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aServiceSaleIsPaidInCashAfterItsCoupon() {
        PosVSCashierActivity cashier = openCashier();
        // The member's 10.00 coupon is taken off at once, leaving 40.00 of the 50.00 wash.
        assertEquals("-￥10.00", rowText(cashier, 1, R.id.tv_coupon));
        assertEquals("40.00", text(cashier, R.id.need_pay1));
        // 50 yuan in cash against 40.00 due gives 4000 fen paid and 1000 fen change on the bill.
        pay(cashier, 5, "50");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JsonObject bill = BackendData.find("pos_bills", "orderId", "VS100001");
        assertEquals("paid", bill.get("state").getAsString());
        assertEquals(4000, bill.get("paidMoney").getAsInt());
        assertEquals(1000, bill.get("changMoney").getAsInt());
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void theCouponChoiceChangesWhatIsLeftToPay() {
        PosVSCashierActivity cashier = openCashier();
        // The coupon row starts the coupon choice screen.
        row(cashier, 1).itemView.performClick();
        PosChoiceCoupon4VSActivity choice = open(PosChoiceCoupon4VSActivity.class,
                started(cashier, PosChoiceCoupon4VSActivity.class));
        RecyclerView coupons = ((AbsBBSRecyclerView<?, ?>) choice.findViewById(R.id.recycler_view)).getRecyclerView();
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1080, 1920);
        // Clicking the first coupon, which starts selected, clears it, so the choice shows zero
        // chosen.
        coupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已选择0张", text(choice, R.id.sum_tips_text));
        // Committing closes the choice, and the cashier shows no coupon and the full 50.00 left to
        // pay.
        choice.findViewById(R.id.commit_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(choice.isFinishing());
        assertEquals("-￥0.00", rowText(cashier, 1, R.id.tv_coupon));
        assertEquals("50.00", text(cashier, R.id.need_pay1));
    }

    @Test
    public void aScannedPayCodePaysTheServiceSale() {
        PosVSCashierActivity cashier = openCashier();
        // The WeChat row (6) with 40 yuan does not pay at once; it starts the scan screen for the
        // customer's pay code.
        pay(cashier, 6, "40");
        Intent scan = started(cashier, LSCaptureActivity.class);
        shadowOf(cashier.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        CameraStandIn.present("134567890123456789");
        opened.add(Robolectric.buildActivity(LSCaptureActivity.class, scan).setup());
        ShadowLooper.idleMainLooper();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JsonObject bill = BackendData.find("pos_bills", "orderId", "VS100001");
        assertEquals("paid", bill.get("state").getAsString());
        // The payment is recorded in the bill's paid list with the interface code of the scanned
        // pay type.
        assertEquals("2001", bill.getAsJsonArray("paidList").get(0).getAsJsonObject().get("interfaceCode").getAsString());
    }

    /** A pay type that wants a remark (is_remark 1) asks for it after the amount; the payment carries it. */
    @Test
    public void aPayTypeThatWantsARemarkAsksForIt() {
        // The flag is set on the first stored pay type before the cashier opens, so the cashier
        // loads it.
        BackendData.collection("pos_pay_types").get(0).getAsJsonObject().addProperty("is_remark", 1);
        PosVSCashierActivity cashier = openCashier();
        // After the amount is confirmed, a PosInputDialog asks for the remark; the payment only
        // completes once it is confirmed.
        pay(cashier, 5, "40");
        PosInputDialog remark = null;
        for (Fragment f : cashier.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosInputDialog) {
                remark = (PosInputDialog) f;
            }
        }
        assertNotNull(remark);
        remark.messageView.setText("顾客自带零钱");
        remark.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("顾客自带零钱", cashier.getRemark());
    }

    /** The order is created at the first payment; from then on its coupons are fixed and it cannot be dropped. */
    @Test
    public void aPaymentFixesTheCouponsAndTheOrder() {
        PosVSCashierActivity cashier = openCashier();
        // Committing before any payment is refused with a toast.
        cashier.findViewById(R.id.tv_pay).performClick();
        assertEquals("请先支付", ShadowToast.getTextOfLatestToast());
        // A zero amount is refused, and no payment is made.
        pay(cashier, 5, "0");
        assertEquals("输入金额需大于0", ShadowToast.getTextOfLatestToast());
        // 15 of 40.00 paid leaves 25.00, and this first payment creates the order.
        pay(cashier, 5, "15");
        assertEquals("25.00", text(cashier, R.id.need_pay1));
        // The coupon row is locked once a payment exists.
        row(cashier, 1).itemView.performClick();
        assertEquals("存在已支付信息时，不可修改", ShadowToast.getTextOfLatestToast());
        // the title bar's back button (its first view, on the left)
        ViewGroup left = (ViewGroup) ((ViewGroup) cashier.findViewById(R.id.tbl_title)).getChildAt(0);
        // Leaving is refused because the order already has a payment, so the cashier stays open.
        left.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("订单已有支付，不能撤销", ShadowToast.getTextOfLatestToast());
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void anOrderWithNothingToPayIsCommittedWithoutPayment() {
        // A zero-price wash makes nothing due, so the pay button commits the order directly with
        // shouldPay 0 and closes the cashier.
        PosVSCashierActivity cashier = openCashier(0, 1);
        cashier.findViewById(R.id.tv_pay).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, BackendData.find("pos_bills", "orderId", "VS100001").get("shouldPay").getAsInt());
        assertTrue(cashier.isFinishing());
    }

    /** A coupon is shared over the lines of its service by their units; the last line takes the rest. */
    @Test
    public void aCouponIsSharedOverTheLinesOfItsService() {
        // Lines of 5000 and 10000 fen (1 and 2 units) total 15000; less the 1000 coupon, 140.00 is
        // left.
        PosVSCashierActivity cashier = openCashier(5000, 1, 2);
        assertEquals("140.00", text(cashier, R.id.need_pay1));
        pay(cashier, 5, "140");
        JsonArray lines = BackendData.find("pos_bills", "orderId", "VS100001").getAsJsonArray("lines");
        // The 1000 coupon is shared by units: the first line's 1 unit of 3 gets 333, and the last
        // line takes the remaining 667.
        assertEquals(5000 - 333, lines.get(0).getAsJsonObject().get("shouldPay").getAsInt());
        assertEquals(10000 - 667, lines.get(1).getAsJsonObject().get("shouldPay").getAsInt());
    }

    /** The return cashier ("posvirtualservicecashierreturn") of the wash paid in cash, as the return screen opens it. */
    private PosVSCashierReturnActivity openReturn() {
        // The original wash is paid first, 40 yuan in cash, so the bill VS100001 exists to be
        // returned.
        pay(openCashier(), 5, "40");
        PosVSCashierReturnModel back = new PosVSCashierReturnModel();
        // 4000 fen, the whole amount paid, is to be handed back.
        back.setRealReturnPay("4000");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posvirtualservicecashierreturn")
                .withString("companyid", "C01").withString("posid", "P01")
                .withString("old_bill_number", "VS100001")
                .withParcelable("pos_vs_cashier_return_model", back)
                .navigation(host);
        return open(PosVSCashierReturnActivity.class, started(host, PosVSCashierReturnActivity.class));
    }

    /** Rows: total, refunded, still to refund, heading, then the original payments' pay types (4: cash). */
    private static void refundCash(PosVSCashierReturnActivity cashier, String yuan) {
        RecyclerView list = cashier.findViewById(R.id.rv_content);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        // Row 4 is the cash pay type of the original payment.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Every PosPayDialog present gets the amount and is confirmed.
        for (Fragment f : cashier.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosPayDialog) {
                ((PosPayDialog) f).messageView.setText(yuan);
                ((PosPayDialog) f).confirmButton.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPaidServiceSaleIsReturnedInCash() {
        PosVSCashierReturnActivity cashier = openReturn();
        // The whole 40.00 is still to refund when the return cashier opens.
        assertEquals("40.00", text(cashier, R.id.need_pay1));
        refundCash(cashier, "40");
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        // The refund is stored as its own bill, VR100002, marked paid with 4000 fen.
        JsonObject refund = BackendData.find("pos_bills", "orderId", "VR100002");
        assertEquals("paid", refund.get("state").getAsString());
        assertEquals(4000, refund.get("paidMoney").getAsInt());
        assertTrue(cashier.isFinishing());
    }

    /** Once part is handed back, the return can no longer be left. */
    @Test
    public void aStartedReturnCannotBeLeft() {
        PosVSCashierReturnActivity cashier = openReturn();
        // Refunding 10 of 40.00 leaves 30.00 to hand back.
        refundCash(cashier, "10");
        assertEquals("30.00", text(cashier, R.id.need_pay1));
        // Back is refused with a toast while a refunded amount exists, so the screen stays open.
        cashier.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("存在已退款金额请完成退单后继续退出", ShadowToast.getTextOfLatestToast());
        assertFalse(cashier.isFinishing());
    }
}
