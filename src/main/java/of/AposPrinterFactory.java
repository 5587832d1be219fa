/*
 * Delegates to a new DefaultPrinterFactory on each call, so this model gets exactly the printer
 * the default factory builds.
 */
package of;

import pf.DefaultPrinterFactory;

import printing.Printer;
import printing.PrinterFactory;

/**
 * APOS A8 (Landi): the code has no Landi printer driver, so this model prints like the unlisted ones.
 */
public class AposPrinterFactory implements PrinterFactory {

    @Override
    public Printer createPrinter() {
        return new DefaultPrinterFactory().createPrinter();
    }
}
