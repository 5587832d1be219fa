/*
 * Singleton that sends one MANUAL_REPORT per call, carrying the given order number and the current
 * time formatted by DateUtils.
 */
package com.daldenia.printer.print;

import com.daldenia.printer.utils.PrintReportUtil;

import app.format.DateUtils;

public class TicketManualPrintLMonitor implements ITicketReportListener {

    private TicketManualPrintLMonitor() { }

    public static TicketManualPrintLMonitor getInstance() { return TicketManualPrintLMonitorHelper.INSTANCE; }

    /**
     * Holder idiom: INSTANCE is created when this class is first loaded, which the JVM's class
     * initialisation makes lazy and thread-safe.
     */
    public static class TicketManualPrintLMonitorHelper {
        public static TicketManualPrintLMonitor INSTANCE = new TicketManualPrintLMonitor();
    }


    public void report(String orderNum) {
        PrintReportUtil.reportResult(ReportType.MANUAL_REPORT,
                "添加打印：orderNum:" +
                orderNum +
                ";time= " +
                DateUtils.formatTime(System.currentTimeMillis()));
    }
}
