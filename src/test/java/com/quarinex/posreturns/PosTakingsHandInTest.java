package com.quarinex.posreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.pos.activity.PosCashierPaymentActivity;
import com.quarinex.pos.activity.PosCashierPaymentChangeActivity;
import com.quarinex.pos.databinding.ItemCashierPaymentChangeBinding;
import com.quarinex.pos.databinding.PosCashierPaymentChangeLayoutBinding;
import com.quarinex.printer.core.wifi.NetworkPrinterStandIn;
import wifiprinter.WifiPrintConfig;
import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.pos.databinding.ItemCashierPaymentBinding;
import com.quarinex.pos.databinding.PosCashierPaymentLayoutBinding;
import com.quarinex.pos.dialog.PosInputJeDialog;
import com.quarinex.pos.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import androidx.databinding.DataBindingUtil;

import backend.BackendData;
import io.reactivex.android.plugins.RxAndroidPlugins;

/** Cashier takings hand-in: yesterday's takings are listed, the cash counted is typed, the hand-in is saved. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PosTakingsHandInTest {

    @Before
    public void setUp() {
        PosStandIn.start();
        // results come back on the main looper, as on a device (the screen's requests start in onCreate)
        RxAndroidPlugins.reset();
    }

    /** The screens a test opened (they take bus events): destroyed after it. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        // Each controller goes through pause, stop and destroy in lifecycle order, so screens from
        // one test stop reacting to events posted by the next test.
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // The list is static, so it must be emptied here; otherwise the next test's get(0) would
        // return this test's screen.
        opened.clear();
        PosStandIn.stop();
    }

    /**
     * This takes the first RecyclerView in the window rather than one looked up by id. The layout
     * pass makes its rows exist.
     */
    private static RecyclerView list(Activity a) {
        RecyclerView rv = findRecycler(a.getWindow().getDecorView());
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    /**
     * Depth-first search: it returns the view itself if it is a RecyclerView, otherwise the first
     * one among its children in order, otherwise null.
     */
    private static RecyclerView findRecycler(android.view.View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The hand-in screen, opened by its link as the sale's compulsory hand-in reminder opens it. */
    private static PosCashierPaymentActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("poscashierpayment").withBoolean("gotoPayment", true).navigation(host);
        // Robolectric keeps the started intent instead of launching it. Building the screen from
        // that intent gives it exactly the extras the router put in.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PosCashierPaymentActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the screen through create, start and resume. The requests it sends post
        // their results to the main looper, and these land on the idle that follows.
        opened.add(Robolectric.buildActivity(PosCashierPaymentActivity.class, started).setup());
        ShadowLooper.idleMainLooper();
        // Index 0 holds this screen because open() is the first method to add to the list, which
        // tearDown leaves empty.
        return (PosCashierPaymentActivity) opened.get(0).get();
    }

    /** 调整 on the hand-in screen, then {@code amount} typed for the second (WeChat) row: the change screen. */
    private static PosCashierPaymentChangeActivity changeTheSecondRow(PosCashierPaymentActivity screen, String amount) {
        PosCashierPaymentLayoutBinding binding = DataBindingUtil.getBinding(
                ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // btnChange starts the change screen. Its intent is read from the hand-in screen's started
        // activities, and its controller becomes index 1.
        binding.btnChange.performClick();
        opened.add(Robolectric.buildActivity(PosCashierPaymentChangeActivity.class, shadowOf(screen).getNextStartedActivity()).setup());
        PosCashierPaymentChangeActivity change = (PosCashierPaymentChangeActivity) opened.get(1).get();
        ShadowLooper.idleMainLooper();
        // Position 1 is the second row; tapping its amount opens the amount dialog.
        DataBindingUtil.<ItemCashierPaymentChangeBinding>getBinding(list(change).findViewHolderForAdapterPosition(1).itemView).tvCashierMoney.performClick();
        // The 200 ms advance lets the dialog's delayed work run before text is set.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Every amount dialog found gets the text and a confirm click, so exactly one dialog must
        // be showing for exactly one change.
        for (Fragment f : change.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosInputJeDialog) {
                ((TextView) ((PosInputJeDialog) f).getDialog().findViewById(R.id.tv_message)).setText(amount);
                ((PosInputJeDialog) f).getDialog().findViewById(R.id.btnConfirm).performClick();
            }
        }
        // Lets the confirm's work reach the change screen before it is returned.
        ShadowLooper.idleMainLooper();
        return change;
    }

    @Test
    public void yesterdaysTakingsAreListedEditedHandedInAndPrinted() throws Exception {
        PosCashierPaymentActivity screen = open();

        PosCashierPaymentLayoutBinding binding = DataBindingUtil.getBinding(
                ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(binding);
        // Before settling, the state text reads 未缴款; after the save it must read 已缴款.
        assertEquals("未缴款", binding.tvPayState.getText().toString());
        ShadowLooper.idleMainLooper();
        RecyclerView rv = list(screen);
        // The list shows three pay types, and the first must be the cash row.
        assertEquals(3, ((KWBaseRecyclerAdapter<?>) rv.getAdapter()).getDataSize());

        // the cash row (first) takes the counted cash: 356.00
        ItemCashierPaymentBinding cashRow = DataBindingUtil.getBinding(rv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("现金", cashRow.tvPaymentName.getText().toString());
        cashRow.tvPaymentAmount.performClick();
        // the dialog asks for the keyboard 100 ms after it shows; the cashier types after that
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        PosInputJeDialog dialog = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosInputJeDialog) {
                dialog = (PosInputJeDialog) f;
            }
        }
        assertNotNull(dialog);
        ((TextView) dialog.getDialog().findViewById(R.id.tv_message)).setText("356");
        // Confirming stores 356 as 35600 (356 × 100). The saved record is checked for this value
        // further down.
        dialog.getDialog().findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper();

        // Settling writes exactly one record to pos_takings. Its cashiercode is the login code set
        // in PosStandIn.start, and its first detail row holds the typed cash.
        binding.btnSettle.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, BackendData.collection("pos_takings").size());
        JsonObject saved = BackendData.collection("pos_takings").get(0).getAsJsonObject();
        assertEquals("C10001", saved.get("cashiercode").getAsString());
        JsonObject cash = saved.getAsJsonArray("cashierDetail").get(0).getAsJsonObject();
        assertEquals(35600, cash.get("cashiermoney").getAsLong());
        BaseConfirmDialog asked = null;
        // Keeps the last BaseConfirmDialog attached to the screen. If none is showing, asked stays
        // null and the okBtn click below throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            asked = f instanceof BaseConfirmDialog ? (BaseConfirmDialog) f : asked;
        }
        assertEquals("已缴款", binding.tvPayState.getText().toString());
        // "打印": the hand-in slip goes to the network receipt printer
        NetworkPrinterStandIn printer = new NetworkPrinterStandIn();
        WifiPrintConfig.setIp("127.0.0.1");
        WifiPrintConfig.setPort(String.valueOf(printer.port()));
        WifiPrintConfig.setSelected(true);
        asked.okBtn.performClick();
        ShadowLooper.idleMainLooper();
        // Waits up to 5000 ms for a whole job. A null here means nothing arrived, and the GBK
        // decode below then fails.
        byte[] job = printer.nextJob(5000);
        printer.close();
        // Switching the network printer off again keeps later tests from sending to the port that
        // was just closed.
        WifiPrintConfig.setSelected(false);
        // The job's bytes are decoded as GBK, and the slip's title text must appear in them.
        assertTrue(new String(job, "GBK").contains("收银员缴款单"));
    }

    /** 调整: an amount changed on the change screen shows in the hand-in list when it comes back. */
    @Test
    public void aChangedAmountShowsInTheHandInList() {
        PosCashierPaymentActivity screen = open();
        PosCashierPaymentChangeActivity change = changeTheSecondRow(screen, "1200");
        RecyclerView rows = list(change);
        assertEquals(3, ((KWBaseRecyclerAdapter<?>) rows.getAdapter()).getDataSize());
        // The change screen shows the typed 1200 as ¥1200.00, with two decimals.
        assertEquals("¥1200.00", DataBindingUtil.<ItemCashierPaymentChangeBinding>getBinding(rows.findViewHolderForAdapterPosition(1).itemView).tvCashierMoney.getText().toString());
        DataBindingUtil.<PosCashierPaymentChangeLayoutBinding>getBinding(
                ((android.view.ViewGroup) change.findViewById(android.R.id.content)).getChildAt(0)).tvCashier.performClick();
        ShadowLooper.idleMainLooper();
        rows = list(screen);
        ItemCashierPaymentBinding wechat = DataBindingUtil.getBinding(rows.findViewHolderForAdapterPosition(1).itemView);
        // The hand-in screen's second row now shows the same text, so the changed amount made it
        // back.
        assertEquals("¥1200.00", wechat.tvPaymentAmount.getText().toString());
    }

    /** An amount in cents typed on the change screen is handed in to the cent. */
    @Test
    public void aChangedAmountIsHandedInToTheCent() {
        PosCashierPaymentActivity screen = open();
        // 19.99 must be saved as 1999 (19.99 × 100), so no cent is lost when the text becomes a
        // whole number.
        PosCashierPaymentChangeActivity change = changeTheSecondRow(screen, "19.99");
        DataBindingUtil.<PosCashierPaymentChangeLayoutBinding>getBinding(
                ((android.view.ViewGroup) change.findViewById(android.R.id.content)).getChildAt(0)).tvCashier.performClick();
        ShadowLooper.idleMainLooper();
        DataBindingUtil.<PosCashierPaymentLayoutBinding>getBinding(
                ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).btnSettle.performClick();
        ShadowLooper.idleMainLooper();
        // Detail index 1 is the row changed on the change screen.
        JsonObject wechat = BackendData.collection("pos_takings").get(0).getAsJsonObject().getAsJsonArray("cashierDetail").get(1).getAsJsonObject();
        assertEquals(1999, wechat.get("cashiermoney").getAsLong());
    }
}
