/*
 * Drives a printer service that is reached by binding through f_2 and is used through an i_2
 * reference. InnerPrinterCallback stores that reference and the isConnected flag when a bind
 * succeeds, and every print method reads them. initPrinter must run first, because it stores the
 * Context used by each later bind. Print methods send a fixed order of calls to the service.
 * Results go back one of two ways: through sendMessage and mHandler to the registered
 * PrintCallback on the main looper, or, in printText(List, PrintCallback), straight to the
 * callback passed in.
 */
package com.quarinex.printer.core.sunmiv2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;
import com.quarinex.printer.luanch.PrinterManager2;
import com.quarinex.printer.utils.BitmapUtils;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.e_2;
import com.sunmi.peripheral.printer.f_2;
import com.sunmi.peripheral.printer.g_2;
import com.sunmi.peripheral.printer.i_2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import printing.Printer;
import printing.PrintCallback;
import printing.PrinterConnectionCallback;
import printing.PrinterHelper;

import printutils.BarcodeUtils;
import printutils.FontSizeUtils;

public class SunmiV2Printer implements Printer {

    /**
     * Set only in InnerPrinterCallback.a and set to null by destroyPrinter and by the failure
     * paths of printText(Context, List). Most print methods use it without a null check, so a null
     * here becomes a NullPointerException or a failure message.
     */
    private i_2 mSunmiPrinterService;
    /**
     * Read when mHandler handles a message, not when the message is sent, so a callback
     * unregistered in between gets nothing.
     */
    private PrintCallback mPrinterCallback;
    /**
     * Not cleared by destroyPrinter, so the connection checks also test mSunmiPrinterService for
     * null and rebind after a destroy.
     */
    private boolean isConnected = false;
    /**
     * Stored only by initPrinter; bindService and destroyPrinter pass whatever is stored here, so
     * a bind before initPrinter passes null.
     */
    private Context mContext;
    /**
     * One instance is reused for every bind and unbind, so the f_2 calls in bindService and
     * destroyPrinter get the same object; only its listener is swapped.
     */
    private InnerPrinterCallback mInnerPrinterCallback;

    @Override
    public void checkPrinter(PrinterConnectionCallback callback) {
        // May be created here before initPrinter runs; initPrinter then sees a non-null instance
        // and skips its own bind.
        if (mInnerPrinterCallback == null) {
            mInnerPrinterCallback = new InnerPrinterCallback();
        }
        // The new listener replaces the old one even when the method returns early below, so later
        // disconnect events reach this caller.
        mInnerPrinterCallback.setCallback(callback);
        // Both checks are needed: after b() the service reference is kept but isConnected is
        // false, and after destroyPrinter the flag stays true but the reference is null.
        if (isConnected && mSunmiPrinterService != null) {
            callback.onConnectionSuccess(this);
            return;
        }
        bindService(callback);
    }

    @Override
    public void destroyPrinter() {
        try {
            // Exceptions are only printed, so on failure the reference may stay set and
            // isConnected is left unchanged.
            f_2.getInstance().c(mContext, mInnerPrinterCallback);
            mSunmiPrinterService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binding does not wait; success arrives later in InnerPrinterCallback.a, so callers cannot
     * use the service right after this returns.
     */
    private void bindService(PrinterConnectionCallback callback) {
        try {
            f_2.getInstance().a(mContext, mInnerPrinterCallback);
        } catch (InnerPrinterException e) {
            // Failure code 2 goes to the explicit listener when one is given; otherwise it goes
            // through mHandler and reaches mPrinterCallback as onFailure(-1001, message).
            if (callback != null) {
                callback.onConnectionFailure(2, e.getMessage());
            } else {
                sendMessage(2, e.getMessage());
            }
        }
    }

    @Override
    public void changePrinter(String printerName) {
        PrinterHelper.changePrinter(this, printerName);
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
    public void checkPrinterConnection() {
        PrinterHelper.checkPrinterConnection(this);
    }

    /**
     * Receives the bind events for the outer instance and writes the outer fields directly, so
     * connection state is shared with every print method.
     */
    public class InnerPrinterCallback extends e_2 {

        private PrinterConnectionCallback callback;

        @Override
        public void a(i_2 printerService) {//打印机服务连接成功
            // The flag is set before the listener is told, so a listener that prints at once
            // passes the connection checks.
            isConnected = true;
            mSunmiPrinterService = printerService;
            if (callback != null) {
                callback.onConnectionSuccess(SunmiV2Printer.this);
            }
        }

        @Override
        public void b() {//打印机服务断开
            // The service reference is kept here; the connection checks rebind because the flag is
            // now false.
            isConnected = false;
            if (callback != null) {
                callback.onConnectionFailure(4, "打印机服务已断开");
            }
        }

        public void setCallback(PrinterConnectionCallback callback) {
            this.callback = callback;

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
    public void reportResult(String msg) {
        PrinterHelper.reportResult(this, msg);
    }

    @Override
    public void initPrinter(Context context) {
        // Only the first call binds; later calls just replace the context, and a context stored
        // after the bind is used only by later binds and unbinds.
        mContext = context;
        if (mInnerPrinterCallback == null) {
            mInnerPrinterCallback = new InnerPrinterCallback();
            bindService(null);
        }
    }

    @Override
    public void initUse(Context context) {

    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {
        // Null or recycled bitmaps return silently, and no callback or message is sent.
        if (null == bitmap) {
            return;
        }
        if (bitmap.isRecycled()) {
            return;
        }
        // This only starts a bind, so when not connected the reference is still null and the
        // NullPointerException branch below reports failure.
        checkPrintStatus();
        try {
            mSunmiPrinterService.j3(null);
            // Each result method just logs through reportResult; for example t2(3, "x") logs
            // "code=3,msg=x". No PrintCallback is told the outcome.
            mSunmiPrinterService.v3(bitmap, new g_2() {
                @Override
                public void S(boolean isSuccess) throws RemoteException {
                    reportResult("isSuccess=" + isSuccess);
                }

                @Override
                public void Z2(String result) throws RemoteException {
                    reportResult("result=" + result);
                }

                @Override
                public void t2(int error, String errorMsg) throws RemoteException {
                    reportResult(String.format("code=%d,msg=%s", error, errorMsg));
                }

                @Override
                public void e2(int row, String tradeNo) throws RemoteException {
                    reportResult(String.format("code=%d,msg=%s", row, tradeNo));
                }
            });
            mSunmiPrinterService.B2(3, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            // A missing service is reported as what=2, which mHandler turns into onFailure(-1001,
            // "").
            sendMessage(2, "");
        }
    }


    @Override
    public void printText(String data, LocationType alignLocation, boolean isEmphasis, int textSize) {

        // This does not wait for the bind, so a first call on a fresh instance can reach the catch
        // below with a null service.
        checkPrintStatus();

        // All service calls run on an io thread, so this method returns before printing starts.
        // The stream always emits the input string, and the subscriber ignores it.
        Observable.just(data)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(final String s) throws Exception {

                        try {
                            mSunmiPrinterService.N2(textSize, null);
                            mSunmiPrinterService.H1(isEmphasis ? new byte[]{} : new byte[]{}, null);//设置加粗

                            // Any other LocationType, including null, skips this call, so the
                            // alignment set by an earlier call stays in effect.
                            if (alignLocation == LocationType.LEFT) { //左对齐
                                mSunmiPrinterService.F1(0, null);
                            } else if (alignLocation == LocationType.CENTER) {
                                mSunmiPrinterService.F1(1, null);
                            } else if (alignLocation == LocationType.RIGHT) {
                                mSunmiPrinterService.F1(2, null);
                            }
                            // A newline is added after the text, so "abc" is sent as "abc\n".
                            mSunmiPrinterService.w3(s + "\n", new g_2() {
                                @Override
                                public void S(boolean isSuccess) throws RemoteException {
                                    // Outcomes are posted only while a PrintCallback is
                                    // registered: true becomes what=1 (onSuccess), false becomes
                                    // what=2. reportResult runs in both cases.
                                    if (mPrinterCallback != null) {
                                        if (isSuccess) {
                                            sendMessage(1, "");
                                        } else {
                                            sendMessage(2, "");
                                        }
                                    }
                                    reportResult("isSuccess=" + isSuccess);
                                }

                                @Override
                                public void Z2(String result) throws RemoteException {
                                    if (mPrinterCallback != null) {
                                        sendMessage(2, result);
                                    }
                                    reportResult("result=" + result);
                                }

                                @Override
                                public void t2(int error, String errorMsg) throws RemoteException {
                                    if (mPrinterCallback != null) {
                                        sendMessage(2, errorMsg);
                                    }
                                    reportResult(String.format("code=%d,msg=%s", error, errorMsg));
                                }

                                @Override
                                public void e2(int row, String tradeNo) throws RemoteException {
                                    reportResult(String.format("code=%d,msg=%s", row, tradeNo));
                                }
                            });
                        } catch (RemoteException | NullPointerException e) {
                            // The exception message, which may be null, goes to mHandler as
                            // onFailure(-1001, message). The string is still emitted afterwards.
                            sendMessage(2, e.getMessage());
                        }
                        return Observable.just(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                });
    }

    @Override
    public void printText(List<PrintContent> printData) {

    }

    private void checkPrintStatus() {

        // Not connected means the flag is false or the reference is null. The bind it starts is
        // asynchronous, so callers must still handle a null service.
        if (!isConnected || mSunmiPrinterService == null) {
            bindService(null);
        }
    }

    @Override
    public void printText(Context context, List<PrintBean> printBeanList) {

        // A null list returns without a message; an empty list still runs the calls before and
        // after the loop.
        if (printBeanList == null) {
            return;
        }

        checkPrintStatus();

        try {
            mSunmiPrinterService.K1(true);

            for (PrintBean printBean : printBeanList) {

                mSunmiPrinterService.j3(null);
                // Line types "1" and "2" set size 30 and skip the alignment, image, barcode and
                // content handling, but the space handling below still runs.
                if (TextUtils.equals(printBean.getLineType(), "1")) {
                    mSunmiPrinterService.N2(30, null);
                    mSunmiPrinterService.w3("", null);
                } else if (TextUtils.equals(printBean.getLineType(), "2")) {
                    mSunmiPrinterService.N2(30, null);
                    mSunmiPrinterService.w3("", null);
                } else {
                    // The font size from FontSizeUtils is also passed to printData, which doubles
                    // it for the middle field.
                    float size = FontSizeUtils.getFontSize(printBean.getSize());
                    mSunmiPrinterService.N2(size, null);
                    mSunmiPrinterService.H1(TextUtils.equals(printBean.getBold(), "0") ? new byte[]{} : new byte[]{}, null);//设置加粗
                    String locate = printBean.getLocate();
                    if (locate.equals("")) {
                        mSunmiPrinterService.F1(0, null);
                    } else if (locate.equals("")) {
                        mSunmiPrinterService.F1(1, null);
                    } else if (locate.equals("")) {
                        mSunmiPrinterService.F1(2, null);
                    }

                    // Only one kind of content is printed per bean, in this order: bitmap, image
                    // URL, barcode, then text. A bean with both a bitmap and text prints only the
                    // bitmap.
                    if (printBean.getBitmap() != null) {
                        mSunmiPrinterService.H1(BitmapUtils.getBitmapCommand(printBean.getBitmap()), null);
                    } else if (!TextUtils.isEmpty(printBean.getImgUrl())) {
                        Bitmap bitmap = BitmapUtils.getBitmapFromUrl(printBean.getImgUrl());
                        mSunmiPrinterService.v3(bitmap, null);
                    } else if (!TextUtils.isEmpty(printBean.getBarcode())) {
                        if (TextUtils.equals("2", printBean.getBarType())) {
                            // The width is clamped to 2..6 and the height to 1..255, so width 10
                            // becomes 6 and height 0 becomes 1 before building the command bytes.
                            int width = Math.min(6, Math.max(2, printBean.getWidthBarCode()));
                            int height = Math.min(255, Math.max(1, printBean.getHeightBarCode()));
                            mSunmiPrinterService.H1(BarcodeUtils.getBarcodeCommand(printBean.getBarcode() + "", height, width, 0), null);
                            mSunmiPrinterService.B2(1, null);
                        } else {
                            mSunmiPrinterService.e3(printBean.getBarcode(), 6, 3, null);
                        }
                    } else {
                        if (!TextUtils.isEmpty(printBean.getContent())) {
                            printData(printBean, size);
                        }
                    }
                }

                // A space of "0" or empty is skipped; otherwise Integer.valueOf parses it, so "2"
                // passes 2 to B2. Text that is not a number throws NumberFormatException, which
                // neither catch below handles.
                if (!TextUtils.isEmpty(printBean.getSpace())) {
                    if ((!TextUtils.equals("0", printBean.getSpace()))) {
                        mSunmiPrinterService.B2(Integer.valueOf(printBean.getSpace()), null);
                    }
                }
            }


            mSunmiPrinterService.B2(3, null);


            // Only e2 changes state. Code 0 posts what=1 (onSuccess). Any other code drops the
            // reference, unbinds and posts what=2 with the message, so the next print must rebind.
            mSunmiPrinterService.L2(new g_2() {
                @Override
                public void S(boolean isSuccess) throws RemoteException {
                    reportResult("isSuccess=" + isSuccess);
                }

                @Override
                public void Z2(String result) throws RemoteException {
                    reportResult("result=" + result);
                }

                @Override
                public void e2(int code, String s) throws RemoteException {
                    if (code == 0) {
                        sendMessage(1, "");
                    } else {
                        mSunmiPrinterService = null;
                        destroyPrinter();
                        sendMessage(2, s);
                    }
                    reportResult(String.format("onPrintResult code=%d,msg=%s", code, s));
                }

                @Override
                public void t2(int code, String msg) throws RemoteException {
                    reportResult(String.format("onRaiseException code=%d,msg=%s", code, msg));
                }
            });
            mSunmiPrinterService.C1(true);
        } catch (RemoteException e) {

            // C1(false) is tried only while the reference is still set, and its own
            // RemoteException is only printed.
            if (mSunmiPrinterService != null) {
                try {
                    mSunmiPrinterService.C1(false);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
            }
            mSunmiPrinterService = null;
            // The failure message is sent only if a PrintCallback is registered now; mHandler
            // checks again when it runs.
            if (mPrinterCallback != null) {
                sendMessage(2, "");
            }
        } catch (NullPointerException e) {
            // Covers a service that was never bound: the reference is reset and what=2 becomes
            // onFailure(-1001, "").
            mSunmiPrinterService = null;
            sendMessage(2, "");
        }
    }

    /**
     * Callers pass the font size already set for the bean, so the text size can be restored after
     * the middle field.
     */
    private void printData(PrintBean printBean, float size) throws RemoteException {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(printBean.getContent());
        // A match needs at least two groups. Group 1 is sent at the base size and group 2 at
        // double size. Group 3 is used only if the pattern has more than two groups; otherwise the
        // tail is just a newline.
        if (m.matches() && m.groupCount() > 1) {
            String itemName = m.group(1);
            String num = m.group(2);
            String price = m.groupCount() > 2 ? m.group(3) : "";
            mSunmiPrinterService.w3(itemName, null);
            // With size 24, the second field prints at 48 and the tail and any later text go back
            // to 24.
            mSunmiPrinterService.N2(size * 2, null);
            mSunmiPrinterService.H1(new byte[]{}, null);
            mSunmiPrinterService.w3(num, null);
            // Only the tail ends in a newline, so all three fields share one printed line.
            final String tail = price + "\n";
            mSunmiPrinterService.H1(TextUtils.equals(printBean.getBold(), "0") ? new byte[]{} : new byte[]{}, null);
            mSunmiPrinterService.N2(size, null);
            mSunmiPrinterService.w3(tail, null);
            mSunmiPrinterService.N2(size, null);

        } else {
            // Content that does not match is printed whole with one newline added.
            mSunmiPrinterService.w3(printBean.getContent() + "\n", null);
        }
    }

    @Override
    public void printText(List<PrintBean> printBeanList, PrintCallback callback) {

        // Unlike the Context overload, there is no null check and no bind attempt. A null list, a
        // null service or a bad space value is caught by the catch below and sent to onFailure(2,
        // message).
        try {
            mSunmiPrinterService.K1(true);
            for (PrintBean printBean : printBeanList) {
                mSunmiPrinterService.j3(null);
                if (TextUtils.equals(printBean.getLineType(), "1")) {
                    mSunmiPrinterService.N2(30, null);
                    mSunmiPrinterService.w3("", null);
                } else if (TextUtils.equals(printBean.getLineType(), "2")) {
                    mSunmiPrinterService.N2(30, null);
                    mSunmiPrinterService.w3("", null);
                } else {
                    float size = FontSizeUtils.getFontSize(printBean.getSize());
                    mSunmiPrinterService.N2(size, null);
                    mSunmiPrinterService.H1(TextUtils.equals(printBean.getBold(), "0") ? new byte[]{} : new byte[]{}, null);//设置加粗
                    String locate = printBean.getLocate();
                    if (locate.equals("")) {
                        mSunmiPrinterService.F1(0, null);
                    } else if (locate.equals("")) {
                        mSunmiPrinterService.F1(1, null);
                    } else if (locate.equals("")) {
                        mSunmiPrinterService.F1(2, null);
                    }

                    // This overload has no bitmap branch. The order is image URL, then barcode,
                    // then text.
                    if (!TextUtils.isEmpty(printBean.getImgUrl())) {
                        mSunmiPrinterService.v3(BitmapUtils.getBitmapFromUrl(printBean.getImgUrl()), null);
                    } else if (!TextUtils.isEmpty(printBean.getBarcode())) {
                        if (TextUtils.equals("2", printBean.getBarType())) {
                            // Fixed barcode settings, height 120 and width 2, are used here
                            // instead of the bean's width and height.
                            mSunmiPrinterService.H1(BarcodeUtils.getBarcodeCommand(printBean.getBarcode() + "", 120, 2, 0), null);
                            mSunmiPrinterService.B2(1, null);
                        } else {
                            mSunmiPrinterService.e3(printBean.getBarcode(), 6, 3, null);
                        }
                    } else {
                        if (!TextUtils.isEmpty(printBean.getContent())) {
                            printData(printBean, size);
                        }
                    }
                }

                if (!TextUtils.isEmpty(printBean.getSpace())) {
                    if ((!TextUtils.equals("0", printBean.getSpace()))) {
                        mSunmiPrinterService.B2(Integer.valueOf(printBean.getSpace()), null);
                    }
                }
            }


            mSunmiPrinterService.B2(3, null);

            // Unlike the Context overload, results go straight to the given callback rather than
            // through mHandler, so they are not moved to the main looper, and the reference is not
            // cleared on failure.
            mSunmiPrinterService.L2(new g_2() {
                @Override
                public void S(boolean isSuccess) throws RemoteException {
                    // Only a false result is reported; a true result produces neither a callback
                    // nor a log line.
                    if (callback != null && !isSuccess) {//true:无错误，false：有错误。
                        callback.onCommandFailure(-1, "打印指令有错误");
                        reportResult("isSuccess=" + isSuccess);
                    }
                }

                @Override
                public void Z2(String result) throws RemoteException {
                    reportResult("result=" + result);
                }

                @Override
                public void e2(int code, String s) throws RemoteException {
                    // The log line is written before the null check, so results are logged even
                    // without a callback.
                    reportResult(String.format("code=%d,msg=%s", code, s));
                    if (callback == null) {
                        return;
                    }
                    if (code == 0) {//status==0没报错
                        callback.onSuccess();
                    } else {
                        // For code 5 and message "x", the failure text is "errorCode:5 message:x#"
                        // followed by the printerState text from updatePrinterState.
                        String printerState = updatePrinterState(mSunmiPrinterService);
                        callback.onFailure(2, "errorCode:" + code + " message:" + s + "#" + printerState);
                    }
                }

                @Override
                public void t2(int code, String msg) throws RemoteException {
                    if (callback == null) {
                        return;
                    }
                    callback.onCommandFailure(code, msg);
                    reportResult(String.format("code=%d,msg=%s", code, msg));
                }
            });
            mSunmiPrinterService.C1(true);

        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(2, e.getMessage());
            }
        }
    }

    /**
     * The parameter shadows the field. For a null argument the result is empty, not an error.
     */
    private String updatePrinterState(i_2 mSunmiPrinterService) throws RemoteException {
        String result = "";
        if (mSunmiPrinterService == null) {
            return result;
        }

        // The state is read from the service each time this runs, not cached.
        int printerState = mSunmiPrinterService.p1();
        String state = "";
        switch (printerState) {
            case 1:
                state = "";
                break;
            case 2:
                state = "";
                break;
            case 3:
                state = "";
                break;
            case 4:
                state = "";
                break;
            case 5:
                state = "";
                break;
            case 6:
                state = "";
                break;
            case 7:
                state = "";
                break;
            case 8:
                state = "";
                break;
            case 9:
                state = "";
                break;
        }
        // Numbers outside 1..9 keep the empty state text, so 12 gives "printerState:12 result:".
        result = "printerState:" + printerState + " result:" + state;
        return result;
    }

    @Override
    public boolean isInit() {
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public void lineWarp(int lines) throws RemoteException {
        // This and the single-call printers below use the field without a null check or bind
        // attempt, so an unbound printer throws NullPointerException to the caller.
        mSunmiPrinterService.B2(lines, null);
    }

    @Override
    public void printFullLine() throws RemoteException {
        mSunmiPrinterService.w3("", null);
    }

    @Override
    public void printImaginaryLine() throws RemoteException {
        mSunmiPrinterService.w3("", null);
    }

    @Override
    public void printQRCode(String data, int moudle_size, int error_level) throws RemoteException {
        // moudle_size and error_level are not forwarded; the fixed values 4 and 3 are always
        // passed.
        mSunmiPrinterService.e3(data, 4, 3, null);
    }

    @Override
    public void printBarCode(String data, int size, int height) throws Exception {
        // The width defaults to 8 and then, through the next overload, the text position defaults
        // to 0.
        printBarCode(data, size, height, 8);
    }

    @Override
    public void printBarCode(String data, int size, int height, int width) throws Exception {
        printBarCode(data, size, height, width, 0);
    }

    @Override
    public void printBarCode(String data, int size, int height, int width, int textposition) throws Exception {
        // The argument order differs from this method's parameters: data, width, height, size,
        // text position.
        mSunmiPrinterService.r2(data, width, height, size, textposition, null);
    }

    @Override
    public void printText(String data, LocationType locationType) {
        // This chains to the four-argument printText with false and 30, which runs asynchronously
        // on an io thread.
        printText(data, locationType, false);
    }

    @Override
    public void printText(String data, LocationType locationType, boolean isEmphasis) {
        // The isEmphasis argument is not forwarded: false and size 30 are passed every time.
        printText(data, locationType, false, 30);
    }

    @Override
    public void printText(String data) {
        // Goes through the printer returned by PrinterManager2 rather than this instance, with
        // left alignment, no emphasis and size 20.
        PrinterManager2.getPrinter().printText(data, LocationType.LEFT, false, 20);
    }

    @Override
    public void cutPager() {

    }

    @Override
    public void printQRCode(String code) throws RemoteException {
        mSunmiPrinterService.e3(code, 4, 3, null);
    }

    @Override
    public void printLabel(Bitmap bitmap) {
        // The service is used only if it is already bound; a call made while the bind is still
        // pending prints nothing and reports nothing.
        checkPrintStatus();
        if (mSunmiPrinterService != null) {
            try {
                // Passed to B2 between the bitmap and the closing B3 call; RemoteExceptions in
                // this sequence are only printed.
                int beginTime = 1;
                mSunmiPrinterService.M1();
                mSunmiPrinterService.v3(bitmap, null);
                mSunmiPrinterService.B2(beginTime, null);
                mSunmiPrinterService.B3();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every call makes a new Message that carries the text under the key "msg", so mHandler can
     * read it back. A null msg is stored as null.
     */
    private void sendMessage(int what, String msg) {
        Message message = mHandler.obtainMessage();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    /**
     * Created with the main looper, so callbacks sent through sendMessage run on the main thread
     * whatever thread posted them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive while no PrintCallback is registered are dropped, not queued.
            if (mPrinterCallback == null) {
                return;
            }
            Bundle data = msg.getData();
            String result = "";
            if (data != null) {
                result = data.getString("msg");
            }
            // what=1 calls onSuccess, 2 calls onFailure(-1001, text), 3 calls onPrinting and 4
            // calls onFailure(-1000, text). Other values are ignored.
            switch (msg.what) {
                case 1:
                    mPrinterCallback.onSuccess();
                    break;
                case 2:
                    mPrinterCallback.onFailure(-1001, result);
                    break;
                case 3:
                    mPrinterCallback.onPrinting();
                    break;
                case 4:
                    mPrinterCallback.onFailure(-1000, result);
                    break;
            }
        }
    };
}
