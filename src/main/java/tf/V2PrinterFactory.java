/*
 * Printer factory that builds a new SunmiV2Printer on every call; nothing is cached.
 */
package tf;

import com.quarinex.printer.core.sunmiv2.SunmiV2Printer;

import printing.Printer;
import printing.PrinterFactory;

/**
 * Sunmi V2 / P2: the inner printer service.
 */
public class V2PrinterFactory implements PrinterFactory {

    @Override
    public Printer createPrinter() {
        return new SunmiV2Printer();
    }
}
