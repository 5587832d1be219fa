/*
 * Tracking points are queued onto one worker thread, added to an in-memory list that is written to
 * local storage on every call, and sent as one JSON array. A send happens when a flush is forced,
 * or when fixed count or time thresholds are crossed. The list is loaded from storage on first
 * use. Each call first drops entries covered by the last successful upload time. A failed send is
 * only logged, and the entries stay cached for a later attempt.
 */
package com.quarinex.statistics.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import network.ServiceFactory;
import com.quarinex.component.util.AppLogger;
import com.quarinex.statistics.bean.ReportPointItem;
import com.quarinex.statistics.bean.TrackerRespModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import api.TrackerApi;
import report.ReportBean;
import store.TrackerStore;

public class PointUploader {

    /**
     * One worker thread, so cache access from the queued tasks happens in submission order.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(1);

    // 需要包装参数的接口路径
    private static final String SEND_PATH = "/linkdata-netflow/newflow/send";

    //埋点缓存
    private static List<ReportBean> reportCache;

    private static final int MAX_INTERVAL = 10;
    private static final int MAX_COUNT = 10;
    /**
     * Once the cache holds more than this, trimCache drops every entry.
     */
    private static final int MAX_CACHE_SIZE = 200; //最大缓存埋点条数
    private static final int TYPE_INTERVAL = 0; //超过时间线类型
    private static final int TYPE_COUNT = 1; //超过数量类型
    private static final int TYPE_EXIT = 2; //全部上报类型

    public static boolean debugMode = false; //调试模式
    public static String reportUrl = null;
    /**
     * While false, reportPoint and reportRaw return at once; flushAsync still sends what is
     * cached.
     */
    public static boolean enabled = true;


    public static void log(String msg) {
        logWithTag(msg);
    }

    /**
     * Each bean's stored report string is joined verbatim inside brackets, not re-serialized; e.g.
     * {"a":1} and {"b":2} give [{"a":1},{"b":2}]. An empty list yields null, which postReport
     * ignores.
     */
    private static String buildPayload(List<ReportBean> reportCache) {
        if (reportCache == null || reportCache.isEmpty()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        int index = 0;
        for (ReportBean p : reportCache) {
            if (index == 0) {
                sb.append(p.getReportData());
            } else {
                sb.append(",").append(p.getReportData());
            }
            index++;
        }
        sb.append("]");

        // 链接含SEND_PATH时把参数包装到data里
        if (reportUrl != null && reportUrl.contains(SEND_PATH)) {
            JSONObject newBody = new JSONObject();
            // The joined text is re-parsed so that data holds a JSON array rather than a string,
            // e.g. {"data":[{"a":1}]}.
            newBody.put("data", JSON.parseArray(sb.toString()));
            return newBody.toJSONString();
        }

        return sb.toString();
    }


    /**
     * A null bean with forceFlush true sends the whole cache after any tasks already queued.
     */
    public static void flushAsync(final Context context) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                cacheAndSend(context, null, true);
            }
        });
    }

    private static void trimCache(Context context, List<ReportBean> oldCache) {
        if (oldCache.size() > MAX_CACHE_SIZE) {  //如果超过最大限制,清空所有数据
            oldCache.clear();
            logWithTag("埋点超过最大限制" + MAX_CACHE_SIZE + "条;" + "MAX_INTERVAL=" + MAX_INTERVAL + "MAX_COUNT=" + MAX_COUNT);
            return;
        }
        //清除上次上报时间之前的数据
        long lastUploadtime = TrackerStore.getReportUploadTime(context);

        Iterator<ReportBean> iterator = oldCache.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getReceiveReportTime() <= lastUploadtime) {
                iterator.remove();
            }
        }
    }


    /**
     * 1.报数到缓存,并删除上次上报时间之前的旧数据
     * 2.判断是否需要上报到服务器
     *
     * @param context
     * @param reportBean 埋点参数
     * @param forceFlush true:全部上报,false：超过MAX_COUNT或MAX_INTERVAL时才上报
     */
    public static void cacheAndSend(Context context, ReportBean reportBean, boolean forceFlush) {

        if (reportCache == null) {
            String localCache = TrackerStore.getReportLog();
            if (TextUtils.isEmpty(localCache)) {
                reportCache = new ArrayList<ReportBean>();
            } else {
                // The stored JSON array is parsed into beans.
                reportCache = JSON.parseArray(localCache, ReportBean.class);
            }
            logWithTag("读取到老数据" + reportCache.size() + "条");
        }

        trimCache(context, reportCache);
        logWithTag("剩余老数据" + reportCache.size() + "条");
        if (reportBean != null) {
            reportCache.add(reportBean);
            logWithTag("新增数据" + 1 + "条");
        }

        logWithTag("当前数据" + reportCache.size() + "条");

        // The cache is written to storage before the send decision, so a new item persists even
        // when it is not sent.
        String cacheStr = serializeCache(reportCache);
        TrackerStore.setReportLog(cacheStr);
        if (reportCache == null || reportCache.size() == 0) {
            return;
        }

        if (forceFlush) {
            logWithTag("发送到服务器-全部");
            // Stamped with the current time so that, after success, every cached item up to now is
            // trimmed on the next call.
            postReport(context, buildPayload(reportCache), System.currentTimeMillis(), TYPE_EXIT);
            return;
        }

        // 没有新数据不上报
        if (reportBean == null) {
            return;
        }

        //数目超过最大值，上报
        if (reportCache.size() > MAX_COUNT) {
            logWithTag("发送到服务器-超过缓存最大数量阈值: " + MAX_COUNT);
            postReport(context, buildPayload(reportCache), reportBean.getReceiveReportTime(), TYPE_COUNT);
            return;
        }

        //触发最大时间线上报
        if (reportBean.getReceiveReportTime() - reportCache.get(0).getReceiveReportTime() > MAX_INTERVAL * 1000) {
            logWithTag("发送到服务器-超过缓存最大时间阈值: " + MAX_INTERVAL);
            postReport(context, buildPayload(reportCache), reportBean.getReceiveReportTime(), TYPE_INTERVAL);
        }
    }


    @SuppressLint("CheckResult")
    private static void postReport(final Context context, final String payload, final Long time, final int type) {
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload);
        TrackerApi apiService = ServiceFactory.create(TrackerApi.class);
        apiService.reportPoints(reportUrl
                , body
        ).subscribe(new Consumer<TrackerRespModel>() {
            @Override
            public void accept(TrackerRespModel trackerRespModel) throws Exception {
                TrackerStore.setReportUploadTime(context, time);
                PointUploader.log("埋点上报成功: \n" + payload);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                PointUploader.log("埋点上报失败: " + throwable.getMessage());
            }
        });
    }

    /**
     * fronttime is parsed as a decimal long on the worker thread. Null string fields are written
     * as empty strings. debugMode as forceFlush sends the whole cache with every point.
     */
    public static void reportPoint(final Context context, final ReportPointItem item) {
        if (item == null || !enabled) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                ReportBean reportBean = new ReportBean(Long.parseLong(item.getFronttime()),
                        JSON.toJSONString(item, SerializerFeature.WriteNullStringAsEmpty));
                cacheAndSend(context, reportBean, debugMode);
            }
        });
    }


    /**
     * The raw string is stamped with the current time and placed verbatim into the payload array.
     */
    public static void reportRaw(final Context context, final String reportRaw) {
        if (TextUtils.isEmpty(reportRaw) || !enabled) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                ReportBean reportBean = new ReportBean(System.currentTimeMillis(), reportRaw);
                cacheAndSend(context, reportBean, debugMode);
            }
        });
    }


    /**
     * If serialization fails, the list is emptied and an empty string stored, so cacheAndSend then
     * returns without sending.
     */
    private static String serializeCache(List<ReportBean> reportItems) {

        if (reportItems == null) {
            return "";
        }

        try {
            return JSON.toJSONString(reportItems);
        } catch (Throwable e) {
            reportItems.clear();
            return "";
        }
    }

    /**
     * Prefixes each message with the simple class name and "::".
     */
    private static void logWithTag(String msg) {
        String tag = PointUploader.class.getSimpleName();
        AppLogger.log(tag + "::" + msg);
    }
}
