/*
 * Exposure events are expanded into one record per SKU, merged into an in-memory list, and sent as
 * a JSON array. A send happens when a flush is forced, when the list grows past a count limit, or
 * when the newest record is too far in time from the oldest cached one. The enqueue and flush
 * entry points hand work to one worker thread. On first use each dispatch loads the stored cache
 * and clears the stored copy; it then trims, merges and decides whether to send. A successful send
 * resets the limits and stores an upload time, which later trims already-sent records; a failed
 * send raises the limit that triggered it.
 */
package com.quarinex.statistics.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import network.ServiceFactory;
import com.quarinex.component.function.statistic.ExposeInfo;
import com.quarinex.component.util.AppLogger;
import com.quarinex.statistics.bean.TrackerRespModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import api.TrackerApi;
import store.TrackerStore;

public class ExposeUploader {

    /**
     * Captures the value after "skuid": with or without quotes, lazily up to the next comma or
     * closing brace; e.g. {"skuid":"123","x":1} gives 123 and {"skuid":45} gives 45.
     */
    private static final String skuPatternText = "\"skuid\":\"?(.*?)\"?[,}]";

    private static final int DEFAULT_MAX_INTERVAL = 10;
    private static final int DEFAULT_MAX_COUNT = 20;
    /**
     * Once the cache holds more than this, trimCache drops every entry and resets both limits.
     */
    private static final int MAX_CACHE_SIZE = 1000; //最大缓存曝光条数
    private static final int TYPE_INTERVAL = 0; //超过时间线类型
    private static final int TYPE_COUNT = 1; //超过曝光数量类型
    private static final int TYPE_EXIT = 2; //退出应用类型

    /**
     * One worker thread, so queued tasks run one at a time in submission order.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Stays null until the first dispatch loads it from storage.
     */
    private static List<ExposeInfo> exposeCache;
    private static String logPrefix = "EXPOSE ";
    /**
     * In seconds; compared against fronttime differences multiplied by 1000.
     */
    private static int maxInterval = DEFAULT_MAX_INTERVAL; //最长时间线
    private static int maxCount = DEFAULT_MAX_COUNT; //最多日志条数
    public static boolean debugMode = false; //调试模式
    /**
     * When true, enqueueExposure sets maxCount to 0, so any forced dispatch with a non-empty cache
     * passes the count check.
     */
    public static boolean paused = false;
    public static String reportUrl = null;

    //上报曝光
    public static void reportExpose(final Context context, ExposeInfo exposeInfo) {
        expandSkuExposures(context, exposeInfo);
    }

    /**
     * A null exposeInfo means flush everything regardless of forceFlush.
     */
    public static void reportOrFlush(final Context context, ExposeInfo exposeInfo, boolean forceFlush) {
        dispatchCache(context, exposeInfo, forceFlush);
    }

    //超时或某个量达到阀值上报
    private static void postExposures(final Context context, final String exposureJsonString, final Long time, final int type) {
        if (TextUtils.isEmpty(exposureJsonString)) {
            return;
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), exposureJsonString);
        TrackerApi apiService = ServiceFactory.create(TrackerApi.class);
        apiService.reportExposures(reportUrl
                , body
        ).subscribe(new Consumer<TrackerRespModel>() {
            @Override
            public void accept(TrackerRespModel trackerRespModel) throws Exception {
                AppLogger.log(getLogPrefix() + "曝光上报成功");
                // A success returns both limits to their defaults, undoing any growth from earlier
                // failures and the zero set in debug or paused mode.
                setMaxInterval(DEFAULT_MAX_INTERVAL);
                setMaxCount(DEFAULT_MAX_COUNT);
                AppLogger.log(exposureJsonString);
                // Stored as a decimal string because trimCache reads it back with Long.parseLong.
                TrackerStore.setExposeUploadTime(context, time + "");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                AppLogger.log(getLogPrefix() + "曝光上报失败3");
                onUploadFailed(type);
            }
        });
    }

    public static String getLogPrefix() {
        return logPrefix;
    }

    //设置最大时间线
    public static int setMaxInterval(int size) {
        maxInterval = size;
        return size;
    }

    //设置最大曝光数量
    public static int setMaxCount(int size) {
        maxCount = size;
        return size;
    }

    public static void onUploadFailed(int type) {
        adjustLimits(type);
    }

    //上报 弹框商品 sku格式：skuid_row-column_msgId_tabName
    private static void expandSkuExposures(Context context, ExposeInfo exposureInfo) {
        if (exposureInfo == null || TextUtils.isEmpty(exposureInfo.getData())) {
            return;
        }
        Pattern pattern = Pattern.compile(skuPatternText);
        Matcher matcher = pattern.matcher(exposureInfo.getData());
        int skippedCount = 0;//跳过的sku数量
        int validCount = 0;//通过验证的sku数量
        String suffix = "";

        // Negative or missing startIndex means no matches are skipped.
        Integer startIndex = exposureInfo.getStartIndex();
        if (startIndex == null || startIndex < 0) {
            startIndex = 0;
        }

        Integer maxnum = exposureInfo.getMaxnum();
        // A missing or non-positive maxnum means no upper bound on kept matches.
        if (maxnum == null || maxnum < 1) {
            maxnum = Integer.MAX_VALUE;
        }

        Integer row = exposureInfo.getRow();
        if (row == null || row < 1) {
            row = 1;
        }

        Integer column = exposureInfo.getColumn();
        // A null column makes each copy use its 1-based position among kept matches instead.
        if (column == null || column < 1) {
            column = null;
        }

        String msgId = exposureInfo.getMsgId();
        String tabName = exposureInfo.getTabName();
        suffix += TextUtils.isEmpty(msgId) ? "" : "_" + msgId;
        suffix += TextUtils.isEmpty(tabName) ? "" : "_" + tabName;

        List<ExposeInfo> skuExposures = new ArrayList<ExposeInfo>();

        while (matcher.find()) {
            // skippedCount also grows for every kept match, so once the skip is done this test
            // stays false.
            if (startIndex > skippedCount) {
                skippedCount += 1;
                continue;
            }
            validCount += 1;
            // Stops at the (maxnum+1)-th kept match, so at most maxnum copies are made.
            if (validCount > maxnum) {
                break;
            }
            String sku = matcher.group(1);
            // The matcher keeps the original data string, so overwriting data on the input does
            // not disturb the remaining matches.
            exposureInfo.setData(sku
                    + "_"
                    + row
                    + "-"
                    + (column != null ? column : validCount)
                    + suffix);
            // Layout fields are cleared before cloning so every copy carries only the rewritten
            // data.
            exposureInfo.setRow(null);
            exposureInfo.setMaxnum(null);
            exposureInfo.setStartIndex(null);
            exposureInfo.setColumn(null);
            exposureInfo.setMsgId(null);
            exposureInfo.setTabName(null);

            ExposeInfo newSkuExposureInfo = exposureInfo.clone();
            // A null clone drops that match silently.
            if (newSkuExposureInfo != null) {
                skuExposures.add(newSkuExposureInfo);
            }
            skippedCount += 1;
        }

        int index = 0;
        for (ExposeInfo eInfo : skuExposures) {
            // Only the last copy is dispatched with forceFlush true, so the send thresholds are
            // checked once, after the whole batch has been merged.
            if (index == skuExposures.size() - 1) {
                reportOrFlush(context, eInfo, true);
            } else {
                reportOrFlush(context, eInfo, false);
            }
            index += 1;
        }
    }

    //合并曝光
    private static void mergeIntoCache(ExposeInfo newExposes) {

        if (exposeCache == null || newExposes == null) {
            return;
        }

        int size = exposeCache.size();

        //当前缓存是否有数据
        if (size > 0 && !TextUtils.isEmpty(newExposes.getEndtime())) {    //新曝光没有结束时间就不必查找重复了

            //在最近的缓存中找同一数据，只合并endTime为空的
            for (int i = size - 1; i > size - 30; i--) {
                // Stops early when the cache holds fewer than 29 entries.
                if (i < 0) {
                    break;
                }
                ExposeInfo lastExpose = exposeCache.get(i);
                if (lastExpose != null && TextUtils.equals(lastExpose.getData(), newExposes.getData())) {
                    if (TextUtils.isEmpty(lastExpose.getEndtime())) {
                        lastExpose.setEndtime(newExposes.getEndtime());
                        AppLogger.log(logPrefix + "合并 数据" + 1 + "条");
                        return;
                    }
                    // Only the nearest match counts; if it already has an endtime, the search ends
                    // and the record is appended.
                    break;
                }
            }
        }
        AppLogger.log(logPrefix + "新增数据" + 1 + "条");
        exposeCache.add(newExposes);
    }

    //加载磁盘缓存
    private static List<ExposeInfo> loadCache(Context context) {
        List<ExposeInfo> result;
        try {
            List<ExposeInfo> old = JSON.parseArray(TrackerStore.getExposeCache(context), ExposeInfo.class);
            result = old == null ? new ArrayList<ExposeInfo>() : old;
        } catch (Throwable e) {
            result = new ArrayList<ExposeInfo>();
        } finally {
            TrackerStore.setExposeCache(context, "");
        }
        return result;
    }

    // 0:超时， 1:超量 2:app退出
    private static void adjustLimits(int type) {
        if (type == TYPE_INTERVAL) {
            maxInterval += DEFAULT_MAX_INTERVAL;
            AppLogger.log(logPrefix + "曝光上报失败,变更时间线长度");
        } else if (type == TYPE_COUNT) {
            AppLogger.log(logPrefix + "曝光上报失败,变更曝光数量");
            maxCount += DEFAULT_MAX_COUNT;
        } else if (type == TYPE_EXIT) {
            AppLogger.log(logPrefix + "曝光上报失败,用户退出");
        }
        AppLogger.log(logPrefix + "曝光上报失败,时间线长度：" + maxInterval + "日志长度：" + maxCount);
    }

    //全部上报
    public static void flushAsync(final Context context) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    reportOrFlush(context, null, true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Entries at or before the last successful upload time are removed by index; the i-- keeps the
     * loop on the element that shifts into the removed slot. Both times must be decimal strings.
     */
    private static void trimCache(Context context, List<ExposeInfo> oldCache) {
        // 修剪下数据
        if (oldCache.size() > MAX_CACHE_SIZE) {  //如果超过最大限制,清空所有数据
            oldCache.clear();
            maxInterval = DEFAULT_MAX_INTERVAL;
            maxCount = DEFAULT_MAX_COUNT;
            AppLogger.log(logPrefix + "曝光超过最大限制1000条;" + "MAX_INTERVAL=" + maxInterval + "MAX_COUNT=" + maxCount);
            return;
        }
        //清除上次上报时间之前的数据
        String lastUploadtime = TrackerStore.getExposeUploadTime(context);

        if (!TextUtils.isEmpty(lastUploadtime)) {
            for (int i = 0; i < oldCache.size(); i++) {
                if (Long.parseLong(oldCache.get(i).getFronttime()) <= Long.parseLong(lastUploadtime)) {
                    oldCache.remove(i);
                    i--;
                }
            }
        }

    }


    /**
     * Writes the cache to storage and returns the same JSON; an empty cache stores and returns an
     * empty string, which postExposures treats as nothing to send. The list itself is not cleared
     * here; sent entries are removed later by trimCache.
     */
    private static String serializeCache(Context context) {
        if (exposeCache == null || exposeCache.size() == 0) {
            TrackerStore.setExposeCache(context, "");
            return "";
        }
        String exposureJsonString = JSON.toJSONString(exposeCache);
        TrackerStore.setExposeCache(context, exposureJsonString);
        return exposureJsonString;
    }

    //异步缓存和上报
    public static void enqueueExposure(final Context context, final ExposeInfo exposureInfo) {

        if (debugMode) {    //调试模式每次都上报
            maxCount = 0;
        }

        if (paused) {   //暂停时每次都上报
            maxCount = 0;
        }

        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    reportExpose(context, exposureInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Order is load, trim, merge, then decide. A null exposure sends everything; an unforced call
     * only keeps the merged record in memory. A forced call sends when the size exceeds maxCount,
     * or when the new fronttime minus the oldest cached fronttime exceeds maxInterval seconds.
     * E.g. 12001 - 1000 = 11001 ms > 10000, so it sends.
     */
    private static void dispatchCache(final Context context, ExposeInfo exposureInfo, final boolean forceFlush) {

        final boolean forceFlushAll = exposureInfo == null; //通知全部上报

        if (exposeCache == null) {
            exposeCache = loadCache(context);
        }

        trimCache(context, exposeCache);

        if (exposureInfo != null) {
            mergeIntoCache(exposureInfo);
        }

        AppLogger.log(logPrefix + "当前合并后数据" + exposeCache.size() + "条");

        if (exposeCache == null || exposeCache.size() == 0) {
            // Clears the stored copy when nothing is left after trimming.
            serializeCache(context);
            return;
        }

        if (forceFlushAll) {
            AppLogger.log(logPrefix + "发送到服务器，因为用户退出");
            // Uses the current time so that, after success, every entry stamped up to now is
            // trimmed on the next dispatch.
            postExposures(context, serializeCache(context), System.currentTimeMillis(), TYPE_EXIT);
            return;
        }

        if (exposureInfo == null) {
            return;
        }

        //不强制上报时只保存在本地
        if (!forceFlush) {
            AppLogger.log(logPrefix + "本地发送服务器忽略");
            return;
        }

        //数目超过最大值，上报
        if (exposeCache.size() > maxCount) {
            AppLogger.log(logPrefix + "发送到服务器,超过最大数量" + maxCount);
            // Count check uses strict greater-than: with maxCount 20, the 21st cached entry
            // triggers the send.
            postExposures(context, serializeCache(context), Long.parseLong(exposureInfo.getFronttime()), TYPE_COUNT);
            return;
        }

        //触发最大时间线上报
        if (Long.parseLong(exposureInfo.getFronttime()) - Long.parseLong(exposeCache.get(0).getFronttime()) > maxInterval * 1000) {
            AppLogger.log(logPrefix + "发送到服务器，超过最长时间线" + maxInterval);
            postExposures(context, serializeCache(context), Long.parseLong(exposureInfo.getFronttime()), TYPE_INTERVAL);
        }
    }


}
