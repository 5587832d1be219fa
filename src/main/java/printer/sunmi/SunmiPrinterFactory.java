package printer.sunmi;

import com.quarinex.printer.core.sunmiv2.SunmiV2Printer;

import lf.Printer;
import lf.PrinterFactory;

public class SunmiPrinterFactory implements PrinterFactory {
    @Override
    public Printer createPrinter() {
        // Every call returns a new printer, and nothing is cached.
        return new SunmiV2Printer();
    }
}
