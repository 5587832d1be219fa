/*
 * Times fetches of messages to speak. requestStart stamps the start time and requestEnd counts a
 * finished request. requestResult logs one line for each non-empty result, with start, end,
 * duration, cumulative request count and the joined message ids.
 */
package com.quarinex.pushspeak.service;

import com.quarinex.component.util.AppLogger;

import android.text.TextUtils;

import com.quarinex.pushspeak.PushSpeakUtils;
import com.quarinex.pushspeak.base.ISpeakRequestTimeListener;
import com.quarinex.pushspeak.model.PushSpeakModel;

import app.format.DateUtils;

import java.util.List;

public final class SpeakRequestTimeMonitor implements ISpeakRequestTimeListener {

    private long startTime;
    private long endTime;
    /**
     * Counts every requestEnd for the life of the instance and is never reset, so the log shows a
     * running total.
     */
    private long count = 0;


    @Override
    public void requestResult(List<PushSpeakModel> pushSpeakModelList) {
        if (pushSpeakModelList == null){
            return;
        }
        if (pushSpeakModelList.isEmpty()){
            return;
        }
        // Each id is followed by a semicolon. For example, ids 7 and 9 give "7;9;".
        String msgId = "";
        for (PushSpeakModel modkel: pushSpeakModelList){
            msgId = msgId + modkel.getMsgSendId() + ";";
        }
        if (TextUtils.isEmpty(msgId)){
            return;
        }
        endTime = System.currentTimeMillis();
        String requestResult = "开始时间:" + DateUtils.format(startTime) + "   "
            + "结束时间:" + DateUtils.format(endTime) + "   "
            + "持续时间" + PushSpeakUtils.millisToStringShort(endTime - startTime) + "   "
            + "请求次数" + count + "   "
            + "消息id：" + msgId + "   ";
        reportResult(requestResult);
    }

    @Override
    public void requestStart() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void requestEnd() {
        count = count + 1;
    }

    @Override
    public void reportResult(String log) {
        AppLogger.log(log);
    }
}
