/*
 * Abstract Printer base that implements the connection, result, label and list-print operations by
 * delegating to PrinterHelper, passing itself as the printer. Initialisation and the actual print
 * methods are left to subclasses. It owns the context field and a single print-callback slot that
 * subclasses can read when reporting a job.
 */
package com.quarinex.printer.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.quarinex.printer.base.model.PrintBean;

import java.util.List;

import printing.PrintCallback;
import printing.Printer;
import printing.PrinterConnectionCallback;
import printing.PrinterHelper;

/**
 * Base of the simple drivers: keeps the context and the print callback, and takes the members
 * every driver shares from {@link PrinterHelper}.
 */
public abstract class BasePrinter implements Printer {

    /**
     * Not assigned anywhere in this class.
     */
    protected Context mContext;
    /**
     * One listener at a time: registering replaces the previous one and unregistering clears it to
     * null.
     */
    protected PrintCallback mPrintCallback;

    @Override
    public void changePrinter(String printerName) {
        PrinterHelper.changePrinter(this, printerName);
    }

    @Override
    public void checkPrinter(PrinterConnectionCallback callback) {
        PrinterHelper.checkPrinter(this, callback);
    }

    @Override
    public void checkPrinterConnection() {
        PrinterHelper.checkPrinterConnection(this);
    }

    @Override
    public void registerPrinterConnectionCallback(PrinterConnectionCallback callback) {
        PrinterHelper.registerPrinterConnectionCallback(this, callback);
    }

    @Override
    public void unregisterPrinterConnectionCallback(PrinterConnectionCallback callback) {
        PrinterHelper.unregisterPrinterConnectionCallback(this, callback);
    }

    @Override
    public void registerPrintCallback(PrintCallback callback) {
        mPrintCallback = callback;
    }

    @Override
    public void unregisterPrintCallback() {
        mPrintCallback = null;
    }

    @Override
    public void reportResult(String result) {
        PrinterHelper.reportResult(this, result);
    }

    @Override
    public void printLabel(Bitmap bitmap) {
        PrinterHelper.printLabel(this, bitmap);
    }

    @Override
    public void printText(List<PrintBean> printBeans, PrintCallback callback) {
        // Unlike registerPrintCallback, this callback does not go into mPrintCallback; it is
        // passed straight to PrinterHelper along with the beans.
        PrinterHelper.printText(this, printBeans, callback);
    }
}
