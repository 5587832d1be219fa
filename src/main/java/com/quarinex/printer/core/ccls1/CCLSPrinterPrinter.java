/*
 * Drives a printer device through the BasePrinter interface. initPrinter keeps the context and
 * sets up the UsbPrintManager singleton once, and destroyPrinter releases it. The four-argument
 * printText lazily opens a PrinterDevice on the manager's static port name and baud rate, checks
 * its status, and sends the text followed by a feed and a cut.
 */
package com.quarinex.printer.core.ccls1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;

import com.quarinex.printer.base.BasePrinter;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import java.io.IOException;
import java.util.List;

import usbprinter.PrinterDevice;

public class CCLSPrinterPrinter extends BasePrinter {
    private UsbPrintManager usbPrintManager;

    /**
     * Opened on the first four-argument printText call and reused afterwards; it uses
     * UsbPrintManager's static port and baud rate, not the usbPrintManager instance.
     */
    private PrinterDevice printer;

    @Override
    public boolean isInit() {
        return true;
    }

    @Override
    public void initUse(Context mContext) {

    }

    @Override
    public void destroyPrinter() {
        if (this.usbPrintManager != null){
            this.usbPrintManager.release();
        }

    }

    @Override
    public void initPrinter(Context mContext) {
        this.mContext = mContext;

        // The null check makes repeated initPrinter calls reuse the first manager and skip a
        // second init.
        if (usbPrintManager == null) {
            usbPrintManager = UsbPrintManager.getInstance();
            usbPrintManager.init(mContext);
        }

    }

    @Override
    public void printText(String content) {

    }

    @Override
    public void printText(String content, LocationType location) {

    }

    @Override
    public void printText(String content, LocationType location, boolean isBold) {

    }

    @Override
    public void printText(String content, LocationType location, boolean isBold, int textSize) {
        // This is double-checked creation: the inner check stops a second thread that waited on
        // the lock from opening another device, and the lock is the class object.
        if (null == printer) {
            synchronized (CCLSPrinterPrinter.class) {
                if (null == printer) {
                    printer = new PrinterDevice(UsbPrintManager.portName, UsbPrintManager.baudRate);
                }
            }
        }
        int status = printer.getStatus();
        Log.d("===aa===", "打印机状态："+status);
        // Only status 0 prints; any other value is just logged, and the content is dropped without
        // an error.
        if (status == 0) {
            printer.write(content);
            // The feed and cut are queued after the text, so once committed each call ends with
            // its own five-line feed and cut.
            printer.setFeedLine(5);
            printer.setCutPaper(0); // 切纸
            printer.commit(); // 提交数据至打印机
        }
    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {

    }

    @Override
    public void printText(Context context, List<PrintBean> beanList) {

    }

    @Override
    public void printText(List<PrintContent> contentList) {

    }

    @Override
    public void cutPager() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void lineWarp(int times) throws RemoteException, IOException {

    }

    @Override
    public void printBarCode(String data, int width, int height) throws Exception {

    }

    @Override
    public void printBarCode(String data, int width, int height, int align) throws Exception {

    }

    @Override
    public void printBarCode(String data, int width, int height, int align, int textPosition) throws Exception {

    }

    @Override
    public void printQRCode(String data) throws RemoteException {

    }

    @Override
    public void printQRCode(String data, int modulesize, int errorlevel) throws RemoteException {

    }

    @Override
    public void printFullLine() throws RemoteException {

    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }
}
