/*
 * Declares what every receipt driver offers: setup and teardown, choosing and checking a printer,
 * listening for connection state and job outcome, and output as text, bitmaps, labels, QR codes,
 * bar codes, feeds, rules and a paper cut. Drivers come from a PrinterFactory. Several members
 * have ready bodies in PrinterHelper, which take the printer as their first argument.
 */
package printing;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import java.io.IOException;
import java.util.List;

/**
 * One device printer (receipt driver). The members that every driver shares are routed through
 * {@link PrinterHelper} by the drivers themselves.
 */
public interface Printer {

    void initPrinter(Context context);

    void initUse(Context context);

    boolean isInit();

    void reset();

    void destroyPrinter();

    void changePrinter(String printerName);

    void checkPrinter(PrinterConnectionCallback callback);

    void checkPrinterConnection();

    /**
     * PrinterHelper's version keeps these per printer and skips a callback that is already
     * registered.
     */
    void registerPrinterConnectionCallback(PrinterConnectionCallback callback);

    void unregisterPrinterConnectionCallback(PrinterConnectionCallback callback);

    void registerPrintCallback(PrintCallback callback);

    /**
     * Unlike the connection callbacks, which are removed one by one, the print callback is removed
     * with no argument.
     */
    void unregisterPrintCallback();

    void reportResult(String result);

    void printText(String content);

    void printText(String content, LocationType locate);

    void printText(String content, LocationType locate, boolean bold);

    void printText(String content, LocationType locate, boolean bold, int textSize);

    void printText(List<PrintContent> contents);

    void printText(Context context, List<PrintBean> printBeans);

    /**
     * The only printText overload that takes a callback; PrinterHelper.printText instead registers
     * the callback and calls the Context overload with a null context.
     */
    void printText(List<PrintBean> printBeans, PrintCallback callback);

    void printBitmap(Context context, Bitmap bitmap);

    void printLabel(Bitmap bitmap);

    void printQRCode(String content) throws RemoteException;

    void printQRCode(String content, int size, int level) throws RemoteException;

    /**
     * The bar code methods declare Exception, so callers have to catch broadly.
     */
    void printBarCode(String content, int width, int height) throws Exception;

    void printBarCode(String content, int width, int height, int align) throws Exception;

    void printBarCode(String content, int width, int height, int align, int textPosition) throws Exception;

    void lineWarp(int lines) throws RemoteException, IOException;

    void printFullLine() throws RemoteException;

    void printImaginaryLine() throws RemoteException;

    void cutPager();
}
