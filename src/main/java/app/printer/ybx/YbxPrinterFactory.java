/*
 * Supplies the printing layer with YbxPrinter objects; each createPrinter call constructs a new
 * one.
 */
package app.printer.ybx;

import com.quarinex.printer.core.ybx.YbxPrinter;

import printing.Printer;
import printing.PrinterFactory;

public class YbxPrinterFactory implements PrinterFactory {

    @Override
    public Printer createPrinter() {
        return new YbxPrinter();
    }
}
