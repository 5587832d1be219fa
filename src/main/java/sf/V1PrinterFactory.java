/*
 * Returns a new SunmiV1Printer on each call; no instance is kept or shared.
 */
package sf;

import com.quarinex.printer.core.summiv1.SunmiV1Printer;

import printing.Printer;
import printing.PrinterFactory;

/**
 * Sunmi V1: the inner printer service, without status.
 */
public class V1PrinterFactory implements PrinterFactory {

    @Override
    public Printer createPrinter() {
        return new SunmiV1Printer();
    }
}
