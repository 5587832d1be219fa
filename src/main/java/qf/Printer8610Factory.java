/*
 * Each call builds a new DefaultPrinterFactory and returns whatever printer it creates, so this
 * model follows any change to that default.
 */
package qf;

import pf.DefaultPrinterFactory;

import printing.Printer;
import printing.PrinterFactory;

/**
 * 8610 (07 handheld): the code has no driver of its own for it, so it prints like the unlisted models.
 */
public class Printer8610Factory implements PrinterFactory {

    @Override
    public Printer createPrinter() {
        return new DefaultPrinterFactory().createPrinter();
    }
}
