/*
 * Builds the printer for this model by asking a new DefaultPrinterFactory, so it always gets
 * whatever printer that factory makes.
 */
package rf;

import pf.DefaultPrinterFactory;

import printing.Printer;
import printing.PrinterFactory;

/**
 * msm8909 (07s handheld): the code has no driver of its own for it, so it prints like the unlisted models.
 */
public class Msm8909PrinterFactory implements PrinterFactory {

    @Override
    public Printer createPrinter() {
        return new DefaultPrinterFactory().createPrinter();
    }
}
