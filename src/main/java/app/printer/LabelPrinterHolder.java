/*
 * Keeps one shared CPCL label printer connection. When there is no printer or the current one has
 * dropped, it creates a new one for the configured address and connects it.
 */
package app.printer;

import com.quarinex.printer.core.cpcl.CpclPrinter;
import com.quarinex.printer.core.cpcl.PrinterException;

import zf.PrinterSettings;

public class LabelPrinterHolder {
    /**
     * volatile, so the unsynchronized first check sees a printer published by another thread.
     */
    private static volatile CpclPrinter printer;

    public static void disconnect() {
        if (printer != null) {
            // The field is cleared even when printer was already null, so the next getInstance
            // builds a new connection.
            printer.disconnect();
        }
        printer = null;
    }

    public static CpclPrinter getInstance() {
        // Double-checked locking: the lock is taken only when a reconnect seems needed, and the
        // condition is checked again inside it.
        if (printer == null || !printer.isConnected()) {
            synchronized (LabelPrinterHolder.class) {
                if (printer == null || !printer.isConnected()) {
                    printer = new CpclPrinter(PrinterSettings.getLabelPrinterAddress());
                    try {
                        printer.connect();
                    } catch (PrinterException e) {
                        // On a connect failure this returns null, but the unconnected printer
                        // stays in the field; because isConnected is false, the next call tries
                        // again with a new instance.
                        return null;
                    }
                }
            }
        }
        return printer;
    }
}
