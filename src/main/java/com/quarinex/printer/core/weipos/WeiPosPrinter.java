/*
 * Adapts a lattice printer obtained through the weipass SDK to the Printer interface. initPrinter
 * stores the context and calls checkPrinter(null), which binds when no printer is held and
 * otherwise maps a polled state code to connection success or failure. Once the bind listener's
 * a() runs, it stores the printer and routes its events into onEvent, which reports to the
 * PrintCallback kept in mPrinterCallback. printText walks a PrintBean list, printing separators,
 * barcodes or padded text, then calls E0(5) and a0(). Bind failures with no connection callback go
 * through mHandler to the print callback on the main thread.
 */
package com.quarinex.printer.core.weipos;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.weipass.pos.sdk.IPrint;
import cn.weipass.pos.sdk.LatticePrinter;
import cn.weipass.pos.sdk.impl.i0_2;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import printing.PrintCallback;
import printing.Printer;
import printing.PrinterConnectionCallback;
import printing.PrinterHelper;
import textutils.TextWidthUtils;

public class WeiPosPrinter implements Printer {
    /**
     * Set in the bind listener's a(), cleared by onDestroy or a bind exception; checkPrinter
     * treats null as "not bound yet" and binds again.
     */
    private LatticePrinter latticePrinter;
    private Context mContext;
    /**
     * Set by registerPrintCallback or printText(list, callback) and cleared by
     * unregisterPrintCallback; onEvent, mHandler and printText's catch all check it for null
     * before use.
     */
    private PrintCallback mPrinterCallback;
    private Pattern pattern = Pattern.compile("\\s{3,}");
    private boolean isConnected = false;

    /**
     * Line widths, in the units TextWidthUtils.getTextWidth returns, that centering in printText
     * measures against: 32 for medium text, 24 for large.
     */
    private static final int mediumSize = 32;
    private static final int largeSize = 24;

    /**
     * Passes mContext and a listener to i0_2.j().X0; the result comes back later through a(),
     * onDestroy or onError, unless X0 throws, which the catch below handles at once.
     */
    private void bindService(final PrinterConnectionCallback callback) {
        try {
            i0_2.j().X0(mContext, new cn.weipass.pos.sdk.e_2.a_2() {

                @Override
                public void a() {
                    // The event listener is attached before success is reported, so events from
                    // any print started by the callback reach onEvent.
                    latticePrinter = i0_2.j().V0();
                    latticePrinter.setOnEventListener((errorCode, message) -> onEvent(errorCode, message));
                    if (callback != null) {
                        callback.onConnectionSuccess(WeiPosPrinter.this);
                    }
                    isConnected = true;
                }

                @Override
                public void onDestroy() {
                    latticePrinter = null;
                    isConnected = false;
                }

                @Override
                public void onError(String message) {
                    if (callback != null) {
                        callback.onConnectionFailure(2, message);
                    }
                    isConnected = false;
                }

                // Codes 5 and 7 are ignored, 3 reports success, and every other code reports
                // failure code 2. Example: errorCode 1 with message "x" gives "errorCode:1
                // message:x#" followed by getPrintErrorInfo(1).
                private void onEvent(int errorCode, String message) {
                    switch (errorCode) {
                        case 7:
                        case 5:
                            break;
                        case 3:
                            if (mPrinterCallback != null) {
                                mPrinterCallback.onSuccess();
                            }
                            break;
                        default:
                            if (mPrinterCallback != null) {
                                mPrinterCallback.onFailure(2, "errorCode:" + errorCode + " message:" + message + "#" + getPrintErrorInfo(errorCode));
                            }
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // initPrinter passes a null callback, so on that path the failure is posted as what 2,
            // which mHandler turns into onFailure(-1001, message).
            latticePrinter = null;
            isConnected = false;
            if (callback != null) {
                callback.onConnectionFailure(2, e.getMessage());
            } else {
                sendMessage(2, e.getMessage());
            }
        }
    }

    /**
     * Maps states 0 to 8 to fixed text; 3, 5, 7 and any code outside 0 to 8 leave result empty, so
     * 9 yields "printerState:9 result:". The prefix is always present.
     */
    public static String getPrintErrorInfo(int printerState) {
        String result = "";
        switch (printerState) {
            case 0:
                result = "打印机未知错误";
                break;
            case 1:
                result = "打印机缺纸";
                break;
            case 2:
                result = "打印机卡纸";
                break;
            case 3:
                result = "";
                break;
            case 4:
                result = "打印机高温";
                break;
            case 5:
                result = "";
                break;
            case 6:
                result = "连接打印机失败";
                break;
            case 7:
                result = "";
                break;
            case 8:
                result = "打印失败";
                break;
        }
        return "printerState:" + printerState + " result:" + result;
    }

    /**
     * Bound to the main looper so print callbacks posted here run on the main thread. what 1 gives
     * success, 2 gives -1001, 3 gives onPrinting and 4 gives -1000; other codes are ignored, and
     * messages are dropped when no print callback is registered.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mPrinterCallback == null) {
                return;
            }
            Bundle b = msg.getData();
            // A message with no data bundle reports an empty string.
            String message = (b != null) ? b.getString("msg") : "";
            switch (msg.what) {
                case 4:
                    mPrinterCallback.onFailure(-1000, message);
                    break;
                case 1:
                    mPrinterCallback.onSuccess();
                    break;
                case 2:
                    mPrinterCallback.onFailure(-1001, message);
                    break;
                case 3:
                    mPrinterCallback.onPrinting();
                    break;
            }
        }
    };

    @Override
    public void initUse(Context context) {
        // not use this function
    }


    @Override
    public void printLabel(Bitmap bitmap) {
        // Delegates to PrinterHelper with this instance; checkPrinterConnection, the callback
        // registration methods, reportResult and changePrinter follow the same pattern.
        PrinterHelper.printLabel(this, bitmap);
    }

    @Override
    public void checkPrinterConnection() {
        PrinterHelper.checkPrinterConnection(this);
    }


    @Override
    public void reset() {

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
    public void printQRCode(String content, int size, int correctionLevel) throws RemoteException {

    }

    @Override
    public void printQRCode(String content) throws RemoteException {

    }

    @Override
    public void printBarCode(String data, int width, int height) throws Exception {

    }

    @Override
    public void printBarCode(String data, int symbology, int height, int gravity) throws Exception {

    }

    @Override
    public void printBarCode(String data, int symbology, int height, int width, int gravity) throws Exception {

    }

    @Override
    public boolean isInit() {
        return false;
    }

    /**
     * Returns size spaces; zero or a negative size skips the loop and gives an empty string.
     */
    private static String getBlankBySize(int size) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }

    @Override
    public void cutPager() {
        // not use this function
    }

    @Override
    public void destroyPrinter() {
        try {
            // Any exception from teardown is swallowed, so destroyPrinter never throws.
            i0_2.j().destroy();
        } catch (Exception e) {

        }
    }

    @Override
    public void initPrinter(Context context) {
        mContext = context;
        // On the first call latticePrinter is null, so this binds; with a null callback the only
        // report is a bind exception routed through mHandler.
        checkPrinter(null);
    }

    /**
     * The context argument is not read; printText(list, callback) passes null here.
     */
    @Override
    public void printText(Context context, List<PrintBean> contents) {
        try {
            for (PrintBean bean : contents) {
                // Text lines reset spacing to 0.1 further down, so 0.2 only takes effect for
                // separator and barcode beans.
                if (bean.getLineSpace() == 0) {
                    latticePrinter.setLineSpacing(0.1);
                } else {
                    latticePrinter.setLineSpacing(0.2);
                }
                // Line types "1" and "2" both print the 32-dash separator and skip everything else
                // in the bean.
                if (TextUtils.equals(bean.getLineType(), "1")) {
                    latticePrinter.P0(getSeparatorLine(), LatticePrinter.FontFamily.SONG, LatticePrinter.FontSize.MEDIUM, LatticePrinter.FontStyle.BOLD);
                    continue;

                } else if (TextUtils.equals(bean.getLineType(), "2")) {
                    latticePrinter.P0(getSeparatorLine(), LatticePrinter.FontFamily.SONG, LatticePrinter.FontSize.MEDIUM, LatticePrinter.FontStyle.BOLD);
                    continue;

                }
                // A non-empty barcode wins over text: bar type "2" goes to printBarCode(500, 80,
                // 73), anything else to f1 with width 300, centered.
                if (!TextUtils.isEmpty(bean.getBarcode())) {
                    if (TextUtils.equals("2", bean.getBarType())) {
                        latticePrinter.printBarCode(bean.getBarcode(), 500, 80, 73);
                    } else {
                        latticePrinter.f1(bean.getBarcode(), 300, IPrint.Gravity.CENTER);
                    }
                    continue;
                }
                latticePrinter.setLineSpacing(0.1);
                int printWidth = mediumSize;
                LatticePrinter.FontSize fontSize = LatticePrinter.FontSize.MEDIUM;
                // Only size "2" selects LARGE and width 24; every other value stays MEDIUM with
                // width 32.
                if (TextUtils.equals("2", bean.getSize())) {
                    fontSize = LatticePrinter.FontSize.LARGE;
                    printWidth = largeSize;
                }
                String lineText = "";
                if (!TextUtils.isEmpty(bean.getContent())) {
                    lineText = bean.getContent().trim();
                }
                if (TextUtils.equals("M", bean.getLocate())) {
                    // center the text by padding it with spaces
                    double widthDiff = (printWidth - TextWidthUtils.getTextWidth(lineText)) / 2.0;
                    // Example: medium width 32 and text width 10 give (32 - 10) / 2 = 11.0, so 11
                    // spaces; text width 11 gives 10.5, cast down to 10. Text wider than the line
                    // gives a negative count and no padding. Any locate other than "M" leaves the
                    // text unpadded.
                    lineText = getBlankBySize((int) widthDiff) + lineText;
                } else if (TextUtils.equals("R", bean.getLocate())) {

                }
                if (lineText.indexOf("@") == -1) {
                    latticePrinter.P0(lineText + "\n", LatticePrinter.FontFamily.SONG, fontSize, LatticePrinter.FontStyle.BOLD);

                } else {
                    String[] lineStr = lineText.split("@");
                    // Content made only of "@" characters splits to an empty array, so such a bean
                    // prints nothing.
                    if (lineStr != null && lineStr.length > 0) {
                        latticePrinter.P0(lineStr[0], LatticePrinter.FontFamily.SONG, fontSize, LatticePrinter.FontStyle.BOLD);

                        String secondPiece = "";
                        // When the content ends with "@", split drops the trailing empty piece, so
                        // index 1 is out of range; the catch leaves secondPiece empty and the line still
                        // ends with a newline.
                        try {
                            secondPiece = lineStr[1];
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        latticePrinter.P0(secondPiece + "\n", LatticePrinter.FontFamily.SONG, LatticePrinter.FontSize.LARGE, LatticePrinter.FontStyle.BOLD);

                    }
                }
            }

            // Runs once after the loop, and only if no bean threw.
            latticePrinter.E0(5);
            latticePrinter.a0();
        } catch (Exception e) {
            if (mPrinterCallback != null) {
                mPrinterCallback.onFailure(2, e.getMessage());
            }
        }
    }

    @Override
    public void checkPrinter(PrinterConnectionCallback callback) {
        // With no printer the result arrives asynchronously through the bind listener; otherwise
        // d1's state is mapped and reported synchronously.
        if (latticePrinter == null) {
            bindService(callback);
        } else {
            int printerState = latticePrinter.d1();
            // The state number is passed as the failure code. States outside 0 to 8, or a null
            // callback, report nothing.
            switch (printerState) {
                case 0:
                    if (callback != null) {
                        callback.onConnectionFailure(printerState, "打印机未知错误");
                    }
                    break;
                case 1:
                    if (callback != null) {
                        callback.onConnectionFailure(printerState, "打印机缺纸");
                    }
                    break;
                case 2:
                    if (callback != null) {
                        callback.onConnectionFailure(printerState, "打印机卡纸");
                    }
                    break;
                case 3:
                case 5:
                case 7:
                    // states in which the printer is usable
                    if (callback != null) {
                        callback.onConnectionSuccess(WeiPosPrinter.this);
                    }
                    break;
                case 4:
                    if (callback != null) {
                        callback.onConnectionFailure(printerState, "打印机高温");
                    }
                    break;
                case 6:
                    if (callback != null) {
                        callback.onConnectionFailure(printerState, "连接打印机失败");
                    }
                    break;
                case 8:
                    if (callback != null) {
                        callback.onConnectionFailure(printerState, "打印失败");
                    }
                    break;
            }
        }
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
    public void reportResult(String result) {
        PrinterHelper.reportResult(this, result);
    }

    /**
     * Its 32 dashes match mediumSize, so a separator spans one medium-width line.
     */
    private String getSeparatorLine() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append("-");
        }
        sb.append("\n");
        return sb.toString();
    }


    /**
     * Wraps the text in a Bundle under "msg", the key handleMessage reads back.
     */
    private void sendMessage(int what, String msg) {
        Message m = mHandler.obtainMessage();
        m.what = what;
        Bundle b = new Bundle();
        b.putString("msg", msg);
        m.setData(b);
        mHandler.sendMessage(m);
    }

    @Override
    public void printText(String content) {

    }

    @Override
    public void printText(String content, LocationType type) {

    }

    @Override
    public void printText(String content, LocationType type, boolean isBlod) {

    }

    @Override
    public void printText(String content, LocationType type, boolean isBlod, int textSize) {

    }

    @Override
    public void printText(List<PrintContent> contents) {

    }

    @Override
    public void printText(List<PrintBean> contents, PrintCallback callback) {
        // Replaces any registered print callback, so later printer events from onEvent also go to
        // this one.
        mPrinterCallback = callback;
        printText(null, contents);
    }

    @Override
    public void printBitmap(Context context, Bitmap layoutBmp) {

    }

    @Override
    public void changePrinter(String printerName) {
        PrinterHelper.changePrinter(this, printerName);
    }

    @Override
    public void registerPrintCallback(PrintCallback callback) {
        mPrinterCallback = callback;
    }

    @Override
    public void unregisterPrintCallback() {
        mPrinterCallback = null;
    }
}
