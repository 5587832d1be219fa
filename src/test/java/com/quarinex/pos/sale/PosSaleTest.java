/*
 * Drives the point-of-sale screens through Robolectric the way a clerk would: open the sale by its
 * route, type codes, settle, pay, then check view text, toasts and the bills held in the backend
 * collection. Screens are opened through one static list so tearDown can destroy each of them
 * after the test. After every click the main looper is idled, so posted work and callbacks run
 * before the next assert. Robolectric does not chain screens that return results, so the tests
 * take each child's result intent and hand it to the parent with receiveResult.
 */
package com.quarinex.pos.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.activity.PosGiftDistributionActivity;
import com.quarinex.pos.activity.PosSelectGiftGradientActivity;
import com.quarinex.pos.ui.salebatch.activity.PosSingleValidityPeriodActivity;
import com.quarinex.pos.ui.salebatch.activity.PosCombinationValidityPeriodActivity;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosSearchDialog;
import com.quarinex.pos.dialog.PosDiscountDialog;
import android.widget.RadioButton;
import com.quarinex.pos.activity.PosProductSaleCashierActivity;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.ui.card.PosStoreValueCardActivity;
import com.quarinex.pos.ui.card.PosEntityCardActivity;
import com.quarinex.pos.activity.PosMarketCouponActivity;
import com.quarinex.pos.fragment.PosInputMarketCouponFragment;
import android.widget.LinearLayout;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.pos.activity.voms.PosVSSaleActivity;
import com.quarinex.pos.activity.voms.PosVSSaleSelectActivity;
import com.quarinex.pos.fragment.PosVSSaleFragment;
import com.quarinex.pos.model.VirtualServiceSalableListModel;
import com.quarinex.pos.view.ToolBarView;
import com.quarinex.pos.activity.PosScheduleOrderActivity;
import com.quarinex.pos.activity.PosViolationOrderActivity;
import com.quarinex.pos.dialog.PosSelectMenuDialog;
import com.quarinex.pos.activity.PosChoicePromotionRuleActivity;
import com.quarinex.pos.activity.voms.PosVSCashierActivity;
import com.quarinex.pos.dialog.BasePosRequestDialog;
import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.component.base.LoadingDialog;
import com.quarinex.login.activity.LSLoginActivity;
import io.reactivex.Observable;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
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

import backend.BackendData;
import helper.PrefsHelper;
import com.quarinex.printer.core.wifi.NetworkPrinterStandIn;
import wifiprinter.WifiPrintConfig;

import com.google.gson.JsonObject;
import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.scan.camera.CameraStandIn;

/**
 * The goods sale, opened by the workbench's "收银" link: goods typed by code go into the cart and the
 * totals follow; settling opens the cashier, which takes cash (with change) or the customer's pay code
 * (handed back by the scanner) and records the bill paid at the backend; a sale over the gift
 * threshold (the same goods typed twice) opens the gift handout instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PosSaleTest {

    @Before
    public void setUp() {
        // Started before each test. In tearDown it is stopped last, after every recorded screen
        // has been destroyed.
        PosSaleStandIn.start();
    }

    /** The screens a test opened: closed after it, so that none of them takes the next test's events. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Each controller is taken through pause, stop and destroy in that order, the lifecycle of
        // a closing screen.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        // Needed because the list is static: without clearing, the next test would destroy this
        // test's screens a second time.
        opened.clear();
        PosSaleStandIn.stop();
    }

    /**
     * setup runs create, start and resume and makes the screen visible. The controller is recorded
     * so that tearDown can close the screen.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Opens the sale the way the router does. A plain host activity navigates by route, and the
     * intent it started must name the sale screen before that screen is built from it.
     */
    private static PosProductSaleActivity openSale() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posproductsale").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PosProductSaleActivity.class.getName(), started.getComponent().getClassName());
        PosProductSaleActivity screen = open(PosProductSaleActivity.class, started);
        // Idles so that work posted during setup has run before the test types anything.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * Sets the search box and clicks search. The idle lets the lookup answer and the cart update
     * before this returns.
     */
    private static void typeGoods(Activity screen, String code) {
        ((TextView) screen.findViewById(R.id.search_edit)).setText(code);
        screen.findViewById(R.id.search).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A RecyclerView makes no view holders until it is laid out. A 1000 by 2000 box gives
     * findViewHolderForAdapterPosition rows to return; without it the call returns null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Casts to TextView, so an id that names another kind of view throws ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void typedGoodsGoIntoTheCart() {
        PosProductSaleActivity screen = openSale();
        typeGoods(screen, "6901234500028");
        // One item at 12.50. The second code adds 2.00, giving 14.50 over two pieces.
        assertEquals("共1件", text(screen, R.id.tv_total_num));
        assertEquals("¥12.50", text(screen, R.id.tv_total_money));
        typeGoods(screen, "6901234500011");
        assertEquals("共2件", text(screen, R.id.tv_total_num));
        assertEquals("¥14.50", text(screen, R.id.tv_total_money));
    }

    /**
     * Clicks the toolbar's fifth button to settle and asserts that the cashier was started. With
     * the gift-threshold cart, the same click opens the gift handout instead.
     */
    private static PosProductSaleCashierActivity settle(PosProductSaleActivity sale) {
        ((ToolBarView) sale.findViewById(R.id.v_toolbar)).getTvFive().performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(sale).getNextStartedActivity();
        assertEquals(PosProductSaleCashierActivity.class.getName(), next.getComponent().getClassName());
        PosProductSaleCashierActivity cashier = open(PosProductSaleCashierActivity.class, next);
        ShadowLooper.idleMainLooper();
        return cashier;
    }

    /**
     * The 1080 by 1920 layout makes the row holders exist. A position with no laid-out row gives
     * null and a NullPointerException on the click.
     */
    private static void choosePayType(PosProductSaleCashierActivity cashier, int position) {
        RecyclerView payTypes = cashier.findViewById(R.id.recycler_view);
        payTypes.measure(0, 0);
        payTypes.layout(0, 0, 1080, 1920);
        payTypes.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first PosPayDialog among the cashier's fragments, or null when choosing the pay
     * type opened none.
     */
    private static PosPayDialog payDialog(PosProductSaleCashierActivity cashier) {
        for (Fragment f : cashier.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosPayDialog) {
                return (PosPayDialog) f;
            }
        }
        return null;
    }

    @Test
    public void settledSaleIsPaidInCashWithChange() throws Exception {
        PosProductSaleActivity sale = openSale();
        // the till prints on a network receipt printer (a loopback listener stands for it)
        NetworkPrinterStandIn printer = new NetworkPrinterStandIn();
        // Points the network receipt printer at the local listener's port and selects it, so the
        // ticket printed after payment goes there. setSelected(false) at the end turns this off
        // again for later tests.
        WifiPrintConfig.setIp("127.0.0.1");
        WifiPrintConfig.setPort(String.valueOf(printer.port()));
        WifiPrintConfig.setSelected(true);
        typeGoods(sale, "6901234500028");
        PosProductSaleCashierActivity cashier = settle(sale);
        assertEquals("¥12.50", text(cashier, R.id.need_pay));
        assertEquals(android.view.View.GONE, cashier.findViewById(R.id.promotion_layout).getVisibility()); // under the threshold
        choosePayType(cashier, 0); // 现金
        PosPayDialog dialog = payDialog(cashier);
        // Pays 20 in cash against 12.50 owed, so paid shows 12.50 and change shows 20 − 12.50 =
        // 7.50.
        dialog.messageView.setText("20");
        dialog.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("¥12.50", text(cashier, R.id.paid));
        assertEquals("¥7.50", text(cashier, R.id.change));
        JsonObject bill = BackendData.collection("pos_bills").get(0).getAsJsonObject();
        assertEquals("paid", bill.get("state").getAsString());
        // The bill holds money as an integer in hundredths, so 12.50 is 1250.
        assertEquals(1250, bill.get("paidMoney").getAsInt());
        assertTrue(cashier.isFinishing());
        // the sale ticket was printed
        byte[] job = printer.nextJob(5000);
        printer.close();
        WifiPrintConfig.setSelected(false);
        String ticket = new String(job, "GBK");
        assertTrue(ticket, ticket.contains("销售小票") && ticket.contains("全麦面包 400g"));
    }

    @Test
    public void settledSaleIsPaidByTheCustomersScannedPayCode() {
        PosProductSaleActivity sale = openSale();
        typeGoods(sale, "6901234500011");
        PosProductSaleCashierActivity cashier = settle(sale);
        choosePayType(cashier, 1); // 微信
        PosPayDialog dialog = payDialog(cashier);
        // The amount taken by pay code; the bill records 2 as 200.
        dialog.messageView.setText("2");
        dialog.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        // the cashier opens the common scan page ("commonscan"), which reads the customer's pay code
        Intent scan = shadowOf(cashier).getNextStartedActivity();
        while (scan != null && !CommonCaptureActivity.class.getName().equals(scan.getComponent().getClassName())) {
            scan = shadowOf(cashier).getNextStartedActivity();
        }
        // Permission is granted and the camera is given a code before the capture screen is built,
        // so the code can be read during setup.
        shadowOf(cashier.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        CameraStandIn.present("134567890123456789");
        // Not added to opened, so tearDown does not destroy this screen.
        Robolectric.buildActivity(CommonCaptureActivity.class, scan).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JsonObject bill = BackendData.collection("pos_bills").get(0).getAsJsonObject();
        assertEquals("paid", bill.get("state").getAsString());
        assertEquals(200, bill.get("paidMoney").getAsInt());
    }

    @Test
    public void goodsKeptByValidityPeriodAreSoldFromTheBatchesScanned() {
        PosProductSaleActivity sale = openSale();
        // This code leads to the batch page instead of adding to the cart, so the next started
        // intent is checked for it.
        typeGoods(sale, "6901234500059");
        Intent next = shadowOf(sale).getNextStartedActivity();
        assertEquals(PosSingleValidityPeriodActivity.class.getName(), next.getComponent().getClassName());
        PosSingleValidityPeriodActivity batches = open(PosSingleValidityPeriodActivity.class, next);
        ShadowLooper.idleMainLooper();
        // The batch page lists two batches for these goods.
        assertEquals(2, batches.getRecyclerAdapter().getItemCount());
        typeGoods(batches, "8800002"); // a batch's validity barcode, twice
        typeGoods(batches, "8800002");
        batches.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(batches.isFinishing());
        assertEquals("共2件", text(sale, R.id.tv_total_num));
        // Two pieces from the scanned batch, 536.00 in all, or 268.00 each.
        assertEquals("¥536.00", text(sale, R.id.tv_total_money));
    }

    @Test
    public void combinedGoodsTakeTheBatchesOfTheirBoundGoods() {
        PosProductSaleActivity sale = openSale();
        typeGoods(sale, "6901234500066");
        Intent next = shadowOf(sale).getNextStartedActivity();
        assertEquals(PosCombinationValidityPeriodActivity.class.getName(), next.getComponent().getClassName());
        PosCombinationValidityPeriodActivity combo = open(PosCombinationValidityPeriodActivity.class, next);
        ShadowLooper.idleMainLooper();
        RecyclerView rows = laidOut(combo.findViewById(R.id.rv_content));
        assertEquals(4, rows.getAdapter().getItemCount()); // the milk powder, its two batches, the cup
        combo.findViewById(R.id.submit).performClick();
        // Submitting before any batch is chosen is refused with a toast that names the goods and
        // the count still to pick, 1.
        assertEquals("请选择婴儿奶粉 900g的效期数量：1", ShadowToast.getTextOfLatestToast());
        // Row 1 is the first of the two batch rows; clicking it opens an input dialog for its
        // count.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Fills and confirms whichever PosInputDialog is showing. If none is, nothing is entered
        // and the submit below would be refused again.
        for (Fragment f : combo.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosInputDialog) {
                ((PosInputDialog) f).messageView.setText("1");
                ((PosInputDialog) f).confirmButton.performClick();
            }
        }
        combo.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(combo.isFinishing());
        assertEquals("共1件", text(sale, R.id.tv_total_num));
        // One combined item at 298.00, now that its bound goods have a batch.
        assertEquals("¥298.00", text(sale, R.id.tv_total_money));
    }

    @Test
    public void aSaleOverTheGiftThresholdOpensTheGiftHandout() {
        PosProductSaleActivity sale = openSale();
        typeGoods(sale, "6901234500035");
        typeGoods(sale, "6901234500035");
        assertEquals("共2件", text(sale, R.id.tv_total_num));
        // Two of the same goods at 59.90 each.
        assertEquals("¥119.80", text(sale, R.id.tv_total_money));
        ((ToolBarView) sale.findViewById(R.id.v_toolbar)).getTvFive().performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(sale).getNextStartedActivity();
        assertEquals(PosGiftDistributionActivity.class.getName(), next.getComponent().getClassName());
        PosGiftDistributionActivity gifts = open(PosGiftDistributionActivity.class, next);
        ShadowLooper.idleMainLooper();
        assertFalse(gifts.isFinishing());
        // the rules the cart earned are listed; the stepped one opens its stage choice
        RecyclerView rules = laidOut(gifts.findViewById(R.id.rv_content));
        assertEquals(2, rules.getAdapter().getItemCount());
        assertEquals("满100元送环保袋", ((TextView) rules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_rule_name)).getText().toString());
        // Row 1 is the stepped rule. Its click starts the stage choice for a result, which is read
        // from the result queue rather than the plain start queue.
        rules.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent stepped = shadowOf(gifts).getNextStartedActivityForResult().intent;
        PosSelectGiftGradientActivity stages = open(PosSelectGiftGradientActivity.class, stepped);
        RecyclerView stageRows = laidOut(stages.findViewById(R.id.rv_content));
        assertEquals(4, stageRows.getAdapter().getItemCount()); // two stages, one gift each
        // Counting rows 0 to 3 as stage, gift, stage, gift, position 2 is the second stage; its
        // amount is then shown as 6.00.
        stageRows.findViewHolderForAdapterPosition(2).itemView.performClick(); // the second stage
        assertEquals("6.00", text(stages, R.id.tv_jiner));
        stages.findViewById(R.id.tv_ensure).performClick();
        // Hands the stage screen's result to the gift handout; the stepped rule's row then shows
        // the chosen stage's gift, 2 bags.
        shadowOf(gifts).receiveResult(stepped, Activity.RESULT_OK, shadowOf(stages).getResultIntent());
        // Laid out again so the row holders show the data after the result.
        rules = laidOut(gifts.findViewById(R.id.rv_content));
        assertEquals("赠品 环保袋 x2", ((TextView) rules.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_gifts)).getText().toString());
    }

    /** With one preset-barcode prefix set (no comma), a code the gift handout takes with that prefix is sold as preset goods. */
    @Test
    public void aCodeWithTheOnePresetPrefixIsSoldFromTheGiftHandout() {
        PosProductSaleActivity sale = openSale();
        // The prefix is stored before the dialog opens. It has no comma, so it is read as a single
        // prefix.
        PrefsHelper.putString(sale, "presetBarcodeFix", "690");
        ((ToolBarView) sale.findViewById(R.id.v_toolbar)).getTvThree().performClick();
        // Runs one second of looper time so that delayed posts have run before the search dialog
        // is looked up.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The last PosSearchDialog found is used. search stays null, and the next line throws, if
        // the third toolbar button opened none.
        PosSearchDialog search = null;
        for (Fragment f : sale.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosSearchDialog) {
                search = (PosSearchDialog) f;
            }
        }
        search.messageView.setText("6901234500028");
        search.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        // The code starts with 690, so it is sold as preset goods; the total is the 12.50 that
        // typing the same code gives in the cart test.
        assertEquals("¥12.50", text(sale, R.id.tv_total_money));
    }

    /**
     * Skips started intents until one names the given screen. Returns null when the queue runs
     * out; callers pass that on to open or compare it against null.
     */
    private static Intent nextStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !screen.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aMembersStoredValueCardsPayTheSale() {
        // Set before the sale opens, so the sale screen starts with the member login dialog.
        PosUtils.getPosSettingModel().setIs_member(0); // the sale starts with the member login
        PosProductSaleActivity sale = openSale();
        // The phone number logs the member in; that member's stored value cards are the ones
        // offered at the cashier.
        for (Fragment f : sale.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosMemberLoginDialog) {
                ((PosMemberLoginDialog) f).messageView.setText("13800000001");
                ((PosMemberLoginDialog) f).confirmButton.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        typeGoods(sale, "6901234500028");
        PosProductSaleCashierActivity cashier = settle(sale);
        choosePayType(cashier, 3); // 储值卡: the card trial takes the member's cards in order
        Intent cardsIntent = nextStarted(cashier, PosStoreValueCardActivity.class);
        PosStoreValueCardActivity cards = open(PosStoreValueCardActivity.class, cardsIntent);
        RecyclerView rows = laidOut(cards.findViewById(R.id.recycler_view));
        assertEquals(2, rows.getAdapter().getItemCount());
        // Cards are used in order: the first card covers 5.00. Once it is left out, the second
        // card covers the whole 12.50.
        assertEquals("5.00", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.use)).getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // the first card left out: the second pays all
        ShadowLooper.idleMainLooper();
        rows = laidOut(cards.findViewById(R.id.recycler_view));
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select).isSelected());
        assertEquals("12.50", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.use)).getText().toString());
        cards.findViewById(R.id.comfirm).performClick();
        // The result names the card that paid.
        assertEquals("CZK8802", shadowOf(cards).getResultIntent().getStringExtra("contentDesc"));
        // Hands the cards result to the cashier, which then records the bill as paid.
        shadowOf(cashier).receiveResult(cardsIntent, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        ShadowLooper.idleMainLooper();
        JsonObject bill = BackendData.collection("pos_bills").get(0).getAsJsonObject();
        assertEquals("paid", bill.get("state").getAsString());
        assertEquals("5001", bill.getAsJsonArray("paidList").get(0).getAsJsonObject().get("interfaceCode").getAsString());
    }

    @Test
    public void anEntityCardPaysASaleWithoutAMember() {
        PosProductSaleActivity sale = openSale();
        typeGoods(sale, "6901234500028");
        PosProductSaleCashierActivity cashier = settle(sale);
        choosePayType(cashier, 3); // 储值卡 without a member: the amount, then the entity card
        // Without a member, the cashier first asks for the amount, 12.50, and then starts the
        // entity card screen.
        payDialog(cashier).messageView.setText("12.50");
        payDialog(cashier).confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent cardIntent = nextStarted(cashier, PosEntityCardActivity.class);
        PosEntityCardActivity card = open(PosEntityCardActivity.class, cardIntent);
        ((TextView) card.findViewById(R.id.edt_card_no)).setText("CZK9999");
        // An unknown card number is refused with a toast. The number entered next loads a card
        // that can pay.
        card.findViewById(R.id.tv_query).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("未查到储值卡", ShadowToast.getTextOfLatestToast());
        ((TextView) card.findViewById(R.id.edt_card_no)).setText("CZK8802");
        card.findViewById(R.id.tv_query).performClick();
        ShadowLooper.idleMainLooper();
        card.findViewById(R.id.comfirm).performClick();
        // The fee comes back in hundredths: 12.50 is 1250.
        assertEquals(1250, shadowOf(card).getResultIntent().getIntExtra("fee", 0));
        shadowOf(cashier).receiveResult(cardIntent, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("paid", BackendData.collection("pos_bills").get(0).getAsJsonObject().get("state").getAsString());
    }

    /** Types a coupon number into the coupon dialog of the input page; false when the dialog refused it. */
    private static boolean addCoupon(PosMarketCouponActivity screen, String code) {
        // The input is a child fragment of PosInputMarketCouponFragment, found by its tag. It
        // stays null, and the lines after throw, if that fragment is not shown.
        screen.findViewById(R.id.tv_add).performClick();
        ShadowLooper.idleMainLooper();
        Fragment input = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosInputMarketCouponFragment) {
                input = f.getChildFragmentManager().findFragmentByTag("market_coupon_input");
            }
        }
        ((TextView) input.requireView().findViewById(R.id.edt_coupon_id)).setText(code);
        input.requireView().findViewById(R.id.tv_input).performClick();
        ShadowLooper.idleMainLooper();
        // Returns true when the input fragment is no longer added after the click, and false while
        // it is still added.
        return !input.isAdded();
    }

    @Test
    public void marketCouponsPayPartOfTheSale() {
        PosProductSaleActivity sale = openSale();
        typeGoods(sale, "6901234500042"); // 89.00
        PosProductSaleCashierActivity cashier = settle(sale);
        choosePayType(cashier, 4); // 营销券
        Intent couponIntent = nextStarted(cashier, PosMarketCouponActivity.class);
        PosMarketCouponActivity coupons = open(PosMarketCouponActivity.class, couponIntent);
        ShadowLooper.idleMainLooper();
        LinearLayout rules = coupons.findViewById(R.id.ll_rules);
        assertEquals(1, rules.getChildCount());
        rules.getChildAt(0).performClick(); // the rule's coupon input page
        ShadowLooper.idleMainLooper();
        assertTrue(addCoupon(coupons, "MC1003"));
        assertEquals("券已使用", ShadowToast.getTextOfLatestToast());
        assertTrue(addCoupon(coupons, "MC1001"));
        assertFalse(addCoupon(coupons, "MC1001")); // entered already
        // Only MC1001 counts toward the deduction. Its 10.00 is recorded in the bill as 1000.
        assertEquals("券抵扣：¥10.00", text(coupons, R.id.tv_money));
        coupons.findViewById(R.id.tv_confirm).performClick();
        shadowOf(cashier).receiveResult(couponIntent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        ShadowLooper.idleMainLooper();
        JsonObject bill = BackendData.collection("pos_bills").get(0).getAsJsonObject();
        assertEquals(1000, bill.get("paidMoney").getAsInt());
        assertEquals("8001", bill.getAsJsonArray("paidList").get(0).getAsJsonObject().get("interfaceCode").getAsString());
    }

    /**
     * The virtual-service sale (route posvirtualservicesale): a service typed by its code goes into
     * the list at its retail price; a name several services share opens their choice, whose ticked
     * service comes back into the list, one of it, with the sale's salesman.
     */
    @Test
    public void servicesTypedGoIntoTheVirtualServiceSale() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posvirtualservicesale").navigation(host);
        // nextStarted picks the service sale's intent out of everything the host started.
        PosVSSaleActivity screen = open(PosVSSaleActivity.class, nextStarted(host, PosVSSaleActivity.class));
        ShadowLooper.idleMainLooper();
        // The screen's saleFragment field holds the list. It is cast so the test can read the sale
        // list directly.
        PosVSSaleFragment cart = (PosVSSaleFragment) screen.saleFragment;
        typeGoods(screen, "VS001");
        assertEquals(1, cart.getSaleList().size());
        RecyclerView list = laidOut(cart.getView().findViewById(R.id.recycler_view));
        TextView price = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price);
        // VS001 is listed at its retail price of 50, shown without decimals.
        assertEquals("¥50", price.getText().toString());

        // A name shared by two services opens the choice screen, with both services in the
        // vs_salable_beans extra.
        typeGoods(screen, "保养");
        Intent choice = nextStarted(screen, PosVSSaleSelectActivity.class);
        assertEquals(2, choice.<VirtualServiceSalableListModel>getParcelableArrayListExtra("vs_salable_beans").size());
        PosVSSaleSelectActivity select = open(PosVSSaleSelectActivity.class, choice);
        RecyclerView rows = laidOut(select.findViewById(R.id.recycler_view));
        // Ticks only the checkbox of row 1, then confirms.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_select).performClick();
        select.findViewById(R.id.comfirm).performClick();
        shadowOf(screen).receiveResult(choice, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(2, cart.getSaleList().size());
        assertEquals("单次保养", cart.getSaleList().get(0).getStkName());
        assertEquals(1, cart.getSaleList().get(0).getBuyCount());
    }

    /** The sale's 功能 menu: the item with this id. */
    private static void menu(PosProductSaleActivity sale, int item) {
        ((ToolBarView) sale.findViewById(R.id.v_toolbar)).getTvOne().performClick();
        // The first toolbar button opens the menu dialog, and the item is looked up in that
        // dialog's own view. If no menu dialog is shown, nothing is clicked.
        ShadowLooper.idleMainLooper();
        for (Fragment f : sale.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosSelectMenuDialog) {
                f.requireView().findViewById(item).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void twoSuspendedSalesAreListedAndOneIsRecalled() {
        PosProductSaleActivity sale = openSale();
        typeGoods(sale, "6901234500028");
        // tv_gd suspends the current cart. The first suspension holds one piece; after two more
        // pieces, a second suspension leaves the cart at 0.
        menu(sale, R.id.tv_gd);
        typeGoods(sale, "6901234500011");
        typeGoods(sale, "6901234500011");
        menu(sale, R.id.tv_gd);
        assertEquals("共0件", text(sale, R.id.tv_total_num));
        // tv_dd starts the list of suspended sales to recall, which shows the two sales.
        menu(sale, R.id.tv_dd);
        Intent pick = nextStarted(sale, PosScheduleOrderActivity.class);
        PosScheduleOrderActivity picker = open(PosScheduleOrderActivity.class, pick);
        ShadowLooper.idleMainLooper();
        RecyclerView rows = laidOut(picker.findViewById(R.id.rv_content));
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 1 is the two-piece sale, since the cart comes back with 2 pieces.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(R.id.submit).performClick();
        shadowOf(sale).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("共2件", text(sale, R.id.tv_total_num));
    }

    /** The 功能 menu open when the sale screen is made again (a turn of the device) does not stop the sale. */
    @Test
    public void theMenuOpenWhenTheSaleIsMadeAgainIsClosed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posproductsale").navigation(host);
        // Built here instead of through open because recreate needs the controller. It is still
        // added to opened so that tearDown closes it.
        ActivityController<PosProductSaleActivity> screen =
                Robolectric.buildActivity(PosProductSaleActivity.class, nextStarted(host, PosProductSaleActivity.class)).setup();
        opened.add(screen);
        ShadowLooper.idleMainLooper();
        ((ToolBarView) screen.get().findViewById(R.id.v_toolbar)).getTvOne().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PosSelectMenuDialog));
        // recreate destroys the activity and builds it again under the same controller. get() then
        // returns the new instance, whose fragments must not include a menu dialog.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof PosSelectMenuDialog);
        }
    }

    @Test
    public void aMembersViolationOrderIsListedAndTakenIn() {
        PosProductSaleActivity sale = openSale();
        // tv_dwgd opens the violation order screen, which asks for a member first.
        menu(sale, R.id.tv_dwgd);
        PosViolationOrderActivity orders = open(PosViolationOrderActivity.class, nextStarted(sale, PosViolationOrderActivity.class));
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosMemberLoginDialog) {
                ((PosMemberLoginDialog) f).messageView.setText("13800000002");
                ((PosMemberLoginDialog) f).confirmButton.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        RecyclerView rows = laidOut(orders.findViewById(R.id.rv_content));
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        orders.findViewById(R.id.tv_ensure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("违规单已调入", ShadowToast.getTextOfLatestToast());
        // Taking the order in removes it from the backend's violation orders and adds its one
        // piece to the cart.
        assertEquals(0, BackendData.collection("pos_violation_orders").size());
        assertEquals("共1件", text(sale, R.id.tv_total_num));
    }

    @Test
    public void aCartOverThePromotionThresholdShowsItsRule() {
        PosProductSaleActivity sale = openSale();
        typeGoods(sale, "6901234500042"); // 89.00: over the 80.00 threshold, 8.00 off
        PosProductSaleCashierActivity cashier = settle(sale);
        // 89.00 − 8.00 = 81.00 owed.
        assertEquals("¥81.00", text(cashier, R.id.need_pay));
        cashier.findViewById(R.id.promotion_layout).performClick();
        PosChoicePromotionRuleActivity rules = open(PosChoicePromotionRuleActivity.class, nextStarted(cashier, PosChoicePromotionRuleActivity.class));
        assertEquals(1, laidOut(rules.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aSaleOfTwoServicesIsPaidInTheServiceCashier() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posvirtualservicesale").navigation(host);
        PosVSSaleActivity sale = open(PosVSSaleActivity.class, nextStarted(host, PosVSSaleActivity.class));
        ShadowLooper.idleMainLooper();
        typeGoods(sale, "VS001");
        // VS001 at 50.00 plus VS003 gives the 150.00 total, so VS003 is 100.00. Taking off the
        // 10.00 wash coupon leaves 140.00.
        typeGoods(sale, "VS003");
        ((ToolBarView) sale.findViewById(R.id.v_toolbar)).getTvFive().performClick();
        PosVSCashierActivity cashier = open(PosVSCashierActivity.class, nextStarted(sale, PosVSCashierActivity.class));
        ShadowLooper.idleMainLooper();
        assertEquals("140.00", text(cashier, R.id.need_pay1)); // 150.00 less the wash coupon
        RecyclerView rows = laidOut(cashier.findViewById(R.id.rv_content));
        // Row 5 of the service cashier's pay list is cash, unlike position 0 in the goods cashier.
        rows.findViewHolderForAdapterPosition(5).itemView.performClick(); // 现金
        ShadowLooper.idleMainLooper();
        for (Fragment f : cashier.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosPayDialog) {
                ((PosPayDialog) f).messageView.setText("140");
                ((PosPayDialog) f).confirmButton.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        // The bill is looked up by its order id; both service lines are on it.
        JsonObject bill = BackendData.find("pos_bills", "orderId", "VS100001");
        assertEquals("paid", bill.get("state").getAsString());
        assertEquals(2, bill.getAsJsonArray("lines").size());
    }

    /** Three services at 50.00 given 130.00 after discount go to the service cashier at 130.00, less the wash coupon. */
    @Test
    public void anAmountDiscountOnThreeServicesIsPaidToTheFen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posvirtualservicesale").navigation(host);
        PosVSSaleActivity sale = open(PosVSSaleActivity.class, nextStarted(host, PosVSSaleActivity.class));
        ShadowLooper.idleMainLooper();
        typeGoods(sale, "VS001");
        PosVSSaleFragment cart = (PosVSSaleFragment) sale.saleFragment;
        RecyclerView list = laidOut(cart.getView().findViewById(R.id.recycler_view));
        // Clicking the count opens an input dialog among the cart fragment's child fragments, not
        // the activity's.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_value).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : cart.getChildFragmentManager().getFragments()) {
            if (f instanceof PosInputDialog) {
                ((PosInputDialog) f).messageView.setText("3");
                ((PosInputDialog) f).confirmButton.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        // Laid out again so row 0's holder shows the count of 3 before the discount button is
        // clicked.
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dpzk).performClick();
        ShadowLooper.idleMainLooper();
        // In amount mode, 130 sets the three services' total to 130.00 instead of 150.00.
        for (Fragment f : cart.getChildFragmentManager().getFragments()) {
            if (f instanceof PosDiscountDialog) {
                ((RadioButton) f.requireView().findViewById(R.id.rb_amount)).setChecked(true);
                ((TextView) f.requireView().findViewById(R.id.et_value)).setText("130");
                f.requireView().findViewById(R.id.btnConfirm).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        ((ToolBarView) sale.findViewById(R.id.v_toolbar)).getTvFive().performClick();
        PosVSCashierActivity cashier = open(PosVSCashierActivity.class, nextStarted(sale, PosVSCashierActivity.class));
        ShadowLooper.idleMainLooper();
        // 3 × 50.00 = 150.00, discounted to 130.00, less the 10.00 wash coupon, gives 120.00.
        assertEquals("120.00", text(cashier, R.id.need_pay1));
    }

    /** A request from a dialog on the sale screen shows the screen's loading; an expired login opens the login screen. */
    @Test
    public void aDialogsRequestShowsLoadingAndAnExpiredLoginOpensTheLogin() {
        PosProductSaleActivity sale = openSale();
        // A plain request dialog shown on the sale screen, so its requests use that screen's
        // loading dialog.
        BasePosRequestDialog dialog = new BasePosRequestDialog();
        dialog.show(sale.getSupportFragmentManager(), "request");
        ShadowLooper.idleMainLooper();
        ExBaseEntity answer = new ExBaseEntity();
        // The answer arrives as a normal item but carries the expired-login code, which the
        // transformer turns into a KResultException.
        answer.setCode(ExBaseEntity.CODE_LOGIN_EXPIRED);
        List<Throwable> errors = new ArrayList<>();
        // Errors are collected instead of thrown so the test can check their type after the looper
        // runs.
        Observable.just(answer).compose(dialog.<ExBaseEntity>requestTransformer(true, "查询中")).subscribe(a -> { }, errors::add);
        // Checked before idling, while the request is still pending and the loading dialog is up.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        ShadowLooper.idleMainLooper();
        // String.valueOf(errors) is the failure message, so an empty or wrong list is printed when
        // the assert fails.
        assertTrue(String.valueOf(errors), errors.get(0) instanceof KResultException);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(sale.isFinishing());
        // Once the error is handled, the sale screen finishes and the login screen is started.
        assertTrue(nextStarted(sale, LSLoginActivity.class) != null);
    }
}
