/*
 * Checks PrinterManager2's static printer choice. On the Robolectric device it uses the Bluetooth
 * LPK130Printer by default, and the shared WifiPrinter once WifiPrintConfig marks the network
 * printer as selected. It also checks the paper width, read from default shared preferences and
 * then cached until resetTextWidthCache is called. The selection flag and the width cache are both
 * static, so tearDown clears them to keep tests independent.
 */
package com.quarinex.printer.luanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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

import wifiprinter.WifiPrintConfig;

/**
 * The printer the app prints on, chosen from the device model and the settings, and the paper
 * width the tickets are laid out for.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterManager2Test {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Without these resets, a later test would still see the network printer selected, or a
        // width cached by this test.
        WifiPrintConfig.setSelected(false);
        PrinterManager2.resetTextWidthCache();
    }

    @Test
    public void picksTheBluetoothPrinterOrTheNetworkPrinterFromSettings() {
        // a model without a built-in printer prints on the paired Bluetooth printer
        assertTrue(PrinterManager2.getPrinter() instanceof LPK130Printer);
        assertTrue(PrinterManager2.isBlueDevice());

        WifiPrintConfig.setSelected(true);
        assertTrue(PrinterManager2.getPrinter() instanceof WifiPrinter);
        // getPrinter returns the very instance that getWifiPrinter holds, not a new printer per
        // call.
        assertSame(PrinterManager2.getWifiPrinter(), PrinterManager2.getPrinter());
        assertTrue(!PrinterManager2.isBlueDevice());
    }

    @Test
    public void paperWidthComesFromTheSettingUntilTheCacheIsReset() {
        android.content.SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The key is removed and the cache reset before the first read, so the 80 comes from the
        // default and not from a leftover value.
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
        // The preference is now 80 but the cached 50 is still returned, because the setting is
        // only read again after a reset.
        assertEquals(50, PrinterManager2.getTextWidth());
        PrinterManager2.resetTextWidthCache();
        assertEquals(80, PrinterManager2.getTextWidth());
    }
}
