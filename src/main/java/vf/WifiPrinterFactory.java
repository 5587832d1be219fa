/*
 * Gives the printing layer a WifiPrinter, building a new instance on every call.
 */
package vf;

import com.quarinex.printer.core.wifi.WifiPrinter;

import printing.Printer;
import printing.PrinterFactory;

/**
 * The network receipt printer set in the settings (IP and port).
 */
public class WifiPrinterFactory implements PrinterFactory {

    @Override
    public Printer createPrinter() {
        return new WifiPrinter();
    }
}
