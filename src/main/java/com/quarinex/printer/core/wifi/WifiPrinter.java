/*
 * Turns receipt content into one ESC/POS byte buffer per job and sends it over a fresh TCP
 * connection to the address from WifiPrintConfig. Each print method builds its bytes with the
 * static helpers and hands them to send; for PrintBean lists, rendering is deferred to the worker.
 * send checks the address, then on a single worker thread connects, writes and closes, posting
 * onPrinting and then onSuccess or onFailure to the main thread. Because the worker is
 * single-threaded, jobs leave in the order they were sent. The callback that hears a result is the
 * one registered at delivery time, not at submission.
 */
package com.quarinex.printer.core.wifi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;
import com.quarinex.printer.luanch.PrinterManager2;
import com.quarinex.printer.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.printer.bluetooth.EscPosCommands;
import printing.PrintCallback;
import printing.Printer;
import printing.PrinterConnectionCallback;
import printing.PrinterHelper;
import printutils.BarcodeUtils;
import wifiprinter.WifiPrintConfig;

/**
 * Network receipt printer: renders the print lines to ESC/POS (GBK text) and sends them over TCP
 * to the IP and port set in the settings (raw port, 9100 on most printers). The result goes to
 * the registered print callback on the main thread.
 */
public class WifiPrinter implements Printer {

    /**
     * String.getBytes with this charset replaces characters GBK cannot map instead of throwing.
     */
    private static final Charset GBK = Charset.forName("GBK");
    /**
     * Connect timeout in milliseconds; no timeout is set on the write itself.
     */
    private static final int CONNECT_TIMEOUT = 5000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because runnables posted from the worker read it while the main thread may register
     * or unregister.
     */
    private volatile PrintCallback printCallback;
    /**
     * Created lazily by executor() and dropped by destroyPrinter, both under this object's lock.
     */
    private ExecutorService executor;
    private Context context;

    @Override
    public void initPrinter(Context context) {
        this.context = context;
    }

    @Override
    public void initUse(Context context) {
        this.context = context;
    }

    @Override
    public boolean isInit() {
        // True once either init method has supplied a context; no socket is kept open between
        // jobs.
        return context != null;
    }

    @Override
    public void reset() {
    }

    @Override
    public synchronized void destroyPrinter() {
        if (executor != null) {
            // shutdownNow interrupts a job in progress and discards queued ones; the next send
            // creates a fresh executor.
            executor.shutdownNow();
            executor = null;
        }
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    @Override
    public void changePrinter(String printerName) {
        PrinterHelper.changePrinter(this, printerName);
    }

    /**
     * Ready when an address is set; the connection itself is opened for each job.
     */
    @Override
    public void checkPrinter(PrinterConnectionCallback callback) {
        if (callback == null) {
            return;
        }
        // Only checks that an address is configured and makes no connection, so an unreachable
        // printer still reports success here. Code 4 signals a missing address.
        if (TextUtils.isEmpty(WifiPrintConfig.getIp()) || parsePort() <= 0) {
            callback.onConnectionFailure(4, "未设置WiFi打印机地址");
        } else {
            callback.onConnectionSuccess(this);
        }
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
        this.printCallback = callback;
    }

    @Override
    public void unregisterPrintCallback() {
        this.printCallback = null;
    }

    @Override
    public void reportResult(String result) {
        PrinterHelper.reportResult(this, result);
    }

    @Override
    public void printText(String content) {
        // These overloads fill in left alignment, normal weight and size 24, then print a single
        // PrintContent.
        printText(content, LocationType.LEFT, false, 24);
    }

    @Override
    public void printText(String content, LocationType locate) {
        printText(content, locate, false, 24);
    }

    @Override
    public void printText(String content, LocationType locate, boolean bold) {
        printText(content, locate, bold, 24);
    }

    @Override
    public void printText(String content, LocationType locate, boolean bold, int textSize) {
        List<PrintContent> contents = new ArrayList<>();
        contents.add(new PrintContent(content, locate, bold, textSize));
        // Each call is a whole job: initialised, fed, cut and sent on its own connection.
        printText(contents);
    }

    @Override
    public void printText(List<PrintContent> contents) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EscPosCommands.setInitialize(out);
        // A null list still sends an empty ticket that is initialised, fed and cut.
        if (contents != null) {
            for (PrintContent content : contents) {
                EscPosCommands.setJustification(out, justification(content.getLocate()));
                // Sizes above 24 print enlarged; e.g. 24 is normal and 32 is double height and
                // width.
                writeMode(out, content.isBold(), content.getTextSize() > 24);
                writeText(out, content.getContent());
                EscPosCommands.feedLines(out, 1);
            }
        }
        finish(out);
        send(out.toByteArray());
    }

    @Override
    public void printText(Context context, List<PrintBean> printBeans) {
        if (printBeans == null || printBeans.isEmpty()) {
            // Empty input fails with code -1002 without touching the network. The failure is still
            // posted, so it arrives later on the main thread.
            deliverFailure(-1002, "没有可打印的内容");
            return;
        }
        // Passes the beans rather than bytes, so render and its picture downloads run on the
        // worker thread.
        send(printBeans, PrinterManager2.getTextWidth(), null);
    }

    @Override
    public void printText(List<PrintBean> printBeans, PrintCallback callback) {
        PrinterHelper.printText(this, printBeans, callback);
    }

    /**
     * The ESC/POS bytes of a ticket: each line sets alignment and print mode (ESC ! n: bold
     * 0x08, double height 0x10, double width 0x20), then its text, barcode (GS k), QR code or
     * picture (GS v 0); separators fill the line with dashes (32 columns on 50/58 mm paper,
     * 48 on 80 mm); the ticket ends with a feed and a cut (GS V 1).
     */
    public static byte[] render(List<PrintBean> printBeans, int paperWidth) {
        // Any width below 80, not only 50 or 58, gets 32 columns.
        int columns = paperWidth >= 80 ? 48 : 32;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EscPosCommands.setInitialize(out);
        for (PrintBean bean : printBeans) {
            // Initialising again before every bean stops bold, size and alignment from carrying
            // into the next line.
            EscPosCommands.setInitialize(out);
            // Line types "1" and "2" print the same full-width dashed rule. The bean's pictures,
            // text and alignment are skipped, but its space value is still applied.
            if (TextUtils.equals(bean.getLineType(), "1") || TextUtils.equals(bean.getLineType(), "2")) {
                StringBuilder line = new StringBuilder();
                for (int i = 0; i < columns; i++) {
                    line.append('-');
                }
                writeText(out, line.toString());
                EscPosCommands.feedLines(out, 1);
            } else {
                EscPosCommands.setJustification(out, justification(bean.getLocate()));
                // Only the first source present is printed, in the order bitmap, image URL,
                // barcode, text.
                if (bean.getBitmap() != null) {
                    writeBytes(out, BitmapUtils.bitmapToBytes(bean.getBitmap()));
                } else if (!TextUtils.isEmpty(bean.getImgUrl())) {
                    Bitmap bitmap = BitmapUtils.getBitmapFromUrl(bean.getImgUrl());
                    // A failed download prints nothing for this bean and adds no feed.
                    if (bitmap != null) {
                        writeBytes(out, BitmapUtils.bitmapToBytes(bitmap));
                    }
                } else if (!TextUtils.isEmpty(bean.getBarcode())) {
                    // barType "2" prints a native barcode; any other value, null included, renders
                    // the value as a QR code picture.
                    if (TextUtils.equals("2", bean.getBarType())) {
                        writeBytes(out, BarcodeUtils.buildBarcodeCommand(bean.getBarcode(), bean.getHeightBarCode(), bean.getWidthBarCode(), 2));
                    } else {
                        Bitmap qr = BitmapUtils.createQRCode(bean.getBarcode(), bean.getWidthQR(), bean.getHeightQR());
                        writeBytes(out, BitmapUtils.bitmapToBytes(qr));
                    }
                    EscPosCommands.feedLines(out, 1);
                } else if (!TextUtils.isEmpty(bean.getContent())) {
                    // Size "2" means double height and width; any other value prints at normal
                    // size.
                    boolean large = TextUtils.equals("2", bean.getSize());
                    // The line prints bold unless its bold value is exactly "0".
                    writeMode(out, !TextUtils.equals("0", bean.getBold()), large);
                    writeText(out, bean.getContent());
                    EscPosCommands.feedLines(out, 1);
                }
            }
            // Adds that many feed lines after the bean, e.g. "3" feeds three. "0" or an empty
            // value adds none, and a non-numeric value feeds one.
            if (!TextUtils.isEmpty(bean.getSpace()) && !TextUtils.equals("0", bean.getSpace())) {
                try {
                    EscPosCommands.feedLines(out, Integer.parseInt(bean.getSpace().trim()));
                } catch (NumberFormatException e) {
                    EscPosCommands.feedLines(out, 1);
                }
            }
        }
        finish(out);
        return out.toByteArray();
    }

    private static int justification(String locate) {
        // "C" and "M" both centre and "R" right-aligns; anything else, null included, gives 0 for
        // left.
        if ("C".equals(locate) || "M".equals(locate)) {
            return 1;
        }
        if ("R".equals(locate)) {
            return 2;
        }
        return 0;
    }

    /**
     * Same codes for the enum: CENTER gives 1, RIGHT gives 2, and LEFT or null give 0.
     */
    private static int justification(LocationType locate) {
        if (locate == LocationType.CENTER) {
            return 1;
        }
        if (locate == LocationType.RIGHT) {
            return 2;
        }
        return 0;
    }

    private static void writeMode(OutputStream out, boolean bold, boolean large) {
        // e.g. bold and large gives 0x08 | 0x30 = 0x38; large alone is 0x30, which sets double
        // height and double width together.
        int mode = (bold ? 0x08 : 0) | (large ? 0x30 : 0);
        writeBytes(out, new byte[]{0x1b, 0x21, (byte) mode});
    }

    private static void writeText(OutputStream out, String text) {
        if (text != null) {
            // Null text writes nothing, though callers still feed a line after it.
            writeBytes(out, text.getBytes(GBK));
        }
    }

    private static void finish(OutputStream out) {
        // Four feed lines, then the cut; this ends every complete ticket built here.
        EscPosCommands.feedLines(out, 4);
        writeBytes(out, new byte[]{0x1d, 0x56, 0x01});
    }

    private static void writeBytes(OutputStream out, byte[] bytes) {
        try {
            out.write(bytes);
        } catch (IOException ignored) {
            // a ByteArrayOutputStream does not throw
        }
    }

    private int parsePort() {
        try {
            return Integer.parseInt(WifiPrintConfig.getPort().trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Opens the connection, writes the job and closes; success or failure goes to the print
     * callback. Print lines are rendered on the executor, so their pictures are not fetched on
     * the calling thread.
     */
    private void send(final byte[] bytes) {
        // Passes no beans, so the worker sends these bytes as given.
        send(null, 0, bytes);
    }

    private void send(final List<PrintBean> beans, final int width, final byte[] rendered) {
        final String ip = WifiPrintConfig.getIp();
        final int port = parsePort();
        // Checked on the calling thread before anything is queued; a missing address fails with
        // -1001.
        if (TextUtils.isEmpty(ip) || port <= 0) {
            deliverFailure(-1001, "未设置WiFi打印机地址");
            return;
        }
        executor().execute(new Runnable() {
            @Override
            public void run() {
                // Renders the beans here on the worker, or uses the bytes built by the caller.
                byte[] bytes = beans != null ? render(beans, width) : rendered;
                // Posted before connecting through the same handler as the result, so onPrinting
                // always reaches the main thread first.
                deliverPrinting();
                // try-with-resources closes the socket on every path, failures included.
                try (Socket socket = new Socket()) {
                    // Bounded by CONNECT_TIMEOUT, so an unreachable host fails after about five
                    // seconds.
                    socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
                    OutputStream out = socket.getOutputStream();
                    out.write(bytes);
                    out.flush();
                    // Half-closes the output, so the printer sees the end of data before the
                    // socket is closed.
                    socket.shutdownOutput();
                    reportResult("WiFi打印发送完成 " + ip + ":" + port + " " + bytes.length + "字节");
                    deliverSuccess();
                } catch (IOException | IllegalArgumentException e) {
                    reportResult("WiFi打印失败 " + ip + ":" + port + " " + e.getMessage());
                    deliverFailure(-1001, "WiFi打印机连接失败：" + e.getMessage());
                }
            }
        });
    }

    private void deliverPrinting() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read once into a local, so an unregister between the null check and the call
                // cannot cause a NullPointerException.
                PrintCallback callback = printCallback;
                if (callback != null) {
                    callback.onPrinting();
                }
            }
        });
    }

    private void deliverSuccess() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PrintCallback callback = printCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    private void deliverFailure(final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PrintCallback callback = printCallback;
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EscPosCommands.setInitialize(out);
        writeBytes(out, BitmapUtils.bitmapToBytes(bitmap));
        finish(out);
        send(out.toByteArray());
    }

    @Override
    public void printLabel(Bitmap bitmap) {
        PrinterHelper.printLabel(this, bitmap);
    }

    @Override
    public void printQRCode(String content) throws RemoteException {
        // Defaults to a 300 by 300 picture; the second 300 goes into the size slot.
        printQRCode(content, 300, 300);
    }

    @Override
    public void printQRCode(String content, int size, int level) throws RemoteException {
        // size is used for both the width and the height of the generated picture, which is then
        // sent like any other bitmap.
        printBitmap(context, BitmapUtils.createQRCode(content, size, size));
    }

    @Override
    public void printBarCode(String content, int width, int height) throws Exception {
        // Defaults are alignment 1, the same code justification uses for centre, and text position
        // 2.
        printBarCode(content, width, height, 1, 2);
    }

    @Override
    public void printBarCode(String content, int width, int height, int align) throws Exception {
        printBarCode(content, width, height, align, 2);
    }

    @Override
    public void printBarCode(String content, int width, int height, int align, int textPosition) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EscPosCommands.setInitialize(out);
        // align goes straight to the justification command, so it uses the same 0, 1 and 2 codes.
        EscPosCommands.setJustification(out, align);
        writeBytes(out, BarcodeUtils.buildBarcodeCommand(content, height, width, textPosition));
        finish(out);
        send(out.toByteArray());
    }

    @Override
    public void lineWarp(int lines) throws RemoteException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Sends only the feeds, with no initialise and no cut, unlike the other jobs.
        EscPosCommands.feedLines(out, lines);
        send(out.toByteArray());
    }

    @Override
    public void printFullLine() throws RemoteException {
        // Printed as an ordinary left-aligned line, so it is a full job with its own cut.
        printText("------------------------------------------------");
    }

    @Override
    public void printImaginaryLine() throws RemoteException {
        printText("- - - - - - - - - - - - - - - - - - - - - - - - ");
    }

    @Override
    public void cutPager() {
        // Sends only the cut command, on its own connection.
        send(new byte[]{0x1d, 0x56, 0x01});
    }
}
