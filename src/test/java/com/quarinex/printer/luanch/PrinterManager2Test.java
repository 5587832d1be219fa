/*
 * Checks how PrinterManager2 picks the printer and the paper width. With the network printer not
 * selected it hands out an LPK130Printer, and selecting it through WifiPrintConfig switches to the
 * shared WifiPrinter. The text width is read from the printer_paper_width preference and cached
 * until resetTextWidthCache is called. The last test makes sure LPK130Printer answers a
 * Bluetooth-on broadcast without holding up the main thread. Both the selection and the cache are
 * static, so tearDown puts them back after every test.
 */
package com.quarinex.printer.luanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.quarinex.printer.core.lpk130.LPK130Printer;
import com.quarinex.printer.core.wifi.WifiPrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import wifiprinter.WifiPrintConfig;
import zf.PrinterSettings;

/**
 * The printer the app prints on, chosen from the device model and the settings, and the paper
 * width the tickets are laid out for.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterManager2Test {

    @Before
    public void setUp() {
        // Initialises the blankj Utils with the test application before each test.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Both are static, so without this the selection and a cached width would carry over into
        // the next test.
        WifiPrintConfig.setSelected(false);
        PrinterManager2.resetTextWidthCache();
    }

    @Test
    public void picksTheBluetoothPrinterOrTheNetworkPrinterFromSettings() {
        // a model without a built-in printer prints on the paired Bluetooth printer
        assertTrue(PrinterManager2.getPrinter() instanceof LPK130Printer);
        // isBlueDevice follows the choice: true here, and false once the network printer is
        // selected.
        assertTrue(PrinterManager2.isBlueDevice());

        WifiPrintConfig.setSelected(true);
        assertTrue(PrinterManager2.getPrinter() instanceof WifiPrinter);
        // getPrinter hands back the very WifiPrinter instance that getWifiPrinter returns.
        assertSame(PrinterManager2.getWifiPrinter(), PrinterManager2.getPrinter());
        assertTrue(!PrinterManager2.isBlueDevice());
    }

    @Test
    public void paperWidthComesFromTheSettingUntilTheCacheIsReset() {
        android.content.SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Removes any saved width and clears the cache, so the default is what gets read.
        sp.edit().remove("printer_paper_width").commit();
        PrinterManager2.resetTextWidthCache();
        // nothing set: 80 columns for the Bluetooth printer
        assertEquals(80, PrinterManager2.getTextWidth());

        // the paper width screen saves the width, then resets the cache
        sp.edit().putInt("printer_paper_width", 50).commit();
        PrinterManager2.resetTextWidthCache();
        assertEquals(50, PrinterManager2.getTextWidth());

        // a width saved without a reset is not seen yet
        sp.edit().putInt("printer_paper_width", 80).commit();
        assertEquals(50, PrinterManager2.getTextWidth());
        PrinterManager2.resetTextWidthCache();
        assertEquals(80, PrinterManager2.getTextWidth());
    }

    @Test
    public void switchingBluetoothOnOpensTheBluetoothPrinterWithoutHoldingUpTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // The saved printer address is the one the socket below is built for; it is cleared again
        // at the end of the test.
        PrinterSettings.setBluetoothAddress("00:11:22:33:44:55");
        final BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // the printer takes 3 seconds to answer
        shadowOf(socket).blockConnect();
        final AtomicBoolean answered = new AtomicBoolean();
        // Releases the blocked connection after 3000 ms, marking first that the wait is over; an
        // interrupt ends the thread without releasing it.
        Thread printerAnswers = new Thread(() -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
            answered.set(true);
            shadowOf(socket).unblockConnect();
        });
        LPK130Printer printer = new LPK130Printer();
        printer.initPrinter(app);
        printerAnswers.start();

        // The broadcast is handled when the main looper is idled. If the printer connected on the
        // main thread, idle would only return after the 3-second answer, and answered would
        // already be true.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(answered.get());

        // the printer is still opened once it answers
        printerAnswers.join();
        // Waits up to 100 × 50 ms, that is 5 seconds, for the background connection to finish
        // after the release.
        for (int i = 0; i < 100 && !socket.isConnected(); i++) {
            Thread.sleep(50);
        }
        assertTrue(socket.isConnected());
        // Unregisters the printer's receiver and clears the address, so later tests do not inherit
        // this printer's state.
        printer.unregisterBOperationReceiver();
        PrinterSettings.setBluetoothAddress("");
    }
}
