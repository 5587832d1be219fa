/*
 * Printer factory that builds a new WeiPosPrinter on each call; nothing is cached or shared.
 */
package uf;

import com.quarinex.printer.core.weipos.WeiPosPrinter;

import printing.Printer;
import printing.PrinterFactory;

/**
 * WPOS-3 / WISENET5: the WeiPass lattice printer.
 */
public class WposPrinterFactory implements PrinterFactory {

    @Override
    public Printer createPrinter() {
        return new WeiPosPrinter();
    }
}
