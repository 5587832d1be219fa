/*
 * Persists the auto-print switch under a preference key and starts or stops the printer and its
 * foreground service together.
 */
package com.daldenia.printer.utils;

import android.content.Context;
import android.content.Intent;

import storage.SpHelper;

import com.daldenia.printer.print.TicketPrinter;
import com.daldenia.printer.service.TicketPrinterService;

public class PrintManagerUtil {

    private static final String KEY_AUTO_PRINT = "key_auto_print";

    public static boolean getPrintSwitchState() {
        return SpHelper.getBoolean(KEY_AUTO_PRINT, false);
    }

    public static void savePrintSwitchState(boolean enable) {
        SpHelper.putBoolean(KEY_AUTO_PRINT, enable);
    }

    public static void managerPrintService(Context context, String reason) {
        // Uses the saved switch state, which defaults to false when it has never been stored.
        managerPrintService(context, reason, getPrintSwitchState());
    }

    /**
     * When enabled, the printer is started before the service, so the service's onStartCommand
     * picks up the already running singleton. When disabled, the printer is shut down with the
     * reason, and then stopping the service makes its onDestroy call shutdownPrinter again with a
     * null reason.
     */
    public static void managerPrintService(Context context, String reason, boolean enable) {
        //打开/关闭熄灭屏幕
        PowerMangerHelper.getInstance().screenOn(context, enable);
        Intent intent = new Intent();
        intent.setClass(context, TicketPrinterService.class);
        if (enable) {
            TicketPrinter.getInstance().startPrinter(reason);
            context.startService(intent);
        } else {
            TicketPrinter.getInstance().shutdownPrinter(reason);
            context.stopService(intent);
        }
    }
}
