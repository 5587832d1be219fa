/*
 * Checks how WifiPrinter turns a list of PrintBean lines into one ESC/POS byte job, and how
 * printText sends that job over TCP and reports back through the registered PrintCallback. The
 * static render method is tested directly by searching its output for expected byte runs.
 * printText is tested against a local NetworkPrinterStandIn socket, using the static address and
 * port in WifiPrintConfig. Callbacks may arrive on another thread or be posted to the main looper,
 * so each one is recorded as a string in a synchronized list, and the tests poll that list with
 * waitFor.
 */
package com.quarinex.printer.core.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarinex.printer.base.model.PrintBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import printing.PrintCallback;
import printutils.BarcodeUtils;
import wifiprinter.WifiPrintConfig;

/**
 * The network receipt printer: the ESC/POS bytes a ticket becomes, and the job's way to the
 * printer and back to the print callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPrinterTest {

    /**
     * Expected texts are encoded in GBK, so a search can only match if render encodes the Chinese
     * text in GBK as well.
     */
    private static final Charset GBK = Charset.forName("GBK");

    /**
     * Written by the callback, which may run off the test thread, and read by the test. It gets
     * one entry per outcome in arrival order, so tests check it by position.
     */
    private final List<String> results = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Maps each outcome to a string: "success", "failure:" plus the code, or "command:" plus the
     * code. onPrinting adds nothing, so the list size counts finished jobs only.
     */
    private final PrintCallback callback = new PrintCallback() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFailure(int errorCode, String message) {
            results.add("failure:" + errorCode);
        }

        @Override
        public void onCommandFailure(int errorCode, String message) {
            results.add("command:" + errorCode);
        }

        @Override
        public void onPrinting() {
        }
    };
    private WifiPrinter printer;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // A new printer per test, with the callback registered before any print call. Utils.init
        // runs first so the utility library has the application.
        printer = new WifiPrinter();
        printer.registerPrintCallback(callback);
    }

    @After
    public void tearDown() {
        // Called after every test, so no printer state carries into the next test.
        printer.destroyPrinter();
    }

    /**
     * Builds a text line. locate is "L", "C" or "R", and size and bold are strings, as PrintBean
     * takes them.
     */
    private static PrintBean text(String content, String locate, String size, String bold) {
        PrintBean bean = new PrintBean();
        bean.setContent(content);
        bean.setLocate(locate);
        bean.setSize(size);
        bean.setBold(bold);
        return bean;
    }

    /**
     * Returns the first start index of part in data, or -1. The bound i + part.length <=
     * data.length keeps every read in range, the labelled continue drops a start at its first
     * mismatch, and an empty part matches at 0.
     */
    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Polls for up to 10 s. Each round idles the main looper so posted callbacks run, then sleeps
     * 20 ms so the worker can progress. A timeout does not fail here; the assertion that follows
     * does. The final idle runs anything posted after the condition turned true.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ticketLinesBecomeEscPosCommands() {
        PrintBean separator = new PrintBean();
        separator.setLineType("1");
        PrintBean barcode = new PrintBean();
        barcode.setBarcode("DO1001");
        barcode.setBarType("2");
        // 80 is the paper width passed to render. Lines are rendered in list order, and the checks
        // below depend on that order.
        byte[] bytes = WifiPrinter.render(Arrays.asList(
                text("示范门店", "C", "2", "1"), separator, text("拿铁 x1", "R", "1", "0"), barcode), 80);

        // starts with ESC @, centres the bold double-size title, right-aligns the plain line
        assertArrayEquals(new byte[]{0x1b, 0x40}, Arrays.copyOf(bytes, 2));
        int title = indexOf(bytes, "示范门店".getBytes(GBK));
        // The 6 bytes are ESC a 1 (centre) followed by ESC ! 0x38, where 0x38 = 0x08 bold + 0x10
        // double height + 0x20 double width. indexOf finds the first occurrence, so this checks
        // that the first such prefix sits directly before the title.
        assertTrue(indexOf(bytes, new byte[]{0x1b, 0x61, 1, 0x1b, 0x21, 0x38}) == title - 6);
        int line = indexOf(bytes, "拿铁 x1".getBytes(GBK));
        // The same check for the plain line: ESC a 2 (right) and ESC ! 0 (normal print), directly
        // before its text.
        assertTrue(indexOf(bytes, new byte[]{0x1b, 0x61, 2, 0x1b, 0x21, 0x00}) == line - 6);
        // an 80 mm separator fills 48 columns
        assertTrue(indexOf(bytes, (repeat('-', 48) + "\n").getBytes(GBK)) > 0);
        // No run of 49 dashes, so the 48-column separator is not longer than the line.
        assertEquals(-1, indexOf(bytes, repeat('-', 49).getBytes(GBK)));
        // the barcode goes as GS k CODE128, and the ticket ends with a cut
        assertTrue(indexOf(bytes, BarcodeUtils.buildBarcodeCommand("DO1001", 120, 2, 2)) > line);
        // GS V 1 must be the last three bytes, so nothing is sent after the cut.
        assertArrayEquals(new byte[]{0x1d, 0x56, 0x01}, Arrays.copyOfRange(bytes, bytes.length - 3, bytes.length));
    }

    /**
     * In the barcode command below, the length byte 5 is the 2 bytes of "{B" plus the 3 bytes of
     * "123". The requested width 9 comes out as 6.
     */
    @Test
    public void narrowPaperSeparatorsAndBarcodeCommand() {
        PrintBean separator = new PrintBean();
        separator.setLineType("2");
        // Paper width 50 with line type "2" gives 32 dashes.
        byte[] bytes = WifiPrinter.render(Collections.singletonList(separator), 50);
        assertTrue(indexOf(bytes, (repeat('-', 32) + "\n").getBytes(GBK)) >= 0);
        // No run of 33 dashes, so the separator stops at 32 columns.
        assertEquals(-1, indexOf(bytes, repeat('-', 33).getBytes(GBK)));

        // GS h 80, GS w 2 (module width kept within 1..6), GS H 0, GS k 73 n "{B" data
        assertArrayEquals(new byte[]{0x1d, 0x68, 80, 0x1d, 0x77, 6, 0x1d, 0x48, 0, 0x1d, 0x6b, 73, 5, '{', 'B', '1', '2', '3'},
                BarcodeUtils.buildBarcodeCommand("123", 80, 9, 0));
    }

    @Test
    public void jobGoesToTheNetworkPrinterAndReportsSuccess() throws Exception {
        // try-with-resources closes the listening socket even when an assertion fails.
        try (NetworkPrinterStandIn device = new NetworkPrinterStandIn()) {
            // WifiPrintConfig is static, so every test sets the address it needs.
            WifiPrintConfig.setIp("127.0.0.1");
            WifiPrintConfig.setPort(String.valueOf(device.port()));
            printer.printText(null, Collections.singletonList(text("取餐号 17", "C", "2", "1")));
            // nextJob waits up to 5 s for the received bytes. The text index must be above 0
            // because the job starts with ESC @.
            byte[] job = device.nextJob(5000);
            assertNotNull(job);
            assertTrue(indexOf(job, "取餐号 17".getBytes(GBK)) > 0);
            // The callback is awaited only after the job has arrived. Exactly one entry "success"
            // means no failure was reported alongside it.
            waitFor(() -> !results.isEmpty());
            assertEquals(Collections.singletonList("success"), results);
        }
    }

    @Test
    public void printerNotReadyOrNothingToPrintFails() throws Exception {
        // no address set: not ready
        WifiPrintConfig.setIp("");
        WifiPrintConfig.setPort("");
        printer.printText(null, Collections.singletonList(text("x", "L", "1", "0")));
        // results keeps growing across the three calls, so each wait targets the next size (1, 2,
        // 3) and each check reads the newest index.
        waitFor(() -> results.size() >= 1);
        assertEquals("failure:-1001", results.get(0));

        // an address where no printer answers
        int closedPort;
        // Binds a free loopback port and closes it on leaving the try, so a connect to that port
        // is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        WifiPrintConfig.setIp("127.0.0.1");
        WifiPrintConfig.setPort(String.valueOf(closedPort));
        printer.printText(null, Collections.singletonList(text("x", "L", "1", "0")));
        waitFor(() -> results.size() >= 2);
        assertEquals("failure:-1001", results.get(1));

        // an empty order
        printer.printText(null, new ArrayList<PrintBean>());
        waitFor(() -> results.size() >= 3);
        assertEquals("failure:-1002", results.get(2));
    }

    @Test
    public void portAboveTheRangeFails() throws Exception {
        WifiPrintConfig.setIp("127.0.0.1");
        // 91000 is above the TCP maximum of 65535. It is reported with the same -1001 as a missing
        // address.
        WifiPrintConfig.setPort("91000");
        printer.printText(null, Collections.singletonList(text("x", "L", "1", "0")));
        waitFor(() -> !results.isEmpty());
        assertEquals(Collections.singletonList("failure:-1001"), results);
    }

    /**
     * Builds a string of n copies of c, used to build the separator patterns.
     */
    private static String repeat(char c, int n) {
        char[] chars = new char[n];
        Arrays.fill(chars, c);
        return new String(chars);
    }
}
