/*
 * Checks that YbxPrinter prints a barcode as one self-contained page. After initPrinter, both
 * printBarCode overloads must leave the same call sequence in the journal of the
 * android.device.PrinterManager the driver holds. That manager is read out of the driver's private
 * printerManager field by reflection.
 */
package com.quarinex.printer.core.ybx;

import static org.junit.Assert.assertEquals;

import android.device.PrinterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * The YBX (Urovo) built-in printer driver: each print draws on a page it sets up, then prints the page.
 */
@RunWith(RobolectricTestRunner.class)
public class YbxPrinterTest {

    @Test
    public void aBarcodeIsPrintedOnItsOwnPage() throws Exception {
        YbxPrinter printer = new YbxPrinter();
        printer.initPrinter(RuntimeEnvironment.getApplication());
        // The journal must read open, page set-up with 384, the barcode content, then print, with
        // nothing before or in between.
        printer.printBarCode("6901234567892", 2, 80);
        PrinterManager device = ReflectionHelpers.getField(printer, "printerManager");
        assertEquals(Arrays.asList("open", "page:384", "barcode:6901234567892", "print"), device.journal());
    }

    @Test
    public void aBarcodeWithAPixelFormatIsPrintedOnItsOwnPage() throws Exception {
        YbxPrinter printer = new YbxPrinter();
        printer.initPrinter(RuntimeEnvironment.getApplication());
        // The extra trailing argument does not change the calls made: the expected journal is
        // exactly that of the three-argument overload.
        printer.printBarCode("6901234567892", 2, 80, 0);
        PrinterManager device = ReflectionHelpers.getField(printer, "printerManager");
        assertEquals(Arrays.asList("open", "page:384", "barcode:6901234567892", "print"), device.journal());
    }
}
