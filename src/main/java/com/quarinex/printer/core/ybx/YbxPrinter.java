/*
 * Drives a device PrinterManager. Most print methods open the manager, gate on isPrintStatusOk,
 * set up a page 384 wide, draw the content, print the page and pass a text form of the content to
 * reportResult. isPrintStatusOk is the shared gate: when getStatus is not zero it notifies any
 * registered PrintCallback, shows a toast and stops the print. initPrinter must run before any
 * print or status call, because printerManager is only created there. The list printText stacks
 * rows on one page with a running y cursor, prints that page once and feeds paper; labels,
 * callback-based lists, connection checks and reporting go to PrinterHelper.
 */
package com.quarinex.printer.core.ybx;

import android.content.Context;
import android.device.PrinterManager;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;
import com.quarinex.printer.utils.BitmapUtils;

import java.io.IOException;
import java.util.List;

import printing.PrintCallback;
import printing.Printer;
import printing.PrinterConnectionCallback;
import printing.PrinterHelper;
import printutils.FontSizeUtils;

public class YbxPrinter implements Printer {


    /**
     * Created by initPrinter and closed by destroyPrinter; print and status methods dereference
     * it, so calling them before initPrinter throws NullPointerException.
     */
    private PrinterManager printerManager;

    /**
     * A single slot: registering replaces any earlier callback. When it is null, status failures
     * are only toasted and the list print sends no onSuccess.
     */
    private PrintCallback mPrinterCallback;
    /**
     * Status codes compared with getStatus() in isPrintStatusOk; only PRINTS_OK lets a print
     * continue, and any other value, including PRINTS_BUSY, returns false.
     */
    private static final int PRINTS_ERR_DRIVER = 0xfffffeff; // 驱动程序出错，请重新打开打印服务
    private static final int PRINTS_ERR = 0xffffff00; // 主板错误，请重新启动系统
    private static final int PRINTS_OUT_OF_PAPER = 0xffffffff; // 打印机缺纸
    private static final int PRINTS_OVER_HEAT = 0xfffffffe; // 打印机过热
    private static final int PRINTS_UNDER_VOLTAGE = 0xfffffffd; // 欠压
    private static final int PRINTS_BUSY = 0xfffffffc; // 打印机繁忙
    private static final int PRINTS_OK = 0; // 打印机状态正常

    @Override
    public void initPrinter(Context context) {
        // 设备设定
        if (printerManager == null) {
            // The null guard makes repeated initPrinter calls keep the same manager.
            printerManager = new PrinterManager();
        }
    }

    @Override
    public boolean isInit() {
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public void destroyPrinter() {
        if (printerManager != null) {
            printerManager.close();
        }
    }

    @Override
    public void printText(String content) {
        printerManager.open();
        if (!isPrintStatusOk()) return;
        printerManager.setupPage(384, -1);// 设置画布宽高
        // Text is drawn at x 5, y 0 in a 384-wide box, arial at size 24.
        printerManager.drawTextEx(content, 5, 0, 384, -1, "arial", 24, 0, 0, 0);// 写文字信息

        printerManager.printPage(0);

        // Appending "" turns a null content into the string "null" for the report.
        reportResult(content + "");

    }

    @Override
    public void printText(String content, LocationType locate) {
        printerManager.open();
        if (!isPrintStatusOk()) return;
        printerManager.setupPage(384, -1);// 设置画布宽高
        printerManager.drawTextEx(content, 5, 0, 384, -1, "arial", 24, 0, 0, 0);// 写文字信息
        printerManager.printPage(0);
        reportResult(content + "");
    }

    /**
     * Draws the same way as the one-argument overload, but nothing is passed to reportResult after
     * printing.
     */
    @Override
    public void printText(String content, LocationType locate, boolean bold) {
        printerManager.open();
        if (!isPrintStatusOk()) return;
        printerManager.setupPage(384, -1);// 设置画布宽高
        printerManager.drawTextEx(content, 5, 0, 384, -1, "arial", 24, 0, 0, 0);// 写文字信息
        printerManager.printPage(0);
    }

    @Override
    public void printText(String content, LocationType locate, boolean bold, int textSize) {
        printerManager.open();
        if (!isPrintStatusOk()) return;
        printerManager.setupPage(384, -1);// 设置画布宽高
        printerManager.drawTextEx(content, 5, 0, 384, -1, "arial", 24, 0, 0, 0);// 写文字信息
        printerManager.printPage(0);
        reportResult(content + "");
    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {
        // This path calls neither open() nor setupPage; the bitmap goes at offset (50, 50).
        if (!isPrintStatusOk()) return;
        if (printerManager != null && null != bitmap) {
            printerManager.prn_drawBitmap(bitmap, 50, 50);
            printerManager.printPage(0);
        }
    }

    @Override
    public void printBarCode(String msg, int width, int height) throws Exception {
        printerManager.open();
        if (!isPrintStatusOk()) return;
        printerManager.setupPage(384, -1);// 设置画布宽高
        // barcode
        printerManager.drawBarcode(msg, 0, 0, 0, width, height, 0);
        printerManager.printPage(0);
        reportResult(msg + "");
    }

    @Override
    public void printLabel(Bitmap bitmap) {
         // Passes this printer so PrinterHelper can call back into it.
         PrinterHelper.printLabel(this,bitmap);
    }

    @Override
    public void printQRCode(String msg) throws RemoteException {
        if (!isPrintStatusOk()) return;
        // The QR bitmap is a fixed 360 by 360, drawn at (50, 50).
        int width = 360;
        int height = 360;
        // If createQRCode returns null, nothing is printed or reported, even though the status
        // check has passed.
        Bitmap bitmap = BitmapUtils.createQRCode(msg, width, height);
        if (printerManager != null && null != bitmap) {
            printerManager.prn_drawBitmap(bitmap, 50, 50);// 写二维码图片
            printerManager.printPage(0);
            reportResult(msg + "");
        }
    }

    @Override
    public void printText(List datas, PrintCallback callback) {
         PrinterHelper.printText(this,datas,callback);
    }

    @Override
    public void printText(List<PrintContent> datas) {

    }

    @Override
    public void printText(Context context, List<PrintBean> datas) {
        // A null list returns before the device is opened. An empty list still prints an empty
        // page, feeds paper, fires onSuccess and reports "[]".
        if (datas == null) return;
        printerManager.open();
        if (!isPrintStatusOk()) return;
        // Clears anything left from an earlier call before the page is set up again.
        printerManager.clearPage();
        printerManager.setupPage(384, -1);// 设置画布宽高


        // hight is the running y cursor and starts at -1. Each row adds the space it used:
        // drawTextEx's return value, a bitmap's height or a fixed barcode height. If the first
        // text row returns 30, the next row starts at y 29.
        int startx = -1;// 设置打印的起始位置
        int hight = startx;
        for (PrintBean print : datas) {

            // 分割线
            if (TextUtils.equals(print.getLineType(), "1"))
                hight += printerManager.drawTextEx("", 5, hight, 384, -1, "arial", 24, 0, 0, 0);
            else if (TextUtils.equals(print.getLineType(), "2"))
                hight += printerManager.drawTextEx("", 5, hight, 384, -1, "arial", 24, 0, 0, 0);

            else if (print.getBitmap() != null) {
                // A ready Bitmap is drawn at x 50, and the cursor moves down by its full pixel
                // height.
                printerManager.drawBitmap(print.getBitmap(), 50, hight);
                hight += print.getBitmap().getHeight();
            } else if (!TextUtils.isEmpty(print.getImgUrl())) { //下载图片


                // The image is fetched by URL inside this loop; a null result skips the row
                // without moving the cursor.
                Bitmap bitmap = BitmapUtils.getBitmapFromUrl(print.getImgUrl());
                if (bitmap == null) {
                    continue;
                }
                printerManager.drawBitmap(bitmap, 50, hight);
                hight += bitmap.getHeight();
            } else if (!TextUtils.isEmpty(print.getBarcode())) {
                // Bar type "2" uses fixed barcode arguments and advances exactly 120; every other
                // type takes the else branch.
                if (TextUtils.equals("2", print.getBarType())) {
                    printerManager.drawBarcode(print.getBarcode(), 0, hight, 20, 2, 90, 0);
                    hight += 120;
                } else {

                    if (TextUtils.isEmpty(print.getBarcode())) {
                        continue;
                    }

                    printerManager.drawBarcode(print.getBarcode(), 50, hight, 58, 6, -1, 0);
                    // Codes under 20 characters advance 130. Longer codes add 130 for each 100
                    // characters beyond 20.
                    if (print.getBarcode().length() < 20) {
                        hight += 130;
                    } else {
                        // For a 45-character code: 130 + 25/100.0*130 = 162.5. The compound
                        // assignment truncates the int result, so the cursor moves 162.
                        hight += (130 + ((print.getBarcode().length() - 20) / 100.0 * 130));
                    }
                }
            } else if (!TextUtils.isEmpty(print.getContent())) {

                // 打印机状态异常则跳过该行
                if (!isPrintStatusOk()) continue;
                // Any bold value other than "0", null included, makes the line bold.
                boolean bibold = !TextUtils.equals(print.getBold(), "0");
                // The size string maps to a font size through FontSizeUtils, and bold goes in as 1
                // or 0.
                hight += printerManager.drawTextEx(print.getContent(), 5, hight, 384, -1, "arial", FontSizeUtils.getFontSize(print.getSize()), 0, bibold ? 1 : 0, 0);
                Log.e("", "content:" + print.getContent());

            }
        }
        // The whole page is printed once, after every row is laid out; then 100 units of paper are
        // fed.
        printerManager.printPage(0);
        printerManager.paperFeed(50 * 2);

        //回调结果
        if (mPrinterCallback != null)
            mPrinterCallback.onSuccess();

        // The full list, serialized with Gson, becomes the report message.
        reportResult("" + new Gson().toJson(datas));
    }

    @Override
    public void lineWarp(int line) throws RemoteException, IOException {
    }

    @Override
    public void printFullLine() throws RemoteException {
    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }

    @Override
    public void cutPager() {

    }

    @Override
    public void initUse(Context context) {

    }

    @Override
    public void changePrinter(String type) {
        PrinterHelper.changePrinter(this,type);
    }

    @Override
    public void registerPrintCallback(PrintCallback printerCallback) {
        this.mPrinterCallback = printerCallback;
    }

    @Override
    public void unregisterPrintCallback() {
        this.mPrinterCallback = null;
    }

    @Override
    public void printBarCode(String msg, int width, int height, int pixelFormat) throws Exception {
        // pixelFormat is not used; the drawing matches the three-argument overload.
        printerManager.open();
        if (!isPrintStatusOk()) return;
        printerManager.setupPage(384, -1);// 设置画布宽高
        // barcode
        printerManager.drawBarcode(msg, 0, 0, 0, width, height, 0);
        printerManager.printPage(0);
        reportResult(msg + "");
    }

    @Override
    public void printBarCode(String msg, int width, int height, int pixelFormat, int position) throws Exception {

    }

    @Override
    public void printQRCode(String msg, int width, int height) throws RemoteException {
        // Same as the fixed-size QR method, but the caller sets the bitmap size.
        if (!isPrintStatusOk()) return;
        Bitmap bitmap = BitmapUtils.createQRCode(msg, width, height);
        if (printerManager != null && null != bitmap) {
            printerManager.prn_drawBitmap(bitmap, 50, 50);// 写二维码图片
            printerManager.printPage(0);
            reportResult(msg + "");
        }
    }

    @Override
    /**
     * 检测打印机是否正常
     */
    public void checkPrinter(PrinterConnectionCallback callback) {
        PrinterHelper.checkPrinter(this,callback);
    }

    /**
     * Reads getStatus once. Zero means ready. Any other code is passed raw to onFailure with its
     * message, reportResult runs only when a callback is registered, and the toast is shown in
     * every failure case.
     */
    private boolean isPrintStatusOk() {
        int ret = printerManager.getStatus();
        if (ret == PRINTS_OK) return true;
        String errorMsg = "";
        switch (ret) {
            case PRINTS_ERR_DRIVER:
                errorMsg = "";
                break;
            case PRINTS_ERR:
                errorMsg = "";
                break;
            case PRINTS_OUT_OF_PAPER:
                errorMsg = "";
                break;
            case PRINTS_OVER_HEAT:
                errorMsg = "";
                break;
            case PRINTS_UNDER_VOLTAGE:
                errorMsg = "";
                break;
        }
        if (mPrinterCallback != null) {
            reportResult("" + errorMsg);
            mPrinterCallback.onFailure(ret, errorMsg);
        }
        ToastUtils.showShort(errorMsg);
        return false;
    }

    @Override
    public void checkPrinterConnection() {
        PrinterHelper.checkPrinterConnection(this);
    }

    @Override
    public void registerPrinterConnectionCallback(PrinterConnectionCallback callback) {
        PrinterHelper.registerPrinterConnectionCallback(this,callback);
    }

    @Override
    public void unregisterPrinterConnectionCallback(PrinterConnectionCallback callback) {
        PrinterHelper.unregisterPrinterConnectionCallback(this,callback);
    }

    @Override
    public void reportResult(String msg) {
        // Every report goes through PrinterHelper together with this instance.
        PrinterHelper.reportResult(this,msg);
    }
}
