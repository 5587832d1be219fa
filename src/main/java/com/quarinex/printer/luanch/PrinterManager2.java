/*
 * Supplies the app's Printer: a Wi-Fi printer when WifiPrintConfig reports Wi-Fi as selected,
 * otherwise a device printer whose factory is picked by matching Build.MODEL. Each kind is built
 * once, lazily, through its holder class, and getPrinter initializes the chosen one with the
 * application instance on every call. The class also fronts PrinterSettings for paper width, goods
 * line spacing and brand. It keeps the paper width in a static cache that resetTextWidthCache
 * clears. Device checks such as isBlueDevice and isNoStatusDevice go through getPrinter, so they
 * follow the current Wi-Fi selection.
 */
package com.quarinex.printer.luanch;

import android.os.Build;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.printer.base.model.PrintBrand;
import com.quarinex.printer.core.lpk130.LPK130Printer;
import com.quarinex.printer.core.summiv1.SunmiV1Printer;
import com.quarinex.printer.core.wifi.WifiPrinter;

import printing.Printer;
import printing.PrinterFactory;

import pf.DefaultPrinterFactory;

import wifiprinter.WifiPrintConfig;

import zf.PrinterSettings;

public class PrinterManager2 {

    /**
     * Zero means the setting has not been read since startup or the last reset. After a read this
     * holds the stored width, or -1 when none is stored.
     */
    private static int cachedTextWidth = 0;
    public static Printer getDevicePrinter() {
        return selectPrinterByModel();
    }

    public static Printer createWifiPrinter(){
       return buildWifiPrinter();
    }

    /**
     * 根据设备模型选择对应的打印机实现类
     */
    private static Printer selectPrinterByModel() {
        PrinterFactory printerFactory;
        String model = Build.MODEL;
        // Matching is an exact, case-sensitive comparison on the model name. Any unlisted model,
        // including near variants, gets DefaultPrinterFactory.
        switch (model) {
            case "i9000S":
                printerFactory = new app.printer.ybx.YbxPrinterFactory();
                break;
            case "CCL-S1":
                printerFactory = new mf.CclPrinterFactory();
                break;
            case "APOS A8":
                printerFactory = new of.AposPrinterFactory();
                break;
            case "8610":
                printerFactory = new qf.Printer8610Factory();
                break;
            case "WPOS-3":
            case "WISENET5":
                printerFactory = new uf.WposPrinterFactory();
                break;
            case "msm8909":
            case "msm8909_512":
                printerFactory = new rf.Msm8909PrinterFactory();
                break;
            case "V1-M-S":
            case "V1":
                printerFactory = new sf.V1PrinterFactory();
                break;
            case "V2":
            case "V2_PRO":
            case "P2":
            case "P2_PRO":
            case "V2s_STCN":
            case "P2-CH":
                printerFactory = new tf.V2PrinterFactory();
                break;
            default:
                printerFactory = new DefaultPrinterFactory();
                break;
        }

        // Each call builds a new printer; PrinterHolder creates the single instance that
        // getPrinter hands out.
        return printerFactory.createPrinter();
    }

    private static Printer buildWifiPrinter(){
        return new vf.WifiPrinterFactory().createPrinter();
    }

    /**
     * 设置是否开启商品打印行距功能
     */
    public static void setGoodsLineSpaceEnabled(boolean enableGoodsLineSpace) {
        PrinterSettings.putBoolean("printer_paper_goods_line_space_use", enableGoodsLineSpace);
    }

    /**
     * 是否为旧设备
     */
    public static boolean isLegacyDevice() {
        String model = Build.MODEL;
        // This list is kept apart from the factory switch. For example, P2 uses the V2 factory but
        // does not count as legacy here.
        switch (model) {
            case "APOS A8":
            case "V1-M-S":
            case "8610":
            case "msm8909":
            case "msm8909_512":
            case "V1":
            case "V2":
            case "V2_PRO":
                return true;
        }
        return false;
    }

    /**
     * 是否是无状态设备
     */
    public static boolean isNoStatusDevice() {
        // Calls getPrinter, which also runs initPrinter.
        return getPrinter() instanceof SunmiV1Printer;
    }

    public static class WifiPrinterHolder {
        /**
         * Holder idiom: the JVM initializes this field once, thread-safely, on the first
         * getInstance call. No Wi-Fi printer is built until one is asked for.
         */
        private static final Printer wifiPrinter = PrinterManager2.createWifiPrinter();

        private WifiPrinterHolder() {}

        public static Printer getInstance() {
            return wifiPrinter;
        }
    }

    public static class PrinterHolder {
        /**
         * The device printer uses the same lazy holder, so Build.MODEL is read only at the first
         * access.
         */
        private static final Printer printer = PrinterManager2.getDevicePrinter();

        private PrinterHolder() {}

        public static Printer getInstance(){
            return printer;
        }
    }

    /**
     * 重置缓存打印宽度缓存
     */
    public static void resetTextWidthCache() {
        cachedTextWidth = 0;
    }

    public static Printer getPrinter() {
        Printer printer;
        // The Wi-Fi choice is checked on every call, so a changed setting takes effect on the next
        // call while both instances stay cached.
        if (WifiPrintConfig.isSelected()){
            printer = WifiPrinterHolder.getInstance();
        }else{
            printer = PrinterHolder.getInstance();
        }
        if (printer != null){
            // initPrinter runs on every call, not only when the instance is created.
            printer.initPrinter(UVBaseApplication.instance);
        }
        return printer;
    }

    public static Printer getWifiPrinter(){
        return WifiPrinterHolder.getInstance();
    }



    /**
     * 获取打印品牌
     */
    public static PrintBrand getPrintBrand() {
        // When no brand is stored, 0 is passed to PrintBrand.parse.
        return PrintBrand.parse(PrinterSettings.getInt("printer_brand", 0));
    }

    /**
     * 是否为蓝牙设备
     */
    public static boolean isBlueDevice() {
        return getPrinter() instanceof LPK130Printer;
    }


    /**
     * 获取一行内可打印的字符数
     */
    public static int getTextWidth() {
        // Example: with 32 stored, the first call caches 32 and returns it. With nothing stored,
        // the cache becomes -1, so later calls skip the lookup and fall to the default until
        // resetTextWidthCache sets the cache back to 0.
        if (cachedTextWidth == 0) {
            cachedTextWidth = PrinterSettings.getInt("printer_paper_width", -1);
        }
        if (cachedTextWidth > 0) {
            return cachedTextWidth;
        }
        // LPK130 and Wi-Fi printers default to 80, all others to 50. Each getPrinter call here
        // also runs initPrinter.
        if (getPrinter() instanceof LPK130Printer || getPrinter() instanceof WifiPrinter){
            return 80;
        }
        return 50;
    }

    /**
     * 是否开启商品打印行距功能
     */
    public static boolean isEnableGoodsLineSpace() {
        return PrinterSettings.getBoolean("printer_paper_goods_line_space_use", false);
    }

    /**
     * 修改商品打印行距
     */
    public static void setPrintGoodsLineSpace(float lineSpace) {
        PrinterSettings.putFloat("printer_paper_goods_line_space", lineSpace);
    }

    /**
     * 获取商品打印行距
     */
    public static float getPrintGoodsLineSpace() {
        // Returns 1.0 when no spacing has been stored.
        return PrinterSettings.getFloat("printer_paper_goods_line_space", 1.0F);
    }
}
