package com.sunmi.peripheral.printer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Sunmi printer library's service manager (InnerPrinterManager, minified):
 * a() binds the built-in printer, which answers as a ready device on the main thread; c() unbinds.
 */
public class f_2 {

    private static final f_2 INSTANCE = new f_2();

    private final SunmiPrinterStandIn device = new SunmiPrinterStandIn();

    public static f_2 getInstance() {
        return INSTANCE;
    }

    public boolean a(Context context, final e_2 callback) throws InnerPrinterException {
        if (callback == null) {
            throw new InnerPrinterException("callback is null");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(device);
            }
        });
        return true;
    }

    public boolean c(Context context, e_2 callback) throws InnerPrinterException {
        if (callback != null) {
            callback.b();
        }
        return true;
    }

    /**
     * The built-in printer (for reading what it was sent).
     */
    public SunmiPrinterStandIn device() {
        return device;
    }
}
