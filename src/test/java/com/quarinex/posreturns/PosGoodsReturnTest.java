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
import com.quarinex.pos.activity.PosProductReturnCashierActivity;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.ui.returngoods.PosNormalReturnFragment;
import com.quarinex.pos.ui.returngoods.PosProductReturnActivity;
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
import com.quarinex.printer.core.wifi.NetworkPrinterStandIn;
import wifiprinter.WifiPrintConfig;
import io.reactivex.android.plugins.RxAndroidPlugins;

/** Goods return without a bill: goods typed into the return cart, settled, refunded in cash. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PosGoodsReturnTest {

    private ActivityController<PosProductReturnActivity> screen;
    private ActivityController<PosProductReturnCashierActivity> cashier;

    @Before
    public void setUp() {
        PosStandIn.start();
        // results come back through the main looper, after the return screen's tabs are attached
        RxAndroidPlugins.reset();
        PosSettingModel setting = PosUtils.getPosSettingModel();
        setting.setDeptCode("D001");
        setting.setDeptName("中山路店");
        setting.setProductTemplateCode("T01");
        setting.setIs_member(1);
        PosUtils.setPosSettingModel(setting);
    }

    @After
    public void tearDown() {
        if (cashier != null) {
            cashier.pause().stop().destroy();
        }
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        PosStandIn.stop();
    }

    /** The return screen (route "posproductreturn") on its tab without a bill. */
    private PosNormalReturnFragment openReturnWithoutBill() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("posproductreturn").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(PosProductReturnActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        screen.get().findViewById(R.id.normal_layout).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PosNormalReturnFragment) {
                return (PosNormalReturnFragment) f;
            }
        }
        return null;
    }

    @Test
    public void returnWithoutBillIsRefundedInCash() throws Exception {
        PosNormalReturnFragment normal = openReturnWithoutBill();
        // the till prints on a network receipt printer (set once the app runs: its settings are the app's)
        NetworkPrinterStandIn printer = new NetworkPrinterStandIn();
        WifiPrintConfig.setIp("127.0.0.1");
        WifiPrintConfig.setPort(String.valueOf(printer.port()));
        WifiPrintConfig.setSelected(true);
        PosProductReturnActivity activity = screen.get();
        normal.searchEdit.setText("6901002");
        normal.searchButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, normal.getList().size());
        assertEquals("6901002", normal.getList().get(0).getGoodsCode());

        activity.toolBar.getTvFive().performClick();
        ShadowLooper.idleMainLooper();
        Intent refund = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosProductReturnCashierActivity.class.getName(), refund.getComponent().getClassName());

        cashier = Robolectric.buildActivity(PosProductReturnCashierActivity.class, refund).setup();
        ShadowLooper.idleMainLooper();
        PosProductReturnCashierActivity refundScreen = cashier.get();
        assertEquals("应退：12.50", ((TextView) refundScreen.findViewById(R.id.tv_refund_amount)).getText().toString());
        RecyclerView payTypes = PosStandIn.list(refundScreen);
        payTypes.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();

        JsonObject bill = null;
        for (JsonElement e : BackendData.collection("pos_bills")) {
            bill = e.getAsJsonObject();
        }
        assertEquals("1", bill.get("saletag").getAsString());
        assertEquals("paid", bill.get("state").getAsString());
        assertEquals(1250, bill.get("paidMoney").getAsLong());
        assertTrue(refundScreen.isFinishing());
        // the return screen starts a new bill, the return ticket is printed
        assertTrue(normal.getList().isEmpty());
        byte[] job = printer.nextJob(5000);
        printer.close();
        assertNotNull("nothing printed; last toast: " + ShadowToast.getTextOfLatestToast(), job);
        WifiPrintConfig.setSelected(false);
        String ticket = new String(job, "GBK");
        assertTrue(ticket, ticket.contains("退货小票") && ticket.contains("全麦面包 400g"));
    }

    @Test
    public void goodsFoundByNameAreChosenFromTheList() {
        PosNormalReturnFragment normal = openReturnWithoutBill();
        normal.searchEdit.setText("纯棉T恤");
        normal.searchButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent choice = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PosNormalReturnChoiceProductActivity.class.getName(), choice.getComponent().getClassName());
        ActivityController<PosNormalReturnChoiceProductActivity> chooser = Robolectric.buildActivity(PosNormalReturnChoiceProductActivity.class, choice).setup();
        RecyclerView rows = PosStandIn.list(chooser.get(), R.id.recycler_view);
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
        PosStandIn.list(chooser.get(), R.id.recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent batches = shadowOf(chooser.get()).getNextStartedActivity();
        assertEquals(PosNormalReturnChoiceMultipleBatchActivity.class.getName(), batches.getComponent().getClassName());
        ActivityController<PosNormalReturnChoiceMultipleBatchActivity> entry = Robolectric.buildActivity(PosNormalReturnChoiceMultipleBatchActivity.class, batches).setup();
        ShadowLooper.idleMainLooper();
        RecyclerView bound = PosStandIn.list(entry.get(), R.id.recycler_view);
        assertEquals(2, bound.getAdapter().getItemCount());
        assertEquals("婴儿奶粉 900g", ((TextView) bound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
        // a batch of the milk powder is entered
        bound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add).performClick();
        Intent batch = shadowOf(entry.get()).getNextStartedActivityForResult().intent;
        ActivityController<PosNormalReturnSettingBatchActivity> setting = Robolectric.buildActivity(PosNormalReturnSettingBatchActivity.class, batch).setup();
        setting.get().batchno.setText("B2026A");
        setting.get().comfirm.performClick();
        assertTrue(setting.get().isFinishing());
        shadowOf(entry.get()).receiveResult(batch, Activity.RESULT_OK, shadowOf(setting.get()).getResultIntent());
        bound = PosStandIn.list(entry.get(), R.id.recycler_view);
        assertEquals(1, ((ViewGroup) bound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listview)).getChildCount());
        setting.pause().stop().destroy();
        entry.pause().stop().destroy();
        chooser.pause().stop().destroy();
    }
}
