/*
 * Gives drivers ready static bodies for Printer's shared members, each taking the printer as its
 * first argument. Connection callbacks are kept per printer in a weak map, so a printer's list
 * goes away once nothing else references that printer. The check calls answer success at once
 * without opening any connection, and results go only to the Android log.
 */
package printing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The behaviour the drivers share (the printer interface's common members): a job through the
 * registered callback, the connection callbacks of each printer, the log of results.
 */
public class PrinterHelper {

    private static final String TAG = "Printer";

    /**
     * Weak keys mean the map never keeps a printer alive; keys are matched by the printer's equals
     * and hashCode.
     */
    private static final Map<Printer, List<PrinterConnectionCallback>> CONNECTION_CALLBACKS = new WeakHashMap<>();

    /**
     * Prints the lines with the callback registered for this job.
     */
    public static void printText(Printer printer, List datas, PrintCallback callback) {
        // The callback is registered first, so it is in place before the job starts; the raw list
        // is passed as is to the Context overload, with no context.
        printer.registerPrintCallback(callback);
        printer.printText((Context) null, datas);
    }

    /**
     * A device printer without a connection to open is ready at once.
     */
    public static void checkPrinter(Printer printer, PrinterConnectionCallback callback) {
        if (callback != null) {
            callback.onConnectionSuccess(printer);
        }
    }

    /**
     * Tells every registered connection callback that the printer is ready.
     */
    public static void checkPrinterConnection(Printer printer) {
        // Iterates a CopyOnWriteArrayList, so a callback that unregisters itself during the loop
        // does not break it.
        for (PrinterConnectionCallback callback : callbacksOf(printer)) {
            callback.onConnectionSuccess(printer);
        }
    }

    public static void registerPrinterConnectionCallback(Printer printer, PrinterConnectionCallback callback) {
        List<PrinterConnectionCallback> callbacks = callbacksOf(printer);
        // A null callback, or one already in the list, is skipped, so each registered callback is
        // notified once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void unregisterPrinterConnectionCallback(Printer printer, PrinterConnectionCallback callback) {
        // Fetching the list creates an empty one for an unknown printer before the remove.
        callbacksOf(printer).remove(callback);
    }

    /**
     * A built-in printer has one paper path; there is no other printer to change to.
     */
    public static void changePrinter(Printer printer, String printerName) {
        reportResult(printer, "changePrinter " + printerName);
    }

    /**
     * A label is printed as a picture on the receipt printer.
     */
    public static void printLabel(Printer printer, Bitmap bitmap) {
        printer.printBitmap(null, bitmap);
    }

    public static void reportResult(Printer printer, String result) {
        // Logs at info level under tag "Printer", prefixed with the printer's simple class name,
        // as in "LPK130Printer: changePrinter X".
        Log.i(TAG, (printer == null ? "" : printer.getClass().getSimpleName() + ": ") + result);
    }

    /**
     * Synchronized on the class so that two threads never create two lists for one printer, since
     * WeakHashMap itself is not synchronized.
     */
    private static synchronized List<PrinterConnectionCallback> callbacksOf(Printer printer) {
        List<PrinterConnectionCallback> callbacks = CONNECTION_CALLBACKS.get(printer);
        if (callbacks == null) {
            callbacks = new CopyOnWriteArrayList<>();
            CONNECTION_CALLBACKS.put(printer, callbacks);
        }
        return callbacks;
    }
}
