/*
 * Drives a Bluetooth receipt printer through an Lpk130Driver. Each print request first checks
 * Bluetooth on the caller's thread, then runs on a single-thread executor: it connects to the
 * address in PrinterSettings, checks the printer's status, writes the content, and polls status
 * until printing ends. Outcomes reach the registered PrintCallback through a main-looper Handler
 * that uses message codes 1 (success), 2 (failure) and 3 (printing). Connection changes go to
 * every registered PrinterConnectionCallback on the main thread. initPrinter must run first,
 * because it creates the driver and stores the Context the Bluetooth-state receiver needs;
 * destroyPrinter undoes both.
 */
package com.quarinex.printer.core.lpk130;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gprinter.command.EscCommand;
import com.quarinex.component.util.AppLogger;
import com.quarinex.component.util.QRCodeUtils;
import com.quarinex.printer.base.PrinterStatus;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintBrand;
import com.quarinex.printer.base.model.PrintContent;
import com.quarinex.printer.luanch.PrinterManager2;
import com.quarinex.printer.utils.BitmapUtils;

import lpk130sdk.Lpk130Connection;
import lpk130sdk.Lpk130Driver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import printing.Printer;
import printing.PrintCallback;
import printing.PrinterConnectionCallback;
import printing.PrinterHelper;
import printutils.BarcodeUtils;
import zf.PrinterSettings;

public class LPK130Printer implements Printer {
    /**
     * Non-null only while the receiver is registered; registerBOperationReceiver checks it so the
     * receiver is never registered twice.
     */
    private BroadcastReceiver mBOperationReceiver = null;
    //lpk130驱动
    private Lpk130Driver lpk130;
    /**
     * Holds only one print callback; registerPrintCallback replaces any previous one.
     */
    private PrintCallback printerCallback;
    /**
     * A Vector, so registration on one thread and iteration in nofityConnectionStatus see a
     * synchronized list; registration skips duplicates.
     */
    private Vector<PrinterConnectionCallback> printerConnectionCallback = new Vector<>();
    /**
     * Created lazily and set back to null on shutdown. Its single thread runs connect, print and
     * disconnect jobs one after another, so commands from two requests never mix on the driver.
     */
    private ExecutorService singleExecutorService;
    private Context mContext;
    /**
     * Bound to the main looper, so the PrintCallback always runs on the UI thread, whichever
     * worker thread calls sendMessage.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after unregisterPrintCallback cleared the callback are dropped.
            if (printerCallback == null) {
                return;
            }
            Bundle data = msg.getData();
            String errorMessage = "";
            if (data != null) {
                errorMessage = data.getString("msg");
            }
            // Any other code, such as the 6 that print sends when one item fails, reaches default
            // and is ignored.
            switch (msg.what) {
                case 1:
                    printerCallback.onSuccess();
                    break;
                case 2:
                    // Every failure that goes through the handler reports the same code, -1001,
                    // with the text stored under "msg".
                    printerCallback.onFailure(-1001, errorMessage);
                    break;
                case 3:
                    printerCallback.onPrinting();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initUse(Context context) {
    }

    @Override
    public boolean isInit() {
        return false;
    }

    /**
     * Opens the device only when the driver exists and no matching connection is already up. It
     * always ends by telling listeners the resulting state, even when nothing was attempted.
     */
    private void connect(String address) {
        if (lpk130 != null && !isConnected()) {
            if (TextUtils.isEmpty(address)) {
                sendMessage(2, "蓝牙未配对，请重新进行蓝牙配对。");
                nofityConnectionStatus();
                return;
            }
            int code = lpk130.openDevice(address);
            // A non-zero open code closes the device before failure is reported, so the next
            // attempt starts from a closed state.
            if (code != 0) {
                lpk130.closeDevice();
                reportResult("" + address + "， LPK130.openDevice返回code=" + code);
                sendMessage(2, "");
            }
        }
        nofityConnectionStatus();
    }


    /**
     * Called both from the public methods and from the Bluetooth receiver; after shutdownExecutor
     * it builds a fresh single-thread executor.
     */
    private ExecutorService getExecutorService() {
        if (singleExecutorService == null) {
            singleExecutorService = Executors.newSingleThreadExecutor();
        }
        return singleExecutorService;
    }

    /**
     * shutdownNow interrupts the running job and drops queued ones. For example, a Thread.sleep
     * inside a status loop throws InterruptedException, which ends that job.
     */
    private void shutdownExecutor() {
        if (singleExecutorService != null) {
            singleExecutorService.shutdownNow();
            singleExecutorService = null;
        }
    }

    /**
     * Closes the driver's device, then reports the resulting state to the listeners.
     */
    private void disconnect() {
        if (lpk130 != null) {
            lpk130.closeDevice();
        }
        nofityConnectionStatus();
    }

    @Override
    public void checkPrinterConnection() {
        AppLogger.debug("LPK130Printer checkPrinterConnection");
        if (isConnected()) {
            nofityConnectionStatus();
        } else {
            getExecutorService().execute(() -> connect(PrinterSettings.getBluetoothAddress()));
        }
    }

    /**
     * Reads isConnected once, then delivers either success or failure code 4 to every registered
     * listener on the main thread.
     */
    private void nofityConnectionStatus() {
        if (printerConnectionCallback != null) {
            if (isConnected()) {
                reportResult("蓝牙连接已成功 " + PrinterSettings.getBluetoothAddress());
                Observable.fromIterable(printerConnectionCallback)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(printConnectionCallback -> {
                            printConnectionCallback.onConnectionSuccess(this);
                        });
            } else {
                reportResult("蓝牙连接已断开 " + PrinterSettings.getBluetoothAddress());
                Observable.fromIterable(printerConnectionCallback)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(printConnectionCallback -> {
                            printConnectionCallback.onConnectionFailure(4, "蓝牙连接断开");
                        });
            }
        }
    }

    @Override
    public void changePrinter(String address) {
        getExecutorService().execute(() -> disconnect());
    }

    /**
     * 查看连接状态
     */
    public boolean isConnected() {
        // Reads the Lpk130Connection's static BluetoothSocket by reflection. The result is true
        // only when the socket exists, its remote address equals the configured one, and the
        // socket reports itself connected. A live socket to a different device therefore counts as
        // disconnected, and connect will try to open the configured one. Any reflection error
        // yields false.
        boolean isConnected = false;
        try {
            Field bluetoothSocketField = Lpk130Connection.class.getDeclaredField("");
            bluetoothSocketField.setAccessible(true);
            BluetoothSocket bluetoothSocket = (BluetoothSocket) bluetoothSocketField.get(Lpk130Connection.class);
            final String address = PrinterSettings.getBluetoothAddress();
            String remAddress = "";
            if (bluetoothSocket != null && bluetoothSocket.getRemoteDevice() != null) {
                remAddress = bluetoothSocket.getRemoteDevice().getAddress();
            }
            AppLogger.debug(String.format("PrinterPreferencesUtils.getBluetoothAddress()=%s\n" +
                            "bluetoothSocket.getRemoteDevice().getAddress()=%s",
                    address,
                    remAddress));
            // TextUtils.equals treats two nulls as equal. A null configured address never matches
            // the "" fallback, so a missing socket device always reads as disconnected.
            final boolean sameSession = TextUtils.equals(address, remAddress);
            if (bluetoothSocket != null && sameSession) {
                isConnected = bluetoothSocket.isConnected();
            }
        } catch (Exception e) {
            AppLogger.error("LPK130Printer isConnected error", e);
            isConnected = false;
        }
        AppLogger.debug("LPK130Printer isConnected result=" + isConnected);
        return isConnected;
    }

    @Override
    public void printText(List<PrintContent> list) {
    }

    @Override
    public void lineWarp(int linenum) throws RemoteException {

    }

    @Override
    public void printText(String text, LocationType type) {
        // Defaults to not bold.
        printText(text, type, false);
    }

    @Override
    public void printText(String content, LocationType type, boolean isBold) {
        // Defaults to font size 24.
        printText(content, type, isBold, 24);
    }

    @Override
    public void printText(String content, LocationType type, boolean isBold, int fontSize) {
        // The Bluetooth check runs on the caller's thread before queuing; a failed check is
        // reported there and nothing is queued.
        if (!checkBluetooth()) {
            return;
        }
        getExecutorService().execute(() -> {
            if (lpk130 != null) {
                try {
                    // Reconnects per job; connect does nothing but notify when the link is already
                    // up.
                    connect(PrinterSettings.getBluetoothAddress());
                    if (!isConnected()) {
                        return;
                    }
                    lpk130.resetPrinter();
                    // Alignment is chosen by the enum's name; any other name keeps the alignment
                    // left by resetPrinter.
                    if ("LEFT".equals(type.name())) {
                        lpk130.setAlignment(0);
                    } else if ("CENTER".equals(type.name())) {
                        lpk130.setAlignment(1);
                    } else if ("RIGHT".equals(type.name())) {
                        lpk130.setAlignment(2);
                    }
                    lpk130.setFontStyle((byte) (isBold ? 0 : 1));
                    lpk130.printLine(content);
                    // Feeds ten lines after the text before success is reported.
                    lpk130.feedLines(10);
                    sendMessage(1, "");
                    reportResult("" + content);
                } catch (Exception ex) {
                    reportResult("" + ex.getMessage());
                    StringWriter sw = new StringWriter();
                    ex.printStackTrace(new PrintWriter(sw, true));
                    sendMessage(2, sw.toString());
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Can be called from any thread, because delivery happens on the main looper; the text travels
     * under the "msg" key that handleMessage reads.
     */
    private void sendMessage(int messageWhat, String msg) {
        android.os.Message message = mHandler.obtainMessage();
        message.what = messageWhat;
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    @Override
    public void printText(String content) {
        // Hops to an io thread and prints through PrinterManager2.getPrinter(), not through this
        // instance directly, using left alignment, not bold, size 24; the emitted result is
        // discarded.
        Observable.just(content).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                flatMap((Function<String, ObservableSource<?>>) text -> {
                    PrinterManager2.getPrinter().printText(text, LocationType.LEFT, false, 24);
                    return Observable.just(1);
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(o -> {
                });
    }

    @Override
    public void printText(List<PrintBean> datas, PrintCallback callback) {
        // Delegates to PrinterHelper with this printer as the target.
        PrinterHelper.printText(this, datas, callback);
    }

    @Override
    public void printText(Context context, List<PrintBean> datas) {
        // Main print path. After connecting it waits out a busy printer, stops with a failure on
        // cover open, paper out or error, and otherwise resets, wakes and prints the list.
        if (!checkBluetooth()) {
            return;
        }
        getExecutorService().execute(() -> {
            if (lpk130 != null) {
                try {
                    connect(PrinterSettings.getBluetoothAddress());
                    if (!isConnected()) {
                        return;
                    }
                    PrinterStatus realStatus = readPrinterRealTimeStatus();
                    // Polls once a second, waking the printer each time, until the status is no
                    // longer BUSY. An executor shutdown interrupts the sleep, and the catch below
                    // reports that as a failure.
                    while (realStatus == PrinterStatus.BUSY) {
                        lpk130.wakeUpPrinter();
                        Thread.sleep(1000);
                        realStatus = readPrinterRealTimeStatus();
                    }
                    if (realStatus == PrinterStatus.COVER_OPEN) {
                        lpk130.wakeUpPrinter();
                        disconnect();
                        sendMessage(2, "");
                        return;
                    }
                    // A read timeout gives UNKNOWN_ERROR and FEEDING is not checked here, so both
                    // reach the reset branch and printing goes ahead.
                    if (realStatus == PrinterStatus.PAPER_OUT) {
                        lpk130.wakeUpPrinter();
                        disconnect();
                        sendMessage(2, "");
                        return;
                    } else if (realStatus == PrinterStatus.ERROR) {
                        disconnect();
                        sendMessage(2, "");
                        return;
                    } else {
                        lpk130.resetPrinter();
                    }
                    lpk130.wakeUpPrinter();
                    print(datas);
                } catch (Exception e) {
                    e.printStackTrace();
                    sendMessage(2, e.getMessage());
                }
            }
        });
    }

    /**
     * 打印内容
     */
    private void print(List<PrintBean> datas) {
        // Writes each bean in order, each after a reset and wake, then feeds paper and polls
        // status to decide success or failure.
        if (lpk130 == null) {
            return;
        }
        // Column count for the page width: 25 when PrinterManager2 reports text width 50,
        // otherwise 32. It picks the shorter or longer divider line.
        int size = 32;
        if (PrinterManager2.getTextWidth() == 50) {
            size = 25;
        }
        //打印内容
        if (datas != null) {
            for (PrintBean printBean : datas) {
                try {
                    lpk130.resetPrinter();
                    lpk130.wakeUpPrinter();
                    // Line spacing defaults to 80. For goods lines with spacing enabled it is 45
                    // times the configured factor, truncated by intValue; a factor of 1.5 gives
                    // 67.5, printed as 67.
                    int lineSpace = 80;
                    if (printBean.getLineSpace() == 1 && PrinterManager2.isEnableGoodsLineSpace()) {
                        BigDecimal linespaceBigDecimal = new BigDecimal(45);
                        BigDecimal linespaceBase = new BigDecimal(PrinterManager2.getPrintGoodsLineSpace());
                        lineSpace = linespaceBigDecimal.multiply(linespaceBase).intValue();
                    }
                    lpk130.setLineSpacing(lineSpace);
                    // Line type "1" prints a divider at the current spacing, and "2" prints it
                    // with spacing 0. Any other type prints content.
                    if (TextUtils.equals(printBean.getLineType(), "1")) {
                        if (size == 25) {
                            lpk130.printLine("-------------------------------");
                        } else {
                            lpk130.printLine("-----------------------------------------------");
                        }
                    } else if (TextUtils.equals(printBean.getLineType(), "2")) {
                        lpk130.setLineSpacing(0);
                        if (size == 25) {
                            lpk130.printLine("-------------------------------");
                        } else {
                            lpk130.printLine("-----------------------------------------------");
                        }
                    } else {
                        // Size "2" doubles both width and height; any other value resets scale to
                        // 1×1.
                        if (TextUtils.equals("2", printBean.getSize())) {
                            lpk130.setCharacterScale(2, 2);
                        } else {
                            lpk130.setCharacterScale(1, 1);
                        }
                        // Bold "0" sends style byte 0, and anything else, including null, sends 1.
                        lpk130.setFontStyle((byte) (TextUtils.equals(printBean.getBold(), "0") ? 0 : 1));
                        if ("".equals(printBean.getLocate())) {
                            lpk130.setAlignment(0);
                        } else if ("".equals(printBean.getLocate())) {
                            lpk130.setAlignment(1);
                        } else if ("".equals(printBean.getLocate())) {
                            lpk130.setAlignment(2);
                        }
                        // Only the first present source is printed, in this order: bitmap, image
                        // URL, barcode, then text.
                        if (printBean.getBitmap() != null) {
                            lpk130.writeBytes(BitmapUtils.bitmapToBytes(printBean.getBitmap()));
                        } else if (!TextUtils.isEmpty(printBean.getImgUrl())) {
                            lpk130.printBitmap(BitmapUtils.loadBitmap(printBean.getImgUrl()), 0);
                        } else if (!TextUtils.isEmpty(printBean.getBarcode())) {
                            // Bar type "2" is a one-dimensional barcode. All-digit codes use the
                            // native command at height 80 with the module width from
                            // getPWidthByLength, and other codes print as a rendered bitmap. Any
                            // other bar type prints a QR code at the bean's size, followed by a
                            // newline.
                            if (TextUtils.equals("2", printBean.getBarType())) {
                                if (isAllNum(printBean.getBarcode())) {
                                    lpk130.writeBytes(BarcodeUtils.buildBarcodeCommand("" + printBean.getBarcode(), 80, getPWidthByLength(printBean.getBarcode().length()), 0));
                                } else {
                                    lpk130.printBitmap(BitmapUtils.createBarcodeBitmap(printBean.getBarcode()), 0);
                                }
                            } else {
                                lpk130.printBitmap(QRCodeUtils.createQRCode(printBean.getBarcode(), printBean.getWidthQR(), printBean.getHeightQR()), 0);
                                lpk130.printString("\n");
                            }
                        } else if (!TextUtils.isEmpty(printBean.getContent())) {
                            //打印大字，由给的规则确定
                            String line = printBean.getContent();
                            Pattern pattern = Pattern.compile("");
                            Matcher matcher = pattern.matcher(line);
                            // When the line matches with at least two groups, group 1 prints in
                            // plain style, group 2 bold at double height and width, and the
                            // optional group 3 plain again, ending with CRLF. A line that does not
                            // match prints as-is.
                            if (matcher.matches() && matcher.groupCount() > 1) {
                                String count = matcher.group(1);
                                String price = matcher.group(2);
                                String item = "";
                                if (matcher.groupCount() > 2) {
                                    item = matcher.group(3);
                                }
                                // All flags off builds ESC ! 0, which clears the emphasis left by
                                // the previous segment.
                                lpk130.writeBytes(formatBold(EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF));
                                lpk130.writeBytes(count.getBytes(""));
                                lpk130.writeBytes(formatBold(EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF));
                                lpk130.writeBytes(price.getBytes(""));
                                item += "\r\n";
                                lpk130.writeBytes(formatBold(EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF));
                                lpk130.writeBytes(item.getBytes(""));
                            } else {
                                lpk130.printLine(printBean.getContent());
                            }
                        }
                    }
                    // A blank space value or "0" feeds nothing; otherwise that many lines are fed.
                    if (!TextUtils.isEmpty(printBean.getSpace()) && !TextUtils.equals("0", printBean.getSpace())) {
                        int space = 1;
                        try {
                            space = Integer.valueOf(printBean.getSpace());
                        } catch (NumberFormatException ignored) {
                            // keeps the default of one line
                        }

                        lpk130.feedLines(space);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reportResult("" + e.getMessage());
                    mHandler.sendEmptyMessage(6);
                }
            }
            try {
                // A five-line trailing feed is sent once, after all beans; a failure here is only
                // reported, and polling still follows.
                lpk130.feedLines(5);
            } catch (Exception e) {
                reportResult("走纸并打印出错:" + e.getMessage());
            }
            reportResult("打印命令输入完成:" + new Gson().toJson(datas));
            // For this brand the thread waits 8 seconds before status polling starts.
            if (PrinterManager2.getPrintBrand() == PrintBrand.ZIJIANG) {
                try {
                    Thread.sleep(8000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            looperPrinterStatus(lpk130);
        }
    }


    private int getPWidthByLength(int length) {
        // Module width drops to 1 when the code is longer than the column count (25 or 32).
        // Example: 30 characters gives 1 at width 50 and 2 otherwise.
        int pWidth = 2;
        if (PrinterManager2.getTextWidth() == 50) {
            pWidth = length > 25 ? 1 : 2;
        } else {
            pWidth = length > 32 ? 1 : 2;
        }
        return pWidth;
    }

    private byte[] formatBold(EscCommand.ENABLE isBoldEnable, EscCommand.ENABLE isTallEnable, EscCommand.ENABLE isWideEnable, EscCommand.ENABLE isUnderlineEnable) {
        // Builds the ESC/POS select-print-mode command ESC ! n (27, 33, n) by OR-ing bit 0x08 for
        // emphasis, 0x10 for double height, 0x20 for double width and 0x80 for underline. Bold,
        // tall and wide together give n = 0x38.
        byte value = 0x00;

        if (isBoldEnable == EscCommand.ENABLE.ON) {
            value |= (byte) 0x08;
        }
        if (isTallEnable == EscCommand.ENABLE.ON) {
            value |= (byte) 0x10;
        }
        if (isWideEnable == EscCommand.ENABLE.ON) {
            value |= (byte) 0x20;
        }
        if (isUnderlineEnable == EscCommand.ENABLE.ON) {
            value |= (byte) 0x80;
        }
        byte[] format = {27, 33, value};
        return format;
    }

    private PrinterStatus readPrinterFinishStatus() {
        // Reads one status byte, waiting up to 30 seconds; a failed read maps to UNKNOWN_ERROR.
        byte[] buffer = new byte[1];
        //查询打印机
        lpk130.writeBytes(new byte[]{});
        //读取打印机返回状态
        boolean result = lpk130.readBytes(buffer, 1, 1000 * 30);
        if (!result) {
            return PrinterStatus.UNKNOWN_ERROR;
        }
        PrinterStatus status;
        // Checks run in order, so the low two bits win: 0x05 is NORMAL, 0x04 is PAPER_OUT, and
        // 0x10 matches nothing and becomes UNKNOWN_ERROR.
        if (buffer[0] == 0) {
            status = PrinterStatus.NORMAL;
        } else if ((buffer[0] & 0x3) > 0) {
            status = PrinterStatus.NORMAL;
        } else if ((buffer[0] & 0xc) > 0) {
            status = PrinterStatus.PAPER_OUT;
        } else {
            status = PrinterStatus.UNKNOWN_ERROR;
        }
        AppLogger.info("" + buffer[0] + " -- " + status.getMessage());
        return status;
    }

    /**
     * 查询打印机实时状态
     */
    private PrinterStatus readPrinterRealTimeStatus() {
        // Same query pattern as the finish status, but it waits at most 10 seconds for the byte.
        byte[] buffer = new byte[1];
        //查询打印机
        lpk130.writeBytes(new byte[]{});
        //读取打印机返回状态
        boolean result = lpk130.readBytes(buffer, 1, 1000 * 10);
        if (!result) {
            return PrinterStatus.UNKNOWN_ERROR;
        }
        PrinterStatus status;
        // The exact value 0x16 is tested first because it also has bit 0x4 set; checked later, it
        // would read as COVER_OPEN. The remaining bits are tested in priority order, so 0x24 reads
        // as COVER_OPEN even though 0x20 is set.
        if (buffer[0] == 0x16) {
            status = PrinterStatus.BUSY;
        } else if ((buffer[0] & 0x4) > 0) {
            status = PrinterStatus.COVER_OPEN;
        } else if ((buffer[0] & 0x8) > 0) {
            status = PrinterStatus.FEEDING;
        } else if ((buffer[0] & 0x20) > 0) {
            status = PrinterStatus.PAPER_OUT;
        } else if ((buffer[0] & 0x40) > 0) {
            status = PrinterStatus.ERROR;
        } else {
            status = PrinterStatus.NORMAL;
        }
        AppLogger.info("" + buffer[0] + " -- " + status.getMessage());
        return status;
    }

    //打印机当前的状态
    private void looperPrinterStatus(Lpk130Driver lpk130) {
        // Polls the finish status once a second until it is NORMAL. Once more than 5 seconds have
        // passed without NORMAL, it reports failure. A single read can block up to 30 seconds, so
        // the real wait can run well past 5 seconds.
        PrinterStatus realStatus = readPrinterFinishStatus();
        long startTime = System.currentTimeMillis();
        //判断状态是否打印结束
        while (realStatus != PrinterStatus.NORMAL) {
            long timeOut = System.currentTimeMillis() - startTime;
            if (timeOut > 5000) {
                // When the link has already dropped, it fails without calling disconnect.
                if (!isConnected()) {
                    sendMessage(2, "");
                    return;
                }
                if (realStatus == PrinterStatus.PAPER_OUT) {
                    disconnect();
                    sendMessage(2, "");
                    return;
                }
                disconnect();
                sendMessage(2, "");
                return;
            }
            SystemClock.sleep(1000);
            realStatus = readPrinterFinishStatus();
        }
        // After printing finishes, one real-time read still turns paper out or error into a
        // failure; any other status, including a read timeout, counts as success.
        if (isConnected()) {
            realStatus = readPrinterRealTimeStatus();
            if (realStatus == PrinterStatus.PAPER_OUT) {
                disconnect();
                sendMessage(2, "");
            } else if (realStatus == PrinterStatus.ERROR) {
                disconnect();
                sendMessage(2, "");
            } else {
                sendMessage(1, "");
            }
        } else {
            disconnect();
            sendMessage(2, "");
        }
    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }

    @Override
    public void printFullLine() throws RemoteException {
    }

    @Override
    public void printQRCode(String text, int size, int align) throws RemoteException {

    }


    @Override
    public void printBarCode(String code, int heigth, int width, int align, int textPosition) throws Exception {
    }

    @Override
    public void printBarCode(String code, int barheigth, int lineWidth, int align) throws Exception {

    }

    @Override
    public void registerPrinterConnectionCallback(PrinterConnectionCallback callback) {
        // contains uses equals, so registering the same listener twice leaves one entry.
        if (!printerConnectionCallback.contains(callback)) {
            printerConnectionCallback.add(callback);
        }
    }

    @Override
    public void unregisterPrinterConnectionCallback(PrinterConnectionCallback callback) {
        printerConnectionCallback.remove(callback);
    }

    @Override
    public void registerPrintCallback(PrintCallback callback) {
        // Replaces the single print callback; only the latest registration receives results.
        printerCallback = callback;
    }

    @Override
    public void unregisterPrintCallback() {
        // The worker is stopped first, so no queued job can reconnect after the disconnect below.
        // The callback is cleared last, after disconnect has notified listeners.
        shutdownExecutor();
        disconnect();
        printerCallback = null;
    }

    @Override
    public void reset() {

    }


    @Override
    public void reportResult(String result) {
        // Delegates logging of the text to PrinterHelper.
        PrinterHelper.reportResult(this, result);
    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {
    }

    @Override
    public void cutPager() {
    }

    @Override
    public void printBarCode(String barCode, int strLen, int align) throws Exception {
        // Long codes, over 15 characters at width 50 or over 28 otherwise, use the native command
        // at height 120 when all digits, or a rendered bitmap if not. Shorter codes go through the
        // driver's printBarcode. An empty code returns after reset and wake without any callback
        // message.
        if (!checkBluetooth()) {
            return;
        }
        getExecutorService().execute(() -> {
            if (lpk130 != null) {
                try {
                    connect(PrinterSettings.getBluetoothAddress());
                    if (!isConnected()) {
                        return;
                    }
                    lpk130.resetPrinter();
                    lpk130.wakeUpPrinter();
                    if (TextUtils.isEmpty(barCode)) {

                        return;
                    }
                    if (barcodeOutOfWidth(barCode)) {
                        if (isAllNum(barCode)) {
                            lpk130.writeBytes(BarcodeUtils.buildBarcodeCommand("" + barCode, 120, getPWidthByLength(barCode.length()), 0));
                        } else {
                            lpk130.printBitmap(BitmapUtils.createBarcodeBitmap(barCode), 0);
                        }
                    } else {
                        lpk130.printBarcode(barCode, 1, 80, 0);
                    }
                    lpk130.feedLines(3);
                } catch (Exception ex) {
                    StringWriter sw = new StringWriter();
                    ex.printStackTrace(new PrintWriter(sw, true));
                    sendMessage(2, sw.toString());
                    ex.printStackTrace();
                }

            }
        });
    }

    @Override
    public void printLabel(Bitmap bitmap) {
        // Delegates label printing to PrinterHelper.
        PrinterHelper.printLabel(this, bitmap);
    }

    private boolean isAllNum(String code) {
        // matches() needs the whole string to fit, so "-12" passes and "12a" fails; an empty
        // string fails too.
        boolean res = true;
//如果不是数字返回false
        Pattern pattern = Pattern.compile("^-?[0-9]+");
        Matcher match = pattern.matcher(code);
        if (!match.matches()) {
            return false;
        }
        return res;
    }

    @Override
    public void printQRCode(String code) {
        // Renders a 350×350 QR bitmap on the worker and sends it directly, without the Bluetooth
        // check, connect and status steps the other print methods use.
        getExecutorService().execute(() -> {
            if (lpk130 != null) {
                lpk130.printBitmap(BitmapUtils.createQRCodeBitmap(code, 350, 350), 0);
            }
        });
    }

    private boolean barcodeOutOfWidth(String barCode) {
        // A 20-character code counts as too wide when text width is 50 (limit 15), but not
        // otherwise (limit 28).
        boolean enableCodeSugges = false;
        if (PrinterManager2.getTextWidth() == 50) {
            if (barCode.length() <= 15) {
                enableCodeSugges = false;
            } else {
                enableCodeSugges = true;
            }
        } else {
            if (barCode.length() <= 28) {
                enableCodeSugges = false;
            } else {
                enableCodeSugges = true;
            }
        }
        return enableCodeSugges;
    }

    private boolean checkBluetooth() {
        // With no adapter, the failure is sent straight to the callback on the caller's thread
        // with code -1, not through the handler.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Device does not support Bluetooth
        if (mBluetoothAdapter == null) {
            if (printerCallback != null) {
                printerCallback.onFailure(-1, "设备不支持蓝牙");
            }
            return false;
        }
        // BluetoothAdapter.enable only starts the switch and returns; the method still returns
        // true, and the receiver's STATE_ON branch reconnects once the adapter is on.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            BluetoothAdapter.getDefaultAdapter().enable();
        }
        if (TextUtils.isEmpty(PrinterSettings.getBluetoothAddress())) {
            sendMessage(2, "蓝牙未配对，请重新进行蓝牙配对。");
            return false;
        }
        return true;
    }

    public void registerBOperationReceiver() {
        // Relies on mContext from initPrinter; if it is missing, registerReceiver throws, the
        // catch below logs it, and the field stays set.
        if (mBOperationReceiver != null) {
            return;
        }
        mBOperationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String action = intent.getAction();
                    if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                        // A missing extra defaults to 0, which matches neither branch, so nothing
                        // happens.
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        // Adapter off stops the worker and closes the device; adapter on queues a
                        // reconnect on a fresh worker.
                        if (state == BluetoothAdapter.STATE_OFF) {
                            reportResult("");
                            shutdownExecutor();
                            disconnect();
                        } else if (state == BluetoothAdapter.STATE_ON) {
                            reportResult("");
                            getExecutorService().execute(() -> connect(PrinterSettings.getBluetoothAddress()));
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        try {
            mContext.registerReceiver(mBOperationReceiver, filter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void unregisterBOperationReceiver() {
        if (mBOperationReceiver == null) {
            return;
        }
        try {
            mContext.unregisterReceiver(mBOperationReceiver);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The field is cleared even when unregisterReceiver throws, so a later
            // registerBOperationReceiver can register again.
            mBOperationReceiver = null;
        }
    }

    @Override
    public void initPrinter(Context context) {
        // Repeated calls keep the existing driver, and the receiver guard prevents a second
        // registration.
        this.mContext = context;
        if (lpk130 == null) {
            lpk130 = new Lpk130Driver();
        }
        registerBOperationReceiver();

    }

    @Override
    public void checkPrinter(PrinterConnectionCallback connectionCallback) {
        // Delegates the connection check to PrinterHelper with the given listener.
        PrinterHelper.checkPrinter(this, connectionCallback);
    }

    @Override
    public void destroyPrinter() {
        // Stops the worker, closes the device, removes the receiver, then drops the driver;
        // afterwards the print jobs skip their work until initPrinter runs again.
        shutdownExecutor();
        disconnect();
        unregisterBOperationReceiver();
        lpk130 = null;
    }

}
