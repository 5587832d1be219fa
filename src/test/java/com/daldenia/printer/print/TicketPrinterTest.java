/*
 * Runs the auto-print service against a local network printer and the local backend. setUp starts
 * the backend, clears the login, and points the Wi-Fi print settings at NetworkPrinterStandIn's
 * port. The test turns printing on through PrintManagerUtil, collects two print jobs in arrival
 * order, checks their GBK text, and waits for the backend to flag both orders as printed. It then
 * turns printing off and checks that the wake lock is released.
 */
package com.daldenia.printer.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.daldenia.printer.utils.PrintManagerUtil;
import com.daldenia.printer.utils.PowerMangerHelper;
import com.google.gson.JsonObject;
import com.quarinex.common.function.BSInternal;
import com.quarinex.printer.core.wifi.NetworkPrinterStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.Charset;
import java.util.function.BooleanSupplier;

import backend.BackendData;
import backend.BackendStandIn;
import wifiprinter.WifiPrintConfig;

/**
 * The order auto-print engine, switched on as the settings switch does it: it polls the backend
 * for unprinted orders, prints each ticket (lines rendered by the server for the paper width) on
 * the printer the settings pick, and reports the printed orders back.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TicketPrinterTest {

    /**
     * The ticket bytes received are decoded as GBK, so the Chinese lines can be matched as text.
     */
    private static final Charset GBK = Charset.forName("GBK");
    private NetworkPrinterStandIn device;

    @Before
    public void setUp() throws Exception {
        // the stand-in first: it sets the app's host before anything loads the URL classes
        BackendStandIn.start();
        Utils.init(RuntimeEnvironment.getApplication());
        BSInternal.getInstance().setLsLoginInfoModel(null);   // the orders are fetched as when nobody is signed in
        BackendData.reset();
        device = new NetworkPrinterStandIn();
        WifiPrintConfig.setSelected(true);
        // The Wi-Fi printer is selected and aimed at the local device's port, so every ticket job
        // reaches this test.
        WifiPrintConfig.setIp("127.0.0.1");
        WifiPrintConfig.setPort(String.valueOf(device.port()));
    }

    @After
    public void tearDown() throws Exception {
        // The service is turned off before the device is closed, so it cannot keep printing into a
        // closed socket.
        PrintManagerUtil.managerPrintService(RuntimeEnvironment.getApplication(), "test", false);
        WifiPrintConfig.setSelected(false);
        device.close();
    }

    /**
     * A missing order, or one without the printed flag, counts as not printed.
     */
    private static boolean printed(String orderNum) {
        JsonObject order = BackendData.find("print_orders", "cOrderNum", orderNum);
        return order != null && order.has("printed") && order.get("printed").getAsBoolean();
    }

    /**
     * Unlike the other tests' helpers, this takes its own timeout and does no final idle. It polls
     * every 50 ms.
     */
    private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static boolean contains(byte[] data, String text) {
        return new String(data, GBK).contains(text);
    }

    @Test
    public void pollsUnprintedOrdersPrintsThemAndReportsBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The saved switch state goes in first, as the settings switch does, and then the service
        // is started with "设置" as its caller.
        PrintManagerUtil.savePrintSwitchState(true);
        PrintManagerUtil.managerPrintService(context, "设置", true);
        assertTrue(TicketPrinter.getInstance().isEnablePrint());
        // A wake lock is held for as long as printing is on.
        assertTrue(PowerMangerHelper.getInstance().isHeld());

        // Each job is stored from inside the lambda into an array slot, because a lambda cannot
        // assign a local variable. Jobs are taken in arrival order.
        final byte[][] jobs = new byte[2][];
        for (int i = 0; i < 2; i++) {
            final int n = i;
            waitFor(() -> (jobs[n] = pollJob()) != null, 20000);
            assertNotNull("ticket " + (i + 1) + " reached the printer", jobs[i]);
        }
        // the unprinted orders, in order, with the lines the server rendered for them
        assertTrue(contains(jobs[0], "订单号：DO20261214001"));
        assertTrue(contains(jobs[0], "鲜榨橙汁"));
        assertTrue(contains(jobs[1], "订单号：DO20261214002"));
        assertTrue(contains(jobs[1], "拿铁咖啡"));

        // Only the second order is waited for; the first is expected to be flagged by the time the
        // second is.
        waitFor(() -> printed("DO20261214002"), 15000);
        assertTrue(printed("DO20261214001"));
        assertTrue(printed("DO20261214002"));
        // an order printed and reported is not fetched and printed again
        assertEquals(null, pollJob());

        // Turning the service off must both disable printing and release the wake lock.
        PrintManagerUtil.managerPrintService(context, "设置", false);
        assertTrue(!TicketPrinter.getInstance().isEnablePrint());
        assertTrue(!PowerMangerHelper.getInstance().isHeld());
    }

    /**
     * Waits briefly for the device's next job. An interruption is reported as null, the same as no
     * job.
     */
    private byte[] pollJob() {
        try {
            return device.nextJob(50);
        } catch (InterruptedException e) {
            return null;
        }
    }
}
