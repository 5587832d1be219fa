/*
 * Wraps the printer object that the PrinterSdkManager singleton hands out, so initPrinter or
 * initUse must run before any print call. Each print method builds a PrintStyle from its
 * arguments. LocationType picks the alignment, bold picks the font, and size code 1, 2 or anything
 * else gives 24, 48 or 72. The content and style go to one of the object's t, q, s or u methods,
 * and each print ends with a z call. Labels, callback-based lists, connection checks and reporting
 * go to PrinterHelper.
 */
package com.quarinex.printer.core.z90;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.Layout;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;
import com.zcs.sdk.a_2;
import com.zcs.sdk.print.PrnTextFont;
import com.zcs.sdk.print.PrnTextStyle;
import device.PrinterSdkManager;
import printing.PrintCallback;
import printing.Printer;
import printing.PrinterConnectionCallback;
import printing.PrinterHelper;
import style.PrintStyle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class Z90Printer implements Printer {

    /**
     * Set by initPrinter and used for barcode drawing in printBarCode, so a barcode print needs
     * initPrinter first.
     */
    public Context mContext;
    /**
     * Null until initPrinter or initUse assigns it from PrinterSdkManager.
     */
    public a_2 printer;

    @Override
    public void initPrinter(Context context) {
        // 设备设定
        if (printer == null) {
            // An existing printer is kept here, while initUse always reassigns it.
            printer = PrinterSdkManager.getInstance().getPrinter();
        }
        this.mContext = context;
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

    }

    @Override
    public void printText(String content) {
        // Fixed style: normal, letter spacing 0.1 and size 22. Null or empty content skips the t
        // call, but z still runs.
        PrintStyle print = new PrintStyle();
        print.setStyle(PrnTextStyle.NORMAL);
        print.setLetterSpacing(0.1f);
        print.setTextSize(22);
        if (!TextUtils.isEmpty(content))
            printer.t(content, print);
        printer.z();
    }

    @Override
    public void printText(String content, LocationType locate) {
        PrintStyle print = new PrintStyle();
        // CENTER maps to ALIGN_CENTER, LEFT to ALIGN_NORMAL and RIGHT to ALIGN_OPPOSITE; any other
        // value keeps PrintStyle's default alignment.
        if (locate == LocationType.CENTER) {
            print.setAli(Layout.Alignment.ALIGN_CENTER);
        } else if (locate == LocationType.LEFT) {
            print.setAli(Layout.Alignment.ALIGN_NORMAL);
        } else if (locate == LocationType.RIGHT) {
            print.setAli(Layout.Alignment.ALIGN_OPPOSITE);
        }
        printer.t(content, print);
        printer.z();
    }

    @Override
    public void printText(String content, LocationType locate, boolean bold) {
        PrintStyle print = new PrintStyle();
        if (locate == LocationType.CENTER) {
            print.setAli(Layout.Alignment.ALIGN_CENTER);
        } else if (locate == LocationType.LEFT) {
            print.setAli(Layout.Alignment.ALIGN_NORMAL);
        } else if (locate == LocationType.RIGHT) {
            print.setAli(Layout.Alignment.ALIGN_OPPOSITE);
        }
        if (bold) {
            print.setFont(PrnTextFont.DEFAULT_BOLD);
        } else {
            print.setFont(PrnTextFont.DEFAULT);
        }
        printer.t(content, print);
        printer.z();
    }

    @Override
    public void printText(String content, LocationType locate, boolean bold, int textSize) {
        PrintStyle print = new PrintStyle();
        if (locate == LocationType.CENTER) {
            print.setAli(Layout.Alignment.ALIGN_CENTER);
        } else if (locate == LocationType.LEFT) {
            print.setAli(Layout.Alignment.ALIGN_NORMAL);
        } else if (locate == LocationType.RIGHT) {
            print.setAli(Layout.Alignment.ALIGN_OPPOSITE);
        }
        if (bold) {
            print.setFont(PrnTextFont.DEFAULT_BOLD);
        } else {
            print.setFont(PrnTextFont.DEFAULT);
        }
        // 1 gives 24 and 2 gives 48; any other value, such as 0 or 3, falls to the default of 72.
        switch (textSize) {
            case 1: //普通
                print.setTextSize(24);
                break;
            case 2: //较大
                print.setTextSize(48);
                break;
            default:
                print.setTextSize(72);//最大
                break;
        }
        printer.t(content, print);
        printer.z();
    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {
        // The bitmap is encoded as PNG bytes before it is handed over; a null bitmap throws inside
        // getBytesByBitmap.
        byte[] bit = getBytesByBitmap(bitmap);
        printer.u(bit);
        printer.z();
    }

    @Override
    public void printBarCode(String msg, int width, int height) throws Exception {
        // Prints CODE_128, centered, at the caller's size, using the context saved by initPrinter.
        printer.q(mContext, msg, width, height, true, Layout.Alignment.ALIGN_CENTER, BarcodeFormat.CODE_128);
        printer.z();
    }

    @Override
    public void printLabel(Bitmap bitmap) {
         PrinterHelper.printLabel(this,bitmap);
    }

    @Override
    public void printQRCode(String msg) throws RemoteException {
        // The QR code is a fixed 300 by 300, centered.
        printer.s(msg, 300, 300, Layout.Alignment.ALIGN_CENTER);
        printer.z();
    }

    @Override
    public void printText(List<PrintContent> textList) {
        // Each entry goes through the one-string overload, so each gets that fixed style and its
        // own z call.
        for (int i = 0; i < textList.size(); i++) {
            printText(textList.get(i).getContent());
        }
    }

    @Override
    public void printText(Context context, List<PrintBean> datas) {
        // Unlike the overload above, this loop makes a single z call after the whole list.
        for (int i = 0; i < datas.size(); i++) {
            PrintBean printBean = datas.get(i);
            String code = printBean.getBarcode();//条形码
            String locate = printBean.getLocate();
            String space = printBean.getSpace();//行距
            String content = printBean.getContent();//文字
            String size = printBean.getSize();//字体大小
            String bold = printBean.getBold();//是否加粗

            PrintStyle print = new PrintStyle();
            // trim() is called on barcode and space, so both must be non-null or the loop throws
            // NullPointerException.
            if (!TextUtils.isEmpty(code.trim())) {
                // A barcode row is a fixed 400 by 100 CODE_128, centered, drawn with the given
                // context.
                printer.q(context, code, 400, 100, true, Layout.Alignment.ALIGN_CENTER, BarcodeFormat.CODE_128);
                if (!TextUtils.isEmpty(space.trim()))
                    printer.w(Integer.parseInt(space));
            } else {

                // A switch on a null String throws NullPointerException. "1" gives 24, "2" gives
                // 48 and anything else gives 72.
                switch (size) {
                    case "1": //普通
                        print.setTextSize(24);
                        break;
                    case "2": //较大
                        print.setTextSize(48);
                        break;
                    default:
                        print.setTextSize(72);//最大
                        break;
                }

                // An empty locate selects ALIGN_NORMAL.
                if ("".equals(locate)) {
                    print.setAli(Layout.Alignment.ALIGN_NORMAL);
                } else if ("".equals(locate)) {
                    print.setAli(Layout.Alignment.ALIGN_OPPOSITE);
                } else if ("".equals(locate)) {
                    print.setAli(Layout.Alignment.ALIGN_CENTER);
                }

                // Only "0" gives the regular font; null or any other value prints bold.
                if ("0".equals(bold)) {
                    print.setFont(PrnTextFont.DEFAULT);
                } else {
                    print.setFont(PrnTextFont.DEFAULT_BOLD);
                }
                // A space that is not numeric makes Integer.parseInt throw NumberFormatException,
                // which ends the list before the final z call.
                printer.t(content, print);
                if (!TextUtils.isEmpty(space.trim()))
                    printer.w(Integer.parseInt(space));
            }
        }
        printer.z();
    }

    @Override
    public void printText(List list, PrintCallback printerCallback) {
         PrinterHelper.printText(this,list,printerCallback);
    }

    /* 将Bitmap转换成PNG格式的字节数组
     * */
    public byte[] getBytesByBitmap(Bitmap bitmap) {
        // The buffer's starting capacity is the raw pixel byte count. The quality value 100 has no
        // effect for lossless PNG.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmap.getByteCount());
        //你最终要的到的图片格式是什么格式的，就设置为什么格式的
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);//第一个参数为你需要的格式，第二个是压缩的显示展示，第三个是输出流
        return baos.toByteArray();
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
        // Always fetches a fresh printer reference, and leaves mContext unset.
        printer = PrinterSdkManager.getInstance().getPrinter();
    }

    @Override
    public void changePrinter(String type) {
         PrinterHelper.changePrinter(this,type);
    }

    @Override
    public void registerPrintCallback(PrintCallback printerCallback) {

    }

    @Override
    public void unregisterPrintCallback() {

    }

    @Override
    public void printBarCode(String msg, int width, int height, int pixelFormat) throws Exception {
        // pixelFormat is not used; the call delegates to the three-argument overload.
        printBarCode(msg, width, height);
    }

    @Override
    public void printBarCode(String msg, int width, int height, int pixelFormat, int position) throws Exception {

    }

    @Override
    public void printQRCode(String msg, int width, int height) throws RemoteException {
        // Same as the fixed-size QR method, but at the caller's width and height.
        printer.s(msg, width, height, Layout.Alignment.ALIGN_CENTER);
        printer.z();
    }

    @Override
    public void checkPrinter(PrinterConnectionCallback callback) {
         PrinterHelper.checkPrinter(this,callback);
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
        // Reports go through PrinterHelper together with this instance.
        PrinterHelper.reportResult(this,msg);
    }

}
