/*
 * Builds a text snapshot of screen, lock, foreground and network state and appends it to print
 * monitoring messages before they go to the exception reporter.
 */
package com.daldenia.printer.utils;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.NetworkUtils;
import com.daldenia.printer.print.ReportType;
import com.daldenia.printer.print.TicketPrintMonitorException;

public class PrintReportUtil {

    public static String getCurrentState() {
        //拼凑当前app状态
        StringBuffer currentState;
        Context context = UVBaseApplication.instance.getApplicationContext();
        currentState = new StringBuffer()
                .append("\n")
                .append("是否亮屏：").append(ScreenUtils.isScreenOn(context)).append("；")
                .append("是否锁屏：").append(ScreenUtils.isScreenLock(context)).append("；")
                .append("是否前台：").append(AppUtils.isAppForeground()).append("；")
                .append("是否连接网络：").append(NetworkUtils.isNetworkConnected(context)).append("；")
                .append("网络类型：").append(NetworkUtils.isWifi(context)?"wifi":"cellular")
                .append("\r");
       return currentState.toString() ;
    }

    public static void reportResult(ReportType name, String result) {
        String resultMore = result;
        // A null result is reported as null with no state appended; otherwise, for example, "ok"
        // becomes "ok" followed by a newline, the state fields, and a trailing carriage return.
        if (null!=resultMore) {
            resultMore += getCurrentState();
        }
        // The report name and message are carried in a TicketPrintMonitorException, which is the
        // object handed to the reporter.
        TicketPrintMonitorException printMonitorException = new TicketPrintMonitorException();
        printMonitorException.setMessage(name.getReportName(),resultMore);
        KWInternal.getInstance().getCcsManager().getExceptionReporter().report(printMonitorException);
    }
}
