/*
 * Builds a running text trace for printing one ticket and sends it as a report. Each callback
 * appends a labelled segment to reportResult in the order the calls arrive. pollItem sets the
 * start time, and printFailed, reportSuccess and reportFailed each stamp the end time, append
 * start, end, elapsed time and a retry count, then report under their own ReportType. The text is
 * never cleared, so one instance belongs to one ticket; if a second of those three methods runs,
 * its report repeats the earlier text.
 */
package com.daldenia.printer.print;

import androidx.annotation.NonNull;

import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.utils.PrintReportUtil;
import com.daldenia.printer.utils.PrinterUtil;

import app.format.DateUtils;

public class TicketPrinterTimeMonitor implements ITicketPrinterTimeListener {

    /**
     * Starts empty and only grows; every callback concatenates onto it.
     */
    private String reportResult = "";
    /**
     * Set only by pollItem; if that was never called it stays 0, and the reported interval becomes
     * the whole time since the epoch.
     */
    private long startTime;
    private long endTime;
    @NonNull
    private final TicketPrintModel currentPrintModel;

    /**
     * Raised by one per reportRetryCount call; reportSuccess and reportFailed print it.
     */
    private int retryReportCount = 0;
    /**
     * Overwritten, not summed, by printRetry; only printFailed reports it.
     */
    private int retryPrintCount = 0;

    public TicketPrinterTimeMonitor(@NonNull TicketPrintModel currentPrintModel) {
        this.currentPrintModel = currentPrintModel;
    }

    @Override
    public void pollItem(String orderNum) {
        startTime = System.currentTimeMillis();
        reportResult = reportResult.concat("待打印订单：").concat(orderNum).concat(" -> ");
    }

    @Override
    public void printStart() {
        reportResult = reportResult.concat("开始打印....").concat(" -> ");
    }

    @Override
    public void printing() {
        reportResult = reportResult.concat("正在打印....").concat(" -> ");
    }

    @Override
    public void printSuccess() {
        // Appends only; nothing is sent until reportSuccess or reportFailed.
        reportResult = reportResult.concat("打印成功: ").concat(currentPrintModel.getCOrderNum()).concat("；");
    }

    @Override
    public void printFailed(String msg) {
        reportResult = reportResult.concat("打印失败: ").concat(currentPrintModel.getCOrderNum()).concat("； ");
        endTime = System.currentTimeMillis();
        String start = "开始时间：" + DateUtils.formatTime(this.startTime);
        String end = "结束时间：" + DateUtils.formatTime(this.endTime);
        // For a ticket polled at 10:00:00.000 that fails at 10:00:03.500, 3500 ms is passed for
        // formatting.
        String interval = "时间间隔：" + PrinterUtil.millisToStringShort(this.endTime - this.startTime);
        String count = "次数：" + retryPrintCount;
        String reason = "失败原因: ".concat(msg);
        reportResult = reportResult.concat(start).concat("；")
                .concat(end).concat("；")
                .concat(interval).concat("；")
                .concat(count).concat("；")
                .concat(reason);
        // The whole trace, including every earlier segment, goes out under PRINT_FAIL_REPORT.
        PrintReportUtil.reportResult(ReportType.PRINT_FAIL_REPORT, reportResult);
    }

    @Override
    public void reportStart(String orderNum) {
        reportResult = reportResult.concat("上报订单：").concat(orderNum).concat("；");
    }

    @Override
    public void reportSuccess() {
        endTime = System.currentTimeMillis();
        String start = "开始时间：" + DateUtils.formatTime(this.startTime);
        String end = "结束时间：" + DateUtils.formatTime(this.endTime);
        String interval = "时间间隔：" + PrinterUtil.millisToStringShort(this.endTime - this.startTime);
        String count = "重试次数：" + retryReportCount;
        reportResult = reportResult.concat("上报成功，").concat(count).concat("；").concat(start)
                .concat("；").concat(end)
                .concat("；").concat(interval);
        PrintReportUtil.reportResult(ReportType.PRINT_REPORT, reportResult);
    }

    @Override
    public void reportFailed() {
        endTime = System.currentTimeMillis();
        String start = "开始时间：" + DateUtils.formatTime(this.startTime);
        String end = "结束时间：" + DateUtils.formatTime(this.endTime);
        String interval = "时间间隔：" + PrinterUtil.millisToStringShort(this.endTime - this.startTime);
        reportResult = reportResult.concat("上报失败，重试次数：").concat(String.valueOf(retryReportCount)).concat("；").concat(start)
                .concat("；").concat(end)
                .concat("；").concat(interval);
        // A failed report is filed under RETRY_REPORT, not under a failure category.
        PrintReportUtil.reportResult(ReportType.RETRY_REPORT, reportResult);
    }

    @Override
    public void reportRetryCount() {
        retryReportCount += 1;
    }

    @Override
    public void printRetry(int retryPrintCount) {
        this.retryPrintCount = retryPrintCount;
    }

    /**
     * Sends the message on its own; it is not added to reportResult.
     */
    @Override
    public void printTraceLog(String message) {
        PrintReportUtil.reportResult(ReportType.TRACE_REPORT, message);
    }
}
