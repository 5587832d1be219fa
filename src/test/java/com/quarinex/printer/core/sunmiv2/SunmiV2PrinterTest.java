/*
 * Exercises SunmiV2Printer against a SunmiPrinterStandIn device reached through f_2, which
 * journals each call as a "kind:value" string. Each test calls initPrinter first, but the service
 * connection only arrives once the main looper is idled, so prints made before that idle meet an
 * unbound service. Results come back through PrintCallback and are recorded as strings by
 * recording. tearDown resets RxJavaPlugins so scheduler and error handlers set by one test do not
 * leak into the next.
 */
package com.quarinex.printer.core.sunmiv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.sunmi.peripheral.printer.SunmiPrinterStandIn;
import com.sunmi.peripheral.printer.f_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import printing.PrintCallback;
import printing.Printer;
import printing.PrinterConnectionCallback;
import printutils.BarcodeUtils;

/**
 * The Sunmi built-in printer driver: binds the printer service and hands it the ticket lines.
 */
@RunWith(RobolectricTestRunner.class)
public class SunmiV2PrinterTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void bindsTheServiceAndPrintsTheTicketLines() {
        SunmiV2Printer printer = new SunmiV2Printer();
        printer.initPrinter(RuntimeEnvironment.getApplication());
        // A one-slot array lets the anonymous callback store the printer, since it can only
        // capture effectively final locals.
        final Printer[] connected = new Printer[1];
        printer.checkPrinter(new PrinterConnectionCallback() {
            @Override
            public void onConnectionSuccess(Printer p) {
                connected[0] = p;
            }

            @Override
            public void onConnectionFailure(int code, String message) {
            }
        });
        // Runs the queued service connection; checkPrinter then reports success with the driver
        // itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(printer, connected[0]);

        SunmiPrinterStandIn device = f_2.getInstance().device();
        // Drops whatever the device journaled while binding, so the journal holds only this
        // ticket.
        device.clear();
        PrintBean title = new PrintBean();
        title.setContent("示范门店");
        // Size "2" shows up in the journal as font 32.0, and space "2" as a feed of 2 lines.
        title.setSize("2");
        title.setSpace("2");
        PrintBean barcode = new PrintBean();
        barcode.setBarcode("DO1001");
        // Bar type "2" sends a raw command equal to BarcodeUtils.getBarcodeCommand with height
        // 120, width 2 and position 0, compared below as hex.
        barcode.setBarType("2");
        PrintBean qr = new PrintBean();
        // This bean has a barcode but no bar type, and it is printed as a QR code of that content.
        qr.setBarcode("https://example.invalid/o/1001");
        final List<String> results = new ArrayList<>();
        printer.printText(Arrays.asList(title, barcode, qr), recording(results));

        // The ticket is wrapped in a buffer: the journal opens with buffer:enter and ends with a
        // 3-line feed, a commit and buffer:exit, and success is reported once.
        List<String> journal = device.journal();
        assertEquals("buffer:enter", journal.get(0));
        assertTrue(journal.contains("font:32.0"));
        assertTrue(journal.contains("text:示范门店\n"));
        assertTrue(journal.contains("feed:2"));
        assertTrue(journal.contains("raw:" + hex(BarcodeUtils.getBarcodeCommand("DO1001", 120, 2, 0))));
        assertTrue(journal.contains("qr:https://example.invalid/o/1001"));
        assertEquals(Arrays.asList("feed:3", "commit", "buffer:exit"), journal.subList(journal.size() - 3, journal.size()));
        assertEquals(Arrays.asList("success"), results);
    }

    @Test
    public void aBitmapPrintedBeforeTheServiceIsBoundReportsFailure() {
        SunmiV2Printer printer = new SunmiV2Printer();
        // the service connects on the main thread, after the print call
        printer.initPrinter(RuntimeEnvironment.getApplication());
        final List<String> results = new ArrayList<>();
        printer.registerPrintCallback(recording(results));
        // The bitmap is printed before the main looper is idled, so the service is not yet bound,
        // and the callback registered above gets a single failure.
        printer.printBitmap(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failure"), results);
    }

    @Test
    public void textPrintedBeforeTheServiceIsBoundReportsFailure() {
        // The trampoline scheduler runs work meant for the io scheduler on the calling thread, so
        // the print finishes inside printText.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        final List<Throwable> errors = new ArrayList<>();
        // Collects errors RxJava would otherwise send to its global handler; the test expects
        // none, so the unbound service must show up only as a callback failure.
        RxJavaPlugins.setErrorHandler(errors::add);
        SunmiV2Printer printer = new SunmiV2Printer();
        printer.initPrinter(RuntimeEnvironment.getApplication());
        final List<String> results = new ArrayList<>();
        printer.registerPrintCallback(recording(results));
        printer.printText("示范门店", LocationType.CENTER);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(), errors);
        assertEquals(Arrays.asList("failure"), results);
    }

    /**
     * Turns each callback into one string in results so a test can compare the whole sequence;
     * onPrinting adds nothing.
     */
    private static PrintCallback recording(final List<String> results) {
        return new PrintCallback() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailure(int errorCode, String message) {
                results.add("failure");
            }

            @Override
            public void onCommandFailure(int errorCode, String message) {
                results.add("command");
            }

            @Override
            public void onPrinting() {
            }
        };
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xff gives the unsigned value 0..255, and %02x pads to two digits, so
            // byte -1 is written as ff and byte 10 as 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
