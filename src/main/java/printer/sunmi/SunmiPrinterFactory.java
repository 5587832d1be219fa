/*
 * PrinterFactory that builds a new SunmiV2Printer on every createPrinter call and caches nothing.
 */
package printer.sunmi;

import com.quarinex.printer.core.sunmiv2.SunmiV2Printer;

import printing.Printer;
import printing.PrinterFactory;

public class SunmiPrinterFactory implements PrinterFactory {
    @Override
    public Printer createPrinter() {
        return new SunmiV2Printer();
    }
}
