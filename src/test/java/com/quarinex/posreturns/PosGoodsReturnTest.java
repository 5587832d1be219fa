package com.quarinex.posreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosNormalReturnChoiceMultipleBatchActivity;
import com.quarinex.pos.activity.PosNormalReturnSettingBatchActivity;
import com.quarinex.pos.activity.PosNormalReturnChoiceProductActivity;
import com.quarinex.pos.activity.PosNormalReturnChoiceSingleBatchActivity;
import com.quarinex.pos.activity.PosProductReturnCashierActivity;
import com.quarinex.pos.dialog.PosSearchDialog;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.ui.returngoods.PosNormalReturnFragment;
import com.quarinex.pos.ui.returngoods.PosOrderReturnFragment;
import com.quarinex.pos.ui.returngoodsselect.PosOrderReturnChoiceProductActivity;
import com.quarinex.pos.ui.returngoods.PosProductReturnActivity;
import com.quarinex.pos.ui.returnbatch.PosBatchInputActivity;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendData;
import helper.PrefsHelper;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.eventbus.BusManager;
import storage.SpHelper;
import com.quarinex.printer.core.wifi.NetworkPrinterStandIn;
import wifiprinter.WifiPrintConfig;
import io.reactivex.android.plugins.RxAndroidPlugins;

/** Goods return without a bill: goods typed into the return cart, settled, refunded in cash. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PosGoodsReturnTest {

    /**
     * The return screen's controller, set by openReturn and used by settleRefundAndPrint and the
     * tests to find started intents and fragments.
     */
    private ActivityController<PosProductReturnActivity> screen;
    /**
     * Set only by settleRefundAndPrint, so it stays null in tests that never settle; tearDown
     * checks for that.
     */
    private ActivityController<PosProductReturnCashierActivity> cashier;

    @Before
    public void setUp() {
        PosStandIn.start();
        // results come back through the main looper, after the return screen's tabs are attached
        RxAndroidPlugins.reset();
        // The setting fixes the store code and name, the product template, and member support
        // (is_member 1) that the return screen reads.
        PosSettingModel setting = PosUtils.getPosSettingModel();
        setting.setDeptCode("D001");
        setting.setDeptName("中山路店");
        setting.setProductTemplateCode("T01");
        setting.setIs_member(1);
        PosUtils.setPosSettingModel(setting);
    }

    @After
    public void tearDown() {
        // The cashier is taken down before the return screen that started it.
        if (cashier != null) {
            cashier.pause().stop().destroy();
        }
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        PosStandIn.stop();
    }

    /** The return screen (route "posproductreturn") on the tab given; the tab's fragment (the first of its class). */
    private <T extends Fragment> T openReturn(int tab, Class<T> type) {
        // A bare activity lets the router start the return screen; its recorded intent is then
        // opened as the real screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posproductreturn").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(PosProductReturnActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        // Clicking the tab's view switches the screen to that tab's fragment; idling lets the
        // fragment transaction run.
        screen.get().findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        // The first fragment of the asked class is returned; if there is none, the result is null.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private PosNormalReturnFragment openReturnWithoutBill() {
        return openReturn(R.id.normal_layout, PosNormalReturnFragment.class);
    }

    /** Settles the return on screen, refunds it in cash; the return ticket the printer got. */
    private String settleRefundAndPrint(long refund) throws Exception {
        // the till prints on a network receipt printer (set once the app runs: its settings are the app's)
        NetworkPrinterStandIn printer = new NetworkPrinterStandIn();
        WifiPrintConfig.setIp("127.0.0.1");
        WifiPrintConfig.setPort(String.valueOf(printer.port()));
        WifiPrintConfig.setSelected(true);
        PosProductReturnActivity activity = screen.get();
        // The toolbar's fifth button settles the cart and starts the return cashier.
        activity.toolBar.getTvFive().performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosProductReturnCashierActivity.class.getName(), started.getComponent().getClassName());
        cashier = Robolectric.buildActivity(PosProductReturnCashierActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        PosProductReturnCashierActivity refundScreen = cashier.get();
        // The amount due is the refund in fen shown as yuan, e.g. 1250 gives 应退：12.50; Locale.US
        // keeps a dot as the decimal sign.
        assertEquals(String.format(java.util.Locale.US, "应退：%.2f", refund / 100.0),
                ((TextView) refundScreen.findViewById(R.id.tv_refund_amount)).getText().toString());
        // Clicking the first pay-type row refunds the amount due.
        PosStandIn.list(refundScreen).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        JsonObject bill = null;
        // The loop leaves the last stored bill, which is the refund just made.
        for (JsonElement e : BackendData.collection("pos_bills")) {
            bill = e.getAsJsonObject();
        }
        // The refund bill carries saletag 1, where the sold bills seeded in the tests carry 0.
        assertEquals("1", bill.get("saletag").getAsString());
        assertEquals("paid", bill.get("state").getAsString());
        assertEquals(refund, bill.get("paidMoney").getAsLong());
        assertTrue(refundScreen.isFinishing());
        // Waits up to 5000 ms for a print job, then closes the printer and turns network printing
        // off so the setting does not carry into later tests.
        byte[] job = printer.nextJob(5000);
        printer.close();
        WifiPrintConfig.setSelected(false);
        assertNotNull("nothing printed; last toast: " + ShadowToast.getTextOfLatestToast(), job);
        // The ticket bytes are decoded as GBK to search its text.
        return new String(job, "GBK");
    }

    @Test
    public void returnWithoutBillIsRefundedInCash() throws Exception {
        PosNormalReturnFragment normal = openReturnWithoutBill();
        // An exact goods code puts one line straight into the return cart, with no chooser.
        normal.searchEdit.setText("6901002");
        normal.searchButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, normal.getList().size());
        assertEquals("6901002", normal.getList().get(0).getGoodsCode());
        // 1250 fen, one loaf, is refunded.
        String ticket = settleRefundAndPrint(1250);
        // the return screen starts a new bill, the return ticket is printed
        assertTrue(normal.getList().isEmpty());
        assertTrue(ticket, ticket.contains("退货小票") && ticket.contains("全麦面包 400g"));
    }

    /** By original order: the paid bill looked up, one of its two loaves chosen, refunded, printed. */
    @Test
    public void returnByOriginalOrderRefundsTheLinesChosen() throws Exception {
        // Seeds a paid bill of two loaves at 1250 fen each, 2500 in all, to be looked up by its
        // order id.
        BackendData.save("pos_bills", "orderId", com.google.gson.JsonParser.parseString("{orderId:'SO900001',paynumber:'PN900001',"
                + "saletag:'0',state:'paid',shouldPay:2500,paidMoney:2500,paidList:[],lines:[{sequence:'1',goodsCode:'6901002',"
                + "baseBarCode:'6901234500028',goodsName:'全麦面包 400g',trademanName:'王店员',salePrice:1250,shouldPay:2500,saleAmount:2}]}")
                .getAsJsonObject());
        PosOrderReturnFragment order = openReturn(R.id.order_layout, PosOrderReturnFragment.class);
        order.searchEdit.setText("SO900001");
        // Looking up the order starts the chooser of its lines.
        order.searchButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent choice = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PosOrderReturnChoiceProductActivity.class.getName(), choice.getComponent().getClassName());
        ActivityController<PosOrderReturnChoiceProductActivity> chooser = Robolectric.buildActivity(PosOrderReturnChoiceProductActivity.class, choice).setup();
        RecyclerView rows = PosStandIn.list(chooser.get(), R.id.recycler_view);
        // Confirming with nothing ticked is refused with a toast.
        chooser.get().confirmButton.performClick();
        assertEquals("未选择商品", ShadowToast.getTextOfLatestToast());
        // Ticking the line and then lowering its count leaves one of the two loaves to return, as
        // the cart then shows.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_subtract).performClick();
        chooser.get().confirmButton.performClick();
        assertTrue(chooser.get().isFinishing());
        chooser.pause().stop().destroy();
        assertEquals(1, order.getList().size());
        assertEquals(1, order.getList().get(0).getReturnNum());
        // Only the chosen loaf, 1250 fen, is refunded, and the ticket lists it once.
        String ticket = settleRefundAndPrint(1250);
        assertTrue(ticket, ticket.contains("退货小票") && ticket.contains("全麦面包 400g x1"));
    }

    /** With one preset-barcode prefix set (no comma), a code the gift handout takes with that prefix is returned as goods. */
    @Test
    public void aCodeWithTheOnePresetPrefixIsReturnedAsGoodsFromTheGiftHandout() {
        PosNormalReturnFragment normal = openReturnWithoutBill();
        // The prefix is stored before the handout dialog opens, as a single value with no comma.
        PrefsHelper.putString(screen.get(), "presetBarcodeFix", "690");
        // The toolbar's third button opens the gift handout's search dialog.
        screen.get().toolBar.getTvThree().performClick();
        // Idling one second of clock time runs delayed work, which lets the dialog appear.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        PosSearchDialog search = null;
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PosSearchDialog) {
                search = (PosSearchDialog) f;
            }
        }
        // The code begins with the stored prefix 690.
        search.messageView.setText("6901002");
        search.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, normal.getList().size());
        // Goods type 0 means the code was taken as goods, not as a gift.
        assertEquals(0, normal.getList().get(0).getGoodsType());
    }

    @Test
    public void goodsFoundByNameAreChosenFromTheList() {
        PosNormalReturnFragment normal = openReturnWithoutBill();
        // A name search that matches several goods starts the chooser instead of adding a line.
        normal.searchEdit.setText("纯棉T恤");
        normal.searchButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent choice = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PosNormalReturnChoiceProductActivity.class.getName(), choice.getComponent().getClassName());
        ActivityController<PosNormalReturnChoiceProductActivity> chooser = Robolectric.buildActivity(PosNormalReturnChoiceProductActivity.class, choice).setup();
        RecyclerView rows = PosStandIn.list(chooser.get(), R.id.recycler_view);
        // Ticking the third row and confirming puts that goods, 6910002, into the cart.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        chooser.get().findViewById(R.id.comfirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(chooser.get().isFinishing());
        chooser.pause().stop().destroy();
        assertEquals(1, normal.getList().size());
        assertEquals("6910002", normal.getList().get(0).getGoodsCode());
    }

    @Test
    public void combinedGoodsChosenOpenTheBatchEntryOfTheirBoundGoods() {
        PosNormalReturnFragment normal = openReturnWithoutBill();
        normal.searchEdit.setText("奶粉");
        normal.searchButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent choice = shadowOf(screen.get()).getNextStartedActivity();
        ActivityController<PosNormalReturnChoiceProductActivity> chooser = Robolectric.buildActivity(PosNormalReturnChoiceProductActivity.class, choice).setup();
        // Row 1 is combined goods; choosing them starts the multiple-batch entry of the goods
        // bound to them.
        PosStandIn.list(chooser.get(), R.id.recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent batches = shadowOf(chooser.get()).getNextStartedActivity();
        assertEquals(PosNormalReturnChoiceMultipleBatchActivity.class.getName(), batches.getComponent().getClassName());
        ActivityController<PosNormalReturnChoiceMultipleBatchActivity> entry = Robolectric.buildActivity(PosNormalReturnChoiceMultipleBatchActivity.class, batches).setup();
        ShadowLooper.idleMainLooper();
        RecyclerView bound = PosStandIn.list(entry.get(), R.id.recycler_view);
        // The combined goods bind two goods, with the milk powder first.
        assertEquals(2, bound.getAdapter().getItemCount());
        assertEquals("婴儿奶粉 900g", ((TextView) bound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
        // a batch of the milk powder is entered
        bound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add).performClick();
        // Add starts the batch setting for a result; that result is later delivered by hand with
        // receiveResult.
        Intent batch = shadowOf(entry.get()).getNextStartedActivityForResult().intent;
        ActivityController<PosNormalReturnSettingBatchActivity> setting = Robolectric.buildActivity(PosNormalReturnSettingBatchActivity.class, batch).setup();
        // Confirming with a batch number finishes the setting screen and leaves its result intent.
        setting.get().batchno.setText("B2026A");
        setting.get().comfirm.performClick();
        assertTrue(setting.get().isFinishing());
        shadowOf(entry.get()).receiveResult(batch, Activity.RESULT_OK, shadowOf(setting.get()).getResultIntent());
        // The list is fetched again after the result so that the rebound rows are read.
        bound = PosStandIn.list(entry.get(), R.id.recycler_view);
        // The milk powder's row now holds one batch.
        assertEquals(1, ((ViewGroup) bound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listview)).getChildCount());
        // Screens are taken down newest first.
        setting.pause().stop().destroy();
        entry.pause().stop().destroy();
        chooser.pause().stop().destroy();
    }

    @Test
    public void batchGoodsChosenOpenTheirSingleBatchEntryAndCountChangesTheirBatchInput() {
        PosNormalReturnFragment normal = openReturnWithoutBill();
        normal.searchEdit.setText("奶粉");
        normal.searchButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent choice = shadowOf(screen.get()).getNextStartedActivity();
        ActivityController<PosNormalReturnChoiceProductActivity> chooser = Robolectric.buildActivity(PosNormalReturnChoiceProductActivity.class, choice).setup();
        // Row 0 is batch goods; choosing them starts their single-batch entry.
        PosStandIn.list(chooser.get(), R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent single = shadowOf(chooser.get()).getNextStartedActivity();
        assertEquals(PosNormalReturnChoiceSingleBatchActivity.class.getName(), single.getComponent().getClassName());
        ActivityController<PosNormalReturnChoiceSingleBatchActivity> entry = Robolectric.buildActivity(PosNormalReturnChoiceSingleBatchActivity.class, single).setup();
        ShadowLooper.idleMainLooper();
        // Confirming before any batch is entered is refused with a toast.
        entry.get().confirmButton.performClick();
        assertEquals("效期信息不能为空", ShadowToast.getTextOfLatestToast());
        entry.get().addButton.performClick();
        Intent batch = shadowOf(entry.get()).getNextStartedActivityForResult().intent;
        ActivityController<PosNormalReturnSettingBatchActivity> setting = Robolectric.buildActivity(PosNormalReturnSettingBatchActivity.class, batch).setup();
        setting.get().batchno.setText("B2026B");
        setting.get().comfirm.performClick();
        shadowOf(entry.get()).receiveResult(batch, Activity.RESULT_OK, shadowOf(setting.get()).getResultIntent());
        // The entered batch adds one view to the batch list, after which confirming closes the
        // entry.
        assertEquals(1, entry.get().batchListView.getChildCount());
        entry.get().confirmButton.performClick();
        assertTrue(entry.get().isFinishing());
        // the goods come back ticked with their batch; confirm puts them into the return cart
        chooser.get().findViewById(R.id.comfirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, normal.getList().size());
        assertEquals("6901005", normal.getList().get(0).getGoodsCode());
        // one more of it in the return cart: its batches are entered again ("batchinput")
        normal.recyclerView.measure(0, 0);
        normal.recyclerView.layout(0, 0, 1000, 2000);
        // Raising the cart line's count starts the batch input, since its batches must be entered
        // again.
        normal.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
        ActivityController<PosBatchInputActivity> inputScreen = Robolectric.buildActivity(PosBatchInputActivity.class, shadowOf(screen.get()).getNextStartedActivity()).setup();
        PosBatchInputActivity input = inputScreen.get();
        ShadowLooper.idleMainLooper();
        // Confirming is refused with a toast until the batch quantities add up to the line's
        // count.
        input.confirmButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("各批号数量之和必须等于商品总数量"));
        RecyclerView goods = PosStandIn.list(input, R.id.recycler_view);
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add).performClick();
        Intent more = shadowOf(input).getNextStartedActivityForResult().intent;
        ActivityController<PosNormalReturnSettingBatchActivity> second = Robolectric.buildActivity(PosNormalReturnSettingBatchActivity.class, more).setup();
        // the cart line keeps no batches here: one batch of both
        second.get().batchno.setText("B2026C");
        // One batch of 2 matches the new count of 2, so confirming now closes the input.
        second.get().number.setText("2");
        second.get().comfirm.performClick();
        shadowOf(input).receiveResult(more, Activity.RESULT_OK, shadowOf(second.get()).getResultIntent());
        input.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast(), input.isFinishing());
        // The cart line's count is now 2.
        assertEquals(2, normal.getList().get(0).getSaleAmount());
        second.pause().stop().destroy();
        inputScreen.pause().stop().destroy();
        setting.pause().stop().destroy();
        entry.pause().stop().destroy();
        chooser.pause().stop().destroy();
    }

    /** 预提冲抵: a bill scanned on the withholding tab is looked up there, and its lines chosen land on that tab. */
    @Test
    public void aBillScannedOnTheWithholdingTabIsReturnedThere() {
        // Seeds a paid bill of one loaf, 1250 fen.
        BackendData.save("pos_bills", "orderId", com.google.gson.JsonParser.parseString("{orderId:'SO900002',paynumber:'PN900002',"
                + "saletag:'0',state:'paid',shouldPay:1250,paidMoney:1250,paidList:[],lines:[{sequence:'1',goodsCode:'6901002',"
                + "baseBarCode:'6901234500028',goodsName:'全麦面包 400g',trademanName:'王店员',salePrice:1250,shouldPay:1250,saleAmount:1}]}")
                .getAsJsonObject());
        // The order tab is opened first, so its fragment exists alongside the withholding tab's.
        openReturn(R.id.order_layout, PosOrderReturnFragment.class);
        // the cashier holds the withholding permission (ytsh)
        SpHelper.putBoolean("ytsh", true);
        // The withholding tab is shown before the scan arrives, so the lookup happens there.
        screen.get().findViewById(R.id.withholding_layout).performClick();
        ShadowLooper.idleMainLooper();
        // The event is posted as the scanner would post it, carrying the order id and a query
        // action.
        BusManager.post(new LSScanToH5Event(0, "SO900002", "query"));
        ShadowLooper.idleMainLooper();
        Intent choice = shadowOf(screen.get()).getNextStartedActivity();
        ActivityController<PosOrderReturnChoiceProductActivity> chooser = Robolectric.buildActivity(PosOrderReturnChoiceProductActivity.class, choice).setup();
        PosStandIn.list(chooser.get(), R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        chooser.get().confirmButton.performClick();
        chooser.pause().stop().destroy();
        // Both tabs use PosOrderReturnFragment. The visible withholding tab must hold the chosen
        // line and the hidden order tab none.
        int tabs = 0;
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PosOrderReturnFragment) {
                tabs++;
                assertEquals(f.isHidden() ? 0 : 1, ((PosOrderReturnFragment) f).getList().size());
            }
        }
        assertEquals("the order tab and the withholding tab", 2, tabs);
    }
}
