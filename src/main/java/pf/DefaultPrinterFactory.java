/*
 * Each createPrinter call returns a new LPK130Printer, so sharing one driver instance is up to the
 * caller.
 */
package pf;

import com.quarinex.printer.core.lpk130.LPK130Printer;

import printing.Printer;
import printing.PrinterFactory;

/**
 * Models without a built-in printer print on the paired Bluetooth receipt printer (LPK130).
 */
public class DefaultPrinterFactory implements PrinterFactory {

    @Override
    public Printer createPrinter() {
        return new LPK130Printer();
    }
}
