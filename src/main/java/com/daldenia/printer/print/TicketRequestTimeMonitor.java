/*
 * Times order-list requests and reports each result. requestStart stamps the start, requestEnd
 * increments a request counter, and enablePrinter records whether printing is on. requestResult
 * joins the returned order numbers and adds start, end, duration, count and the enable flag, then
 * sends it all as REQUEST_REPORT.
 */
package com.daldenia.printer.print;

import android.text.TextUtils;

import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.utils.PrintReportUtil;
import com.daldenia.printer.utils.PrinterUtil;

import app.format.DateUtils;

import java.util.List;

final class TicketRequestTimeMonitor implements ITicketRequestTimeListener {

    private long endTime;
    private long startTime;
    private boolean enablePrinter;
    /**
     * Never reset, so the reported count grows across every request this instance sees.
     */
    private long count = 0;

    public TicketRequestTimeMonitor() {
    }

    @Override
    public void requestStart() {
        startTime = System.currentTimeMillis();
    }


    @Override
    public void requestEnd() {
        count++;
    }

    @Override
    public void enablePrinter(boolean enablePrinter) {
        this.enablePrinter = enablePrinter;
    }

    @Override
    public void requestResult(List<TicketPrintModel> items) {
        String value = "";
        // Null and empty lists both leave value empty and fall through to the placeholder text
        // below.
        if (items != null && !items.isEmpty()) {
            for (TicketPrintModel item : items) {
                // Orders A and B give "A;B;", keeping the trailing separator.
                value = value.concat(item.getCOrderNum()).concat(";");
            }
        }
        if (TextUtils.isEmpty(value)) {
            value = "没有新订单";
        }
        endTime = System.currentTimeMillis();
        String start = DateUtils.formatTime(this.startTime);
        String end = DateUtils.formatTime(this.endTime);
        String interval = PrinterUtil.millisToStringShort(this.endTime - this.startTime);
        String reqCount = String.valueOf(count);
        String result = "订单信息：" + value + "\n" +
                "开始时间：" + start +
                "；结束时间：" + end +
                "；持续时间：" + interval +
                "；请求次数：" + reqCount +
                (enablePrinter ? " <<已启用打印>>" : " <<未启用打印>>");
        PrintReportUtil.reportResult(ReportType.REQUEST_REPORT, result);
    }

}
