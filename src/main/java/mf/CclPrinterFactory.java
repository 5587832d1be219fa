/*
 * Supplies a new CCLSPrinterPrinter on every createPrinter call; no instance is reused.
 */
package mf;

import com.quarinex.printer.core.ccls1.CCLSPrinterPrinter;

import printing.Printer;
import printing.PrinterFactory;

/**
 * CCL-S1: the USB serial printer.
 */
public class CclPrinterFactory implements PrinterFactory {

    @Override
    public Printer createPrinter() {
        return new CCLSPrinterPrinter();
    }
}
