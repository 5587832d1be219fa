/*
 * Builds one log entry per spoken push by appending text as listener callbacks arrive. The text
 * records the message id, the speech start, the speech outcome and the report outcome with retry
 * counts, start and end times and the elapsed time. The accumulated string is then sent to
 * AppLogger. Times are measured from speakStart, so speakStart must run before the success or
 * failure callbacks for the interval to make sense.
 */
package com.quarinex.pushspeak.service;

import com.quarinex.component.util.AppLogger;

import com.quarinex.pushspeak.PushSpeakUtils;
import com.quarinex.pushspeak.base.IPushSpeakReprotListener;

import app.format.DateUtils;

public class PushSpeakTimeMonitor implements IPushSpeakReprotListener {

    private long startTime;
    private long endTime;
    /**
     * Grows with every callback and nothing here clears it, so each logged string holds all text
     * appended since the instance was created.
     */
    private String reportResult = "";
    /**
     * reportRetryCount increments by one per call, while retryPrintCount is overwritten with the
     * caller's value in speakRetry.
     */
    private int retryReportCount = 0;
    private int retryPrintCount = 0;

    @Override
    public void reportStart(String msgSendId) {
        reportResult = reportResult + "上报订单：" + msgSendId + "  ";
    }

    @Override
    public void reportSuccess() {
        endTime = System.currentTimeMillis();
        // The interval is endTime minus the time stamped by speakStart. For example, a start at
        // 1000 ms and a success at 4500 ms gives 3500 ms.
        reportResult = reportResult + "语音播报上报成功，重试次数：" + retryReportCount + "  " + "开始时间：" + DateUtils.format(startTime) + "结束时间：" + DateUtils.format(endTime) + "时间间隔：" + PushSpeakUtils.millisToStringShort(endTime - startTime);
        reportResult(reportResult);
    }

    @Override
    public void reportFailed() {
        endTime = System.currentTimeMillis();
        reportResult = reportResult + "语音播报上报失败，重试次数：" + retryReportCount + "  " + "开始时间：" + DateUtils.format(startTime) + "结束时间：" + DateUtils.format(endTime) + "时间间隔：" + PushSpeakUtils.millisToStringShort(endTime - startTime);
        reportResult(reportResult);
    }

    @Override
    public void reportRetryCount() {
        retryReportCount++;
    }

    @Override
    public void speakStart() {
        startTime = System.currentTimeMillis();
        reportResult = reportResult + "开始语音播报...." + "  ";
    }

    @Override
    public void speakSuccess() {
        reportResult = reportResult + "语音播报成功" + "  ";
    }

    @Override
    public void speakFailed(String failedCause) {
        reportResult = reportResult + "播报失败" + "  ";
        endTime = System.currentTimeMillis();
        // A speech failure completes and logs the entry here, without waiting for a report
        // callback. It uses the count from the last speakRetry call.
        reportResult = reportResult + "开始时间：" + DateUtils.format(startTime) + "结束时间：" + DateUtils.format(endTime) + "时间间隔：" + PushSpeakUtils.millisToStringShort(endTime - startTime)
            +"次数："+retryPrintCount
            +"失败原因: "+failedCause+"";
        reportResult(reportResult);
    }

    @Override
    public void speakRetry(int retryCount) {
        this.retryPrintCount = retryCount;
    }

    @Override
    public void reportResult(String log) {
        AppLogger.log(log);
    }

}
